/*
 * Volley request that uploads a multipart form and parses the reply as JSON. The constructor
 * stores the listener and bean, reads the session id, and then builds the multipart entity from
 * the bean's text parameters and file paths. getBodyContentType and getBody both read that entity,
 * so the boundary in the header matches the body. The body that is sent is the entity, not the
 * jsonRequest passed to the constructor. A reply is turned into a JSONObject or a ParseError, and
 * a parsed reply goes to the stored listener.
 */
package com.telvanor.http.request;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telvanor.utils.LogUtils;
import com.telvanor.utils.SafeSharePreferenceUtils;
import com.telvanor.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONException;
import org.json.JSONObject;

public class UpFileBaseRequest extends JsonObjectRequest {
	private Map mHeaders;
	private Response.Listener<JSONObject> mListener;
	/**
	 * This is built once in the constructor and read on every body call, so parts added later
	 * would also be sent.
	 */
	private MultipartEntity entity;
	private UpFileBean mBean;

	public UpFileBaseRequest(int method, String url, JSONObject jsonRequest,
			Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, UpFileBean bean) {
		super(method, url, jsonRequest, listener, errorListener);
		mHeaders = new HashMap();
		entity = new MultipartEntity();
		mListener = listener;
		mBean = bean;

		// The session id is read only once, at construction, and the header is added only when the
		// value is non-empty.
		String hkSessionId = SafeSharePreferenceUtils.getString("hiker_sessionid", "");
		LogUtils.d("hkSessionId = " + hkSessionId);
		if (!TextUtils.isEmpty(hkSessionId)) {
			mHeaders.put("hkSessionId", hkSessionId);
		}

		// This must run last, because it reads mBean and writes into entity, and both are set
		// above.
		buildMultipartEntity();
	}

	/**
	 * A null bean leaves the entity with no parts, and entries whose value is null are skipped.
	 */
	private void buildMultipartEntity() {
		if (mBean == null) {
			return;
		}

		Map<String, Object> parms = mBean.getParams();
		Map.Entry<String, Object> e = null;
		if (!Utils.isNullOrEmpty(parms)) {
			for (Iterator<Map.Entry<String, Object>> it = parms.entrySet()
					.iterator(); it.hasNext();) {
				e = it.next();
				if (e.getValue() == null) {
					continue;
				}

				// A String becomes one UTF-8 text part. A List becomes one part per element under
				// the same key, so {"tags": ["a", "b"]} sends two "tags" parts. Values of any
				// other type are dropped without a log.
				if (e.getValue() instanceof String) {
					try {
						entity.addPart(e.getKey(),
								new StringBody((String) e.getValue(),
										Charset.forName("UTF-8")));
					} catch (UnsupportedEncodingException e1) {
						LogUtils.e(e1.getMessage());
					};

					LogUtils.d(e.getKey() + " = " + e.getValue());
				} else if (e.getValue() instanceof List) {
					List list = (List) e.getValue();
					for (Object o : list) {
						try {
							entity.addPart(e.getKey(),
									new StringBody(String.valueOf(o),
											Charset.forName("UTF-8")));
						} catch (UnsupportedEncodingException e1) {
							LogUtils.e(e1.getMessage());
						};

						LogUtils.d(e.getKey() + " = " + o.toString());
					}
				}
			}
		}

		// File paths follow the same rules as the parameters, a String or each List element giving
		// one file part. Files are only read when getBody writes the entity.
		Map<String, Object> filePaths = mBean.getFilePaths();
		if (!Utils.isNullOrEmpty(filePaths)) {
			Set<Map.Entry<String, Object>> set = mBean.getFilePaths()
					.entrySet();

			FileBody fileBody = null;
			for (Iterator<Map.Entry<String, Object>> it = set.iterator(); it
					.hasNext();) {
				e = it.next();
				if (e.getValue() == null) {
					continue;
				}

				if (e.getValue() instanceof String) {
					fileBody = new FileBody(new File((String) e.getValue()));
					entity.addPart(e.getKey(), fileBody);
					LogUtils.d(e.getKey() + " = " + e.getValue());
				} else if (e.getValue() instanceof List) {
					List list = (List) e.getValue();
					for (Object o : list) {
						fileBody = new FileBody(new File(o.toString()));
						entity.addPart(e.getKey(), fileBody);
						LogUtils.d(e.getKey() + " = " + o.toString());
					}
				}
			}
		}
	}

	@Override
	public Map getHeaders() throws AuthFailureError {
		return mHeaders;
	}

	@Override
	public String getBodyContentType() {
		// The value carries the multipart boundary that was generated for this entity.
		return entity.getContentType().getValue();
	}

	@Override
	public byte[] getBody() {
		// The whole entity, files included, is buffered in memory. If writing throws an
		// IOException, it is logged and the request fails instead of sending a partial body.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			entity.writeTo(bos);
		} catch (IOException ex) {
			LogUtils.e(ex.getMessage());
			throw new RuntimeException(ex);
		}
		return bos.toByteArray();
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		// If the response body is not valid JSON, this returns a parse error.
		Response<JSONObject> res = null;
		try {
			// The bytes are decoded with the platform default charset, and the request's own cache
			// entry is attached rather than one parsed from the response headers.
			res = Response.success(new JSONObject(new String(response.data)),
					getCacheEntry());
		} catch (JSONException e) {
			LogUtils.e(e.getMessage());
			res = Response.error(new ParseError(e));
		}

		return res;
	}

	@Override
	protected void deliverResponse(JSONObject reponse) {
		// The listener kept by the constructor receives each parsed object.
		mListener.onResponse(reponse);
	}
}
