/*
 * Sends API requests through RequestManager and delivers the results to a RequestCallback.
 * httpRequest first hands any cached copy to the callback from a background pool. It then checks
 * connectivity and issues a GET, with values as path segments, or a POST, with params in the body.
 * Parsed JSON goes to onSuccess then onFinshed; failures go to onError then onFinshed with
 * ClientError codes. Login and register responses also store the returned session id. httpUpFile
 * follows the same path for UpFileBean uploads, without the cache step.
 */
package com.telvanor.http;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvanor.http.exception.ClientError;
import com.telvanor.http.request.BaseRequest;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestGetParameter;
import com.telvanor.http.request.UpFileBaseRequest;
import com.telvanor.http.request.UpFileBean;
import com.telvanor.utils.FileCacheUtils;
import com.telvanor.utils.FileConstants;
import com.telvanor.utils.LogUtils;
import com.telvanor.utils.SafeSharePreferenceUtils;
import com.telvanor.utils.Utils;

import java.util.Map;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class HttpManager {

	/**
	 * Success code for fresh server data; 1001 marks data served from the local cache, so a
	 * callback can tell which one it received.
	 */
	public static final int HTTP_RESPNSE_CODE = 1000;
	public static final int HTTP_RESPNSE_CODE_CACHE = 1001;

	/**
	 * The pool runs up to 15 threads over a SynchronousQueue that holds nothing, with a
	 * DiscardPolicy. When all 15 threads are busy, a new cache-read task is dropped silently and
	 * that call never receives its cached data. Idle threads beyond the single core thread end
	 * after 5 seconds.
	 */
	public static ThreadPoolExecutor mThreadPool = new ThreadPoolExecutor(1, 15, 5, TimeUnit.SECONDS,
			new SynchronousQueue<Runnable>(), new ThreadPoolExecutor.DiscardPolicy());

	private static HttpManager instance;

	public static HttpManager getInstance() {
		if (instance == null)
			instance = new HttpManager();
		return instance;
	}

	// get POST
	public void httpRequest(final Context context, final RequestBean request, final RequestCallback callBack,
			boolean isPost) {

		// 从缓存中取出数据，返回给页面. 如果有返回数据的话，会再次回调的。
		mThreadPool.execute(new Runnable() {
			@Override
			public void run() {
				// The cache step runs only when the bean names a file. Clearing the name
				// afterwards means a reused bean does not read the cache again.
				if (!Utils.isNullOrEmpty(request.getFileName())) {
					final Object data = readFileCache(request.getFileName());
					request.setFileName(null); // 清除缓存
					if (!Utils.isNullOrEmpty(data)) { // 如果有缓存文件，返回给页面
						if (context instanceof Activity) {
							((Activity) context).runOnUiThread(new Runnable() {
								@Override
								public void run() {
									callBack.onSuccess(HTTP_RESPNSE_CODE_CACHE, data);
									callBack.onFinshed(HTTP_RESPNSE_CODE_CACHE, data);
								}
							});
						} else {
							// Without an Activity, posting to the main looper's Handler still puts
							// the cached delivery on the UI thread.
							new Handler(Looper.getMainLooper()).post(new Runnable() {
								@Override
								public void run() {
									callBack.onSuccess(HTTP_RESPNSE_CODE_CACHE, data);
									callBack.onFinshed(HTTP_RESPNSE_CODE_CACHE, data);
								}
							});
						}
					}
				}

			}
		});

		// no net
		if (!HttpManager.isNetworkConnected(context)) {
			// This check runs right after the cache read is scheduled, and the two proceed
			// independently. With no network, the callback can therefore get onError and onFinshed
			// first and cached data later; cached and fresh results likewise may arrive in either
			// order.
			callBack.onError(ClientError.neterror.getCode(), ClientError.neterror.getMsg());
			callBack.onFinshed(ClientError.neterror.getCode(), ClientError.neterror.getMsg());
			return;
		}

		request(request, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				// 登录和注册的返回含会话id，不写入日志
				if (!HttpConstant.METHOD_REGISTER.equals(request.getMethod())
						&& !HttpConstant.METHOD_LOGIN.equals(request.getMethod())) {
					LogUtils.d("response = " + response.toString());
				}
				if (response != null) {

					final Object data = JSON.parse(response.toString());

					// A response that parses to null or empty produces no callback at all, so
					// onFinshed is not called in that case.
					if (!Utils.isNullOrEmpty(data)) {

						// The Map check guards the cast in savehkSessionId, since JSON.parse may
						// also return an array.
						if ((data instanceof Map)
								&& (request.getMethod().equals(HttpConstant.METHOD_REGISTER) || request.getMethod()
										.equals(HttpConstant.METHOD_LOGIN))) {
							savehkSessionId(data);
						}
						if (context instanceof Activity) {
							((Activity) context).runOnUiThread(new Runnable() {
								@Override
								public void run() {
									callBack.onSuccess(HTTP_RESPNSE_CODE, data);
									callBack.onFinshed(HTTP_RESPNSE_CODE, data);
								}
							});
						} else {
							// With a non-Activity context, the callback runs on whatever thread
							// invoked this listener.
							callBack.onSuccess(HTTP_RESPNSE_CODE, data);
							callBack.onFinshed(HTTP_RESPNSE_CODE, data);
						}

					}
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError e) {
				if (context instanceof Activity) {
					((Activity) context).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// The VolleyError is not passed on; every network failure reaches the
							// callback as ClientError.normal.
							callBack.onError(ClientError.normal.getCode(), ClientError.normal.getMsg());
							callBack.onFinshed(ClientError.normal.getCode(), ClientError.normal.getMsg());
						}
					});
				} else {
					callBack.onError(ClientError.normal.getCode(), ClientError.normal.getMsg());
					callBack.onFinshed(ClientError.normal.getCode(), ClientError.normal.getMsg());
				}
			}
		}, isPost);
	}

	private void request(RequestBean request, Response.Listener<JSONObject> responseListener,
			Response.ErrorListener errorListener, boolean isPost) {

		String requestPath = HttpConstant.TELVANOR_SERVER;
		if (!TextUtils.isEmpty(request.getMethod())) {
			requestPath += request.getMethod();
		}

		int REQUEST_METHOD;
		if (isPost) { // 用post
			REQUEST_METHOD = Request.Method.POST;
			// 参数可能含密码，不写入日志
			LogUtils.d("request =  method: " + request.getMethod());

			BaseRequest ae = new BaseRequest(REQUEST_METHOD, requestPath, request.getParams(), responseListener,
					errorListener);
			executeRequest(ae);

		} else {

			REQUEST_METHOD = Request.Method.GET;

			// Each parameter value is appended as a path segment. For example, method
			// "getUserLogs" with values 12 and 3 becomes TELVANOR_SERVER + "getUserLogs/12/3".
			String paramsUrl = dealUrl(request.getGetParams());
			requestPath += paramsUrl;
			LogUtils.d("request = " + request.getMethod() + paramsUrl);

			BaseRequest ae = new BaseRequest(REQUEST_METHOD, requestPath, null, responseListener, errorListener);
			executeRequest(ae);
		}

	}

	/**
	 * 拼装URL请求链接 get 方法的地址
	 * 
	 * @param params
	 */
	private String dealUrl(RequestGetParameter params) {

		if (!Utils.isNullOrEmpty(params)) {
			StringBuilder builder = new StringBuilder();
			// Keys are ignored, and values are appended unencoded in the map's iteration order.
			// The parameter map must therefore iterate in segment order, and a value containing
			// "/" adds an extra segment.
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				builder.append("/");
				builder.append(entry.getValue());
			}
			return builder.toString();
		}
		// A null or empty parameter map leaves the path as the bare method.
		return "";
	}

	// 上传文件
	public void httpUpFile(final Context context, final UpFileBean request, final RequestCallback callBack) {

		// no net
		if (!HttpManager.isNetworkConnected(context)) {
			callBack.onError(ClientError.neterror.getCode(), ClientError.neterror.getMsg());
			callBack.onFinshed(ClientError.neterror.getCode(), ClientError.neterror.getMsg());
			return;
		}

		// request

		doUpFile(request, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				LogUtils.d("response = " + response.toString());
				if (response != null) {

					final Object data = JSON.parse(response.toString());

					if (!Utils.isNullOrEmpty(data)) {

						if (context instanceof Activity) {
							((Activity) context).runOnUiThread(new Runnable() {
								@Override
								public void run() {
									callBack.onSuccess(HTTP_RESPNSE_CODE, data);
									callBack.onFinshed(HTTP_RESPNSE_CODE, data);
								}
							});
						} else {
							callBack.onSuccess(HTTP_RESPNSE_CODE, data);
							callBack.onFinshed(HTTP_RESPNSE_CODE, data);
						}

					}
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError e) {
				if (context instanceof Activity) {
					((Activity) context).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							callBack.onError(ClientError.normal.getCode(), ClientError.normal.getMsg());
							callBack.onFinshed(ClientError.normal.getCode(), ClientError.normal.getMsg());
						}
					});
				} else {
					callBack.onError(ClientError.normal.getCode(), ClientError.normal.getMsg());
					callBack.onFinshed(ClientError.normal.getCode(), ClientError.normal.getMsg());
				}
			}
		});
	}

	private void doUpFile(UpFileBean request, Response.Listener<JSONObject> responseListener,
			Response.ErrorListener errorListener) {

		String url = HttpConstant.TELVANOR_SERVER;
		// A null bean fails through the error listener, so the caller still receives onError and
		// onFinshed.
		if (request == null) {
			errorListener.onErrorResponse(new VolleyError("上传参数不正确"));
			return;
		}

		String method = request.getMethod();

		if (!TextUtils.isEmpty(method)) {
			url += method;

			LogUtils.d("request  method = " + method);
		}


		// Uploads are always POST with no parameter map; UpFileBaseRequest receives the bean
		// itself.
		UpFileBaseRequest ae = new UpFileBaseRequest(Request.Method.POST, url, null, responseListener, errorListener,
				request);
		executeRequest(ae);

	}

	/**
	 * 从本地获取缓存 getObject
	 * 
	 * @param fileName
	 * @return
	 */
	private Object readFileCache(String fileName) {
		String filePath = FileConstants.RESOURCE_DIRECTORY + "data/";

		// Only a status of 1 from checkFileStatus leads to a read; any other status yields null,
		// which callers treat as no cache.
		if (FileCacheUtils.checkFileStatus(filePath, fileName) == 1) {
			return FileCacheUtils.readObject(filePath, fileName);
		}

		return null;
	}

	protected void executeRequest(Request<?> request) {
		// Hands the request to RequestManager together with this manager.
		RequestManager.addRequest(request, this);
	}

	/**
	 * 保存HiKSessionId
	 * 
	 * @param result
	 */
	private void savehkSessionId(Object result) {

		Map<String, Object> data2 = (Map<String, Object>) result;

		if (!Utils.isNullOrEmpty(data2)) {

			// The id is stored only when the response carries a non-empty value, so a response
			// without one keeps the previous session. AreaCardTask reads it back from the same
			// "hiker_sessionid" preference.
			if (data2.containsKey(HttpConstant.HK_SESSION_ID)) {

				String hkSessionId = (String) data2.get(HttpConstant.HK_SESSION_ID);

				if (!TextUtils.isEmpty(hkSessionId)) {

					SafeSharePreferenceUtils.saveString("hiker_sessionid", hkSessionId);

				}
			}
		}
	}

	// 检查网络是否可用
	private static boolean isNetworkConnected(Context context) {
		// A null context or a missing active network counts as offline, which leads callers to
		// report ClientError.neterror.
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
	}

}
