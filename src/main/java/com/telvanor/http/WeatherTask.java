/*
 * Fetches the weather for one code with a GET on a background thread, reads the whole reply as
 * UTF-8 text and parses it with fastjson. On the main thread it then passes the result to the
 * callback's onSuccess and then onFinshed, both with HttpManager's reply code.
 */
package com.telvanor.http;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.telvanor.utils.LogUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 目的地天气：execute(weatherCode, callBack)。
 * The reply is handed on parsed, as query.results.channel.item.forecast[]; nothing is handed on
 * when the request fails.
 */
public class WeatherTask extends AsyncTask<Object, Object, Object> {

	private RequestCallback mCallBack;

	@Override
	protected Object doInBackground(Object... params) {

		String code = (String) params[0];
		// The callback is kept in a field because it is called only later, from onPostExecute on
		// the main thread.
		mCallBack = (RequestCallback) params[1];

		String url = HttpConstant.WEATHER_SERVER + code;
		LogUtils.d("request = " + url);

		Object data = null;
		HttpURLConnection con = null;
		BufferedReader br = null;
		try {

			URL reUrl = new URL(url);
			con = (HttpURLConnection) reUrl.openConnection();
			con.setRequestMethod("GET");
			con.setReadTimeout(10000);

			InputStream inputStream = con.getInputStream();

			br = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));

			StringBuilder respose = new StringBuilder();
			String temp = null;

			// Lines are joined without their line breaks, which the JSON parse does not need.
			while ((temp = br.readLine()) != null) {
				respose.append(temp);
			}

			br.close();

			if (!TextUtils.isEmpty(respose)) {
				data = JSON.parse(respose.toString());
			}

		} catch (Exception e) {
			LogUtils.e(e.getMessage());
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (Exception ignored) {
				}
			}
			if (con != null) {
				con.disconnect();
			}
		}

		return data;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);

		// An empty reply, a parse failure or any exception leaves result null, and then the
		// callback is not called at all.
		if (result != null) {
			mCallBack.onSuccess(HttpManager.HTTP_RESPNSE_CODE, result);
			mCallBack.onFinshed(HttpManager.HTTP_RESPNSE_CODE, result);
		}
	}
}
