/*
 * Volley JSON request that adds a session header. The constructor reads the stored
 * "hiker_sessionid" value once and, only if it is non-empty, puts it in the header map as
 * "hkSessionId"; every other request setting is left to JsonObjectRequest.
 */
package com.telvanor.http.request;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telvanor.utils.LogUtils;
import com.telvanor.utils.SafeSharePreferenceUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BaseRequest extends JsonObjectRequest {
	private Map mHeaders;

	public BaseRequest(int method, String url, JSONObject jsonRequest,
			Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

		super(method, url, jsonRequest, listener, errorListener);
		mHeaders = new HashMap();

		String hkSessionId = SafeSharePreferenceUtils.getString("hiker_sessionid", "");
		LogUtils.d("hkSessionId = " + hkSessionId);
		if (!TextUtils.isEmpty(hkSessionId)) {
			mHeaders.put("hkSessionId", hkSessionId);
		}
	}

	@Override
	public Map getHeaders() throws AuthFailureError {
		// The same map is returned on every call, so a session id saved after this request was
		// built is not sent with it.
		return mHeaders;
	}

}
