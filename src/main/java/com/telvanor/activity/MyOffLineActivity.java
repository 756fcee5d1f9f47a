package com.telvanor.activity;

import com.telvanor.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab "已离线" of MyOutLineActivity: the signed-in user's logs that are kept only on the phone
 * (status "0", not yet sent).
 */
public class MyOffLineActivity extends MyAllOutLineActivity {

	@Override
	protected List<UserInfo> getLogs() {
		List<UserInfo> logs = new ArrayList<UserInfo>();
		for (UserInfo info : super.getLogs()) {
			if ("0".equals(info.getStatus())) {
				logs.add(info);
			}
		}
		return logs;
	}
}
