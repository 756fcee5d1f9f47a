/*
 * Lets the user type destination names by hand and appends them to one of two shared lists. The
 * boolean extra "ifIntent" chooses the mode. When true, a single name goes into
 * DivingInfomationActivity.dstnList and the activity just finishes. When false, one or two entries
 * go into CommonShareLogInfo's list, depending on its size when onCreate ran, and the activity
 * then returns to CommonShareLogActivity. The close button returns to whichever screen matches the
 * mode.
 */
package com.telvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.telvanor.R;
import com.telvanor.base.BaseActivity;
import com.telvanor.model.CommonShareLogInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class EditDstnActivity extends BaseActivity implements View.OnClickListener {

	private EditText mEdittextCity;
	private EditText mEdittextDiveSite;
	private boolean ifIntent;
	/**
	 * Read once in onCreate, so list changes made while this screen is open are not seen by
	 * onClick.
	 */
	private int size;
	private String city;
	private String diveSite;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		ifIntent = getIntent().getBooleanExtra("ifIntent", false);
		if (ifIntent) {
			size = DivingInfomationActivity.dstnList.size();
			// 从目的地过来编辑目的地，隐藏掉地点输入框
			findViewById(R.id.editdstn_layout2).setVisibility(View.GONE);
		} else {
			size = CommonShareLogInfo.getInstance().getDstnList().size();
			// At three or more entries only the dive-site field stays visible, matching the save
			// branch that ignores the city text.
			if (size >= 3) {
				// 目的地多于两个时，隐藏掉城市输入框
				findViewById(R.id.editdstn_layout).setVisibility(View.GONE);
			}
		}

	}

	private void initView() {
		View view = View.inflate(this, R.layout.activity_editdstn, null);
		addView(view);
		setTitle("手动输入");
		setRigthButtonText("保存");
		setButtonSwitchVisible(false);
		mEdittextCity = (EditText) findViewById(R.id.edittext_editdstn);
		mEdittextDiveSite = (EditText) findViewById(R.id.edittext_editdive);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// 关闭
		case R.id.img_base_close:
			if (ifIntent) {
				// FLAG_ACTIVITY_CLEAR_TOP returns to an existing instance of the target and drops
				// the activities above it.
				startActivity(new Intent(this, DivingInfomationActivity.class)
						.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			} else {
				startActivity(new Intent(this, CommonShareLogActivity.class)
						.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			}
			finish();
			break;
		// 保存
		case R.id.tw_base_right:
			city = mEdittextCity.getText().toString();
			diveSite = mEdittextDiveSite.getText().toString();

			if (ifIntent) {
				if (!TextUtils.isEmpty(city)) {
					Map<String, Object> values2 = new HashMap<String, Object>();
					values2.put("name", city);
					values2.put("id", "");
					// Appended with the same name/id keys used for the other entries this screen
					// writes.
					DivingInfomationActivity.dstnList.add(values2);
					finish();
				} else {
					Toast.makeText(this, "目的地信息输入不完整", Toast.LENGTH_LONG)
							.show();
				}
			}else{
				// With exactly two entries, both fields are required, and city is appended before
				// dive site, so the list grows to four.
				if (size == 2) {
					if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(diveSite)) {
						Map<String, Object> values1 = new HashMap<String, Object>();
						values1.put("name", city);
						values1.put("id", "");
						CommonShareLogInfo.getInstance().getDstnList().add(values1);
						Map<String, Object> values2 = new HashMap<String, Object>();
						values2.put("name", diveSite);
						values2.put("id", "");
						CommonShareLogInfo.getInstance().getDstnList().add(values2);
					} else{
						Toast.makeText(this, "目的地信息输入不完整", Toast.LENGTH_LONG)
						.show();
						// Leaving the switch here keeps the screen open so the user can finish the
						// input.
						break;
					}
				} else if (size >= 3) {
					if (!TextUtils.isEmpty(diveSite)) {
						// Entry index 3 holds a previously typed dive site and is replaced rather
						// than kept. Example: [a, b, c, d] drops d, then appends the new site, so
						// the list stays at four.
						if (size > 3) {
							CommonShareLogInfo.getInstance().getDstnList().remove(3);
						}
						Map<String, Object> values2 = new HashMap<String, Object>();
						values2.put("name", diveSite);
						values2.put("id", "");
						CommonShareLogInfo.getInstance().getDstnList().add(values2);
					}else{
						Toast.makeText(this, "目的地信息输入不完整", Toast.LENGTH_LONG)
						.show();
						break;
					}
				}
				// Reached also when size is below 2; nothing is appended then, but the user is
				// still sent back.
				startActivity(new Intent(this, CommonShareLogActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				finish();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
