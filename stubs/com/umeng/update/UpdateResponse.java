package com.umeng.update;

/** Stand-in for Umeng update's answer: whether a newer version exists. */
public class UpdateResponse {

	public boolean hasUpdate;

	public UpdateResponse(boolean hasUpdate) {
		this.hasUpdate = hasUpdate;
	}
}
