/*
 * Posts a JSON body to SERVER/service/method and reads the whole reply as one string. call builds
 * that body from key/value pairs and returns ReturnValue when code is "200". Otherwise it toasts
 * the server's error text, or a network-error string on any exception, and returns null.
 */
package com.lanviza.util;

import android.app.Activity;

import com.lanviza.webhall.guizhoushengting.R;

import java.io.IOException;
import java.net.*;
import java.util.Scanner;

import org.json.JSONObject;

public class HTTP {

	/**
	 * Base URL with a trailing slash; the tests point it at a local server.
	 */
	public static String SERVER = "http://127.0.0.1:8080/";

	public static String excute(String method, String service, String json) throws IOException {
		// For service RestVoteService and method vote, the URL is SERVER + "RestVoteService/vote".
		URLConnection conn = new URL(SERVER + service + "/" + method).openConnection();
		// Enabling output turns the HTTP request into a POST that carries the JSON body.
		conn.setDoOutput(true);
		conn.getOutputStream().write(json.getBytes("UTF-8"));
		// The \A delimiter matches only at the start of input, so next() returns the whole stream
		// as one token.
		return new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next();
	}

	public static String call(Activity activity, String method, String service, String... params) {
		try {
			JSONObject json = new JSONObject();
			// params must alternate key then value, e.g. "VOTETOPIC_ID", id.
			for (int i = 0; i < params.length; i += 2) {
				json.put(params[i], params[i + 1]);
			}
			JSONObject result = new JSONObject(excute(method, service, json.toString()));
			if (result.getString("code").equals("200")) {
				return result.getString("ReturnValue");
			}
			DialogUtil.showUIToast(activity, result.getString("error"));
		} catch (Exception e) {
			// Any failure lands here, including a reply with no code field or an unparseable body.
			DialogUtil.showUIToast(activity, activity.getString(R.string.occurs_error_network));
		}
		return null;
	}
}
