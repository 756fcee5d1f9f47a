/*
 * Fetches the area-card country list in the background. It loads any cached copy, then requests a
 * fresh one with the stored session id and prefers the fresh result when it is non-empty.
 * Whichever result it ends with is written back to the cache. The callback passed as the first
 * execute argument gets onSuccess then onFinshed on the UI thread, and only when some data exists.
 */
package com.telvanor.http;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.telvanor.utils.FileCacheUtils;
import com.telvanor.utils.FileConstants;
import com.telvanor.utils.LogUtils;
import com.telvanor.utils.SafeSharePreferenceUtils;
import com.telvanor.utils.Utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class AreaCardTask extends AsyncTask<Object, Object, Object> {

	private RequestCallback mCallBack;

	@Override
	protected Object doInBackground(Object... params) {

		// execute must be given a RequestCallback as its first argument, or this cast fails.
		mCallBack = (RequestCallback) params[0];

		Object data = null;

		Object cacheData = readFileCache();
		if (!Utils.isNullOrEmpty(cacheData)) {
			data = cacheData;
		}

		// request
		String url = HttpConstant.TELVANOR_SERVER + HttpConstant.METHOD_AREACARDCOUNTRIES;
		String m = HttpConstant.METHOD_AREACARDCOUNTRIES;
		LogUtils.d("request = " + m);

		HttpURLConnection con = null;
		try {

			URL reUrl = new URL(url);
			con = (HttpURLConnection) reUrl.openConnection();

			con.setRequestProperty(HttpConstant.HK_SESSION_ID, SafeSharePreferenceUtils.getString(
					"hiker_sessionid", ""));
			con.setRequestMethod("GET");
			// A read that stalls past 10000 ms throws; the catch below still lets the cached copy
			// be returned.
			con.setReadTimeout(10000);

			InputStream inputStream = con.getInputStream();

			BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));

			String respose = "";
			String temp = null;

			while ((temp = br.readLine()) != null) {

				respose += temp;
			}

			inputStream.close();
			br.close();

			LogUtils.d("respose = " + respose);

			if (!TextUtils.isEmpty(respose)) {
				Object resposeData = JSON.parse(respose);
				if (!Utils.isNullOrEmpty(resposeData)) {
					data = resposeData;
				}
			}

		} catch (Exception e) {
			LogUtils.e(e.getMessage());
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}

		if (!Utils.isNullOrEmpty(data)) {
			// The cache is rewritten even when the request failed and the data came from the cache
			// itself.
			writeFileCache(data);
		}

		return data;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);

		if (!Utils.isNullOrEmpty(result)) {
			// Cached and fresh results both arrive with HTTP_RESPNSE_CODE, unlike HttpManager,
			// which marks cached data with HTTP_RESPNSE_CODE_CACHE. A null result triggers no
			// callback, not even onFinshed.
			mCallBack.onSuccess(HttpManager.HTTP_RESPNSE_CODE, result);
			mCallBack.onFinshed(HttpManager.HTTP_RESPNSE_CODE, result);
		}

	}

	private void writeFileCache(Object data) {
		String fileName = HttpConstant.METHOD_AREACARDCOUNTRIES;
		FileCacheUtils.writeObject(FileConstants.RESOURCE_DIRECTORY + "data/", fileName, data);
	}

	private Object readFileCache() {
		String fileName = HttpConstant.METHOD_AREACARDCOUNTRIES;
		// This is the same directory HttpManager.readFileCache uses; the file is named after the
		// method constant.
		String filePath = FileConstants.RESOURCE_DIRECTORY + "data/";

		if (FileCacheUtils.checkFileStatus(filePath, fileName) == 1) {
			return FileCacheUtils.readObject(filePath, fileName);
		}

		return null;
	}
}
