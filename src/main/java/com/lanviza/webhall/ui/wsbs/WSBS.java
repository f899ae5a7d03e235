/*
 * Holds the region list fetched from RestAreaService getRegions. LoadRegions parses ReturnValue as
 * a Region array and publishes it in the static field.
 */
package com.lanviza.webhall.ui.wsbs;

import com.lanviza.util.*;
import com.lanviza.webhall.entity.Region;

import java.util.*;

import org.json.JSONObject;

public class WSBS {

	public static List<Region> regions;

	public static final Runnable LoadRegions = new Runnable() {
		@Override
		public void run() {
			try {
				String json = HTTP.excute("getRegions", "RestAreaService", "{}");
				// Arrays.asList gives a fixed-size list; if anything fails, regions keeps its
				// earlier value, which is null if no load has succeeded.
				regions = Arrays.asList(JSONUtil.getGson().fromJson(
						new JSONObject(json).getString("ReturnValue"), Region[].class));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
}
