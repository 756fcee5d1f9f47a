package com.alibaba.fastjson;

/**
 * Stand-in: MyJSON is no class of fastjson. This replacement hands on to fastjson's {@link JSON}
 * for the two calls that the app makes.
 */
public class MyJSON {

	/** A JSON text as a Map (JSONObject), a List (JSONArray) or a plain value. */
	public static Object parse(String text) {
		return JSON.parse(text);
	}

	public static String toJSONString(Object object) {
		return JSON.toJSONString(object);
	}
}
