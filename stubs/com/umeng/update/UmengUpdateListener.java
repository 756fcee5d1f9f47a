package com.umeng.update;

/** Stand-in for Umeng update's callback. */
public interface UmengUpdateListener {

	void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
