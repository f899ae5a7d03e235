package com.lanviza.util;

import android.app.Activity;

import com.lanviza.webhall.guizhoushengting.R;

import java.io.IOException;
import java.net.*;
import java.util.*;

import org.json.JSONObject;

public class HTTP {

	public static String SERVER = "http://127.0.0.1:8080/";

	public static String excute(String method, String service, String json)
			throws IOException {
		URLConnection conn = new URL(SERVER + service + "/" + method).openConnection();
		conn.setDoOutput(true);
		conn.getOutputStream().write(json.getBytes("UTF-8"));
		return new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next();
	}

	// 成功返回 ReturnValue，否则提示并返回 null
	public static String call(Activity activity, String method, String service,
			Map<String, String> json) {
		try {
			JSONObject result = new JSONObject(excute(method, service,
					JSONUtil.getGson().toJson(json)));
			if (result.getString("code").equals("200")) {
				return result.getString("ReturnValue");
			}
			DialogUtil.showUIToast(activity, result.getString("error"));
		} catch (Exception e) {
			DialogUtil.showUIToast(activity, activity.getString(R.string.occurs_error_network));
		}
		return null;
	}
}
