/*
 * Holds one Volley queue for the whole process. init builds and starts it once, with a disk cache
 * in the app's cache folder, and addRequest queues each request, tagging it first when a tag is
 * given.
 */
package com.telvanor.http;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * 网络请求队列：应用启动时创建一次。
 */
public class RequestManager {

	private static RequestQueue mRequestQueue;

	public static synchronized void init(Context context) {
		if (mRequestQueue == null) {
			// Built on HttpURLConnection (HurlStack), as Volley does from Android 2.3 on.
			mRequestQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
					new BasicNetwork(new HurlStack()));
			mRequestQueue.start();
		}
	}

	public static void addRequest(Request<?> request, Object tag) {
		if (tag != null) {
			request.setTag(tag);
		}
		// Needs init to have run, because mRequestQueue is null before that.
		mRequestQueue.add(request);
	}
}
