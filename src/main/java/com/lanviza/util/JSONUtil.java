/*
 * Holds one shared Gson instance, which maps JSON to entities such as regions and topics.
 */
package com.lanviza.util;

import com.google.gson.Gson;

public class JSONUtil {

	private static Gson gson = new Gson();

	public static Gson getGson() {
		return gson;
	}
}
