package com.telvanor.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开的Activity栈。
 */
public class ActivityManager {

	private static ActivityManager instance;

	private final List<Activity> mActivities = new ArrayList<Activity>();

	public static synchronized ActivityManager getInstance() {
		if (instance == null)
			instance = new ActivityManager();
		return instance;
	}

	public void addActivity(Activity activity) {
		mActivities.add(activity);
	}

	public void removeActivity(Activity activity) {
		mActivities.remove(activity);
	}

	/**
	 * Finishes every activity held. It goes over a copy, because finish() of a BaseActivity calls
	 * removeActivity.
	 */
	public void finishAllActivity() {
		for (Activity activity : new ArrayList<Activity>(mActivities)) {
			activity.finish();
		}
		mActivities.clear();
	}
}
