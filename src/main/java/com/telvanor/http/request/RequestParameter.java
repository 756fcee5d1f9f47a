/*
 * JSON body builder with chained setParams; a put that raises JSONException is logged and that key
 * is skipped.
 */
package com.telvanor.http.request;

import com.telvanor.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestParameter extends JSONObject {
	
	public RequestParameter setParams(String key, Object value) {
		try {
			put(key, value);
		} catch (JSONException e) {
			LogUtils.e(e.getMessage());
		}
		return this;
	}
}
