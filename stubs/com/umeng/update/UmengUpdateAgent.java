package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Umeng update, which is not rebuilt: it always answers that there is no update.
 * Like the service, it answers later on the main thread, to the listener set by then.
 */
public class UmengUpdateAgent {

	/** Umeng's status for "no update". */
	private static final int NO_UPDATE = 1;

	private static UmengUpdateListener listener;

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	public static void update(Context context) {
		answer();
	}

	public static void forceUpdate(Context context) {
		answer();
	}

	private static void answer() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onUpdateReturned(NO_UPDATE, new UpdateResponse(false));
				}
			}
		});
	}
}
