/*
 * Lets the user edit a phone, a WeiXin and a QQ contact, each with a public/not-public toggle, and
 * save all three in one "updateContact" request. onCreate inflates the layout, initView binds the
 * views and toggle listeners, and setValue fills them from the cached Account. Tapping the title
 * bar's right button reaches onClick, and onClick calls requesrSaveContact. That method builds the
 * shared list field and sends it. The callback reads that same list back into the cached Account
 * when the save succeeds, so the list must be built before the reply arrives.
 */
package com.telvanor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.telvanor.R;
import com.telvanor.base.BaseActivity;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestParameter;
import com.telvanor.model.Account;
import com.telvanor.utils.GlobalCache;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalContactActivity extends BaseActivity {

	private EditText mEditTextPhone;
	private EditText mEditTextWeiXin;
	private EditText mEditTextQQ;

	private TextView openPhoneTv;
	private TextView openWeixinTv;
	private TextView openQQTv;

	private ToggleButton mPhoneBt;
	private ToggleButton mWeichartBt;
	private ToggleButton mQQBt;
	/**
	 * The entries last sent by requesrSaveContact, not the server's reply; the success callback
	 * stores exactly this list in the account. It is null until the first save.
	 */
	List<Map<String, Object>> list;

	/**
	 * Every reply shows respDesc as a toast. Only respCode "2200" copies the submitted list into
	 * the cached Account and closes the screen, so the cache matches what was sent.
	 */
	private RequestCallback callBack = new RequestCallback() {

		@Override
		public void onSuccess(int status, Object data) {
			Map<String, String> resultMap = (Map<String, String>) data;
			Toast.makeText(PersonalContactActivity.this,
					resultMap.get("respDesc"),
					Toast.LENGTH_SHORT).show();
			if ("2200".equals(resultMap.get("respCode"))) {
				Account account = GlobalCache.getInstance().getAccount();
				account.setContactInfo(list);
				GlobalCache.getInstance().setAccount(account);
				finish();
			}

		}

		@Override
		public void onFinshed(int status, Object data) {
			// Closes the progress dialog that requesrSaveContact opened.
			disMissProgressDialog();

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View
				.inflate(this, R.layout.activity_personal_contact, null);
		addView(view);
		initView();
		setValue();
	}

	public void initView() {
		setTitle("联系方式");
		setButtonSwitchVisible(false);
		setRigthButtonText("保存");
		mEditTextPhone = (EditText) findViewById(R.id.mycontact_phoneet);
		mEditTextWeiXin = (EditText) findViewById(R.id.mycontact_weichartet);
		mEditTextQQ = (EditText) findViewById(R.id.mycontact_qqet);
		mPhoneBt = (ToggleButton) findViewById(R.id.mycontact_phonetb);
		mWeichartBt = (ToggleButton) findViewById(R.id.mycontact_weicharttb);
		mQQBt = (ToggleButton) findViewById(R.id.mycontact_qqtb);
		openPhoneTv = (TextView) findViewById(R.id.mycontact_phoneisopentv);
		openWeixinTv = (TextView) findViewById(R.id.mycontact_weichartisopentv);
		openQQTv = (TextView) findViewById(R.id.mycontact_qqisopentv);
		// The toggle listeners only relabel the text beside each toggle ("公开" when checked, "未公开"
		// when not). The checked state itself is read at save time through getOpenType.
		mPhoneBt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked)
					openPhoneTv.setText("公开");
				else
					openPhoneTv.setText("未公开");

			}
		});
		mWeichartBt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked)
					openWeixinTv.setText("公开");
				else
					openWeixinTv.setText("未公开");

			}
		});
		mQQBt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked)
					openQQTv.setText("公开");
				else
					openQQTv.setText("未公开");

			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Only the right title button, labelled save in initView, starts a save; other ids are
		// left to BaseActivity.
		if (v.getId() == R.id.tw_base_right) {
			requesrSaveContact();
		}
	}

	/**
	 * @param isCheck
	 *            传入ToggleButton.isChecked值
	 * @return 返回是否公开字符串 1为公开 0为不公开
	 */
	private String getOpenType(boolean isCheck) {
		return isCheck ? "1" : "0";
	}

	/**
	 * Rebuilds list from scratch on each call, so repeated saves do not pile up entries. The type
	 * codes "0" phone, "2" WeiXin and "1" QQ must match the ones setValue reads. Text is trimmed
	 * and empty fields are still sent as "". Example: phone " 123 " with its toggle on becomes
	 * {contactType "0", contactInfo "123", isOpen "1"}.
	 */
	private void requesrSaveContact() {
		showProgressDialog();
		list = new ArrayList<Map<String, Object>>();
		HashMap<String, Object> mapphone = new HashMap<String, Object>();
		mapphone.put("contactType", "0");// 0为电话
		mapphone.put("contactInfo", mEditTextPhone.getText().toString().trim());
		mapphone.put("isOpen", getOpenType(mPhoneBt.isChecked()));
		HashMap<String, Object> mapweixin = new HashMap<String, Object>();
		mapweixin.put("contactType", "2");
		mapweixin
				.put("contactInfo", mEditTextWeiXin.getText().toString().trim());
		mapweixin.put("isOpen", getOpenType(mWeichartBt.isChecked()));
		HashMap<String, Object> mapqq = new HashMap<String, Object>();
		mapqq.put("contactType", "1");
		mapqq.put("contactInfo", mEditTextQQ.getText().toString().trim());
		mapqq.put("isOpen", getOpenType(mQQBt.isChecked()));
		list.add(mapphone);
		list.add(mapweixin);
		list.add(mapqq);

		// The method name and parameters are set on the object returned by getInstance before it
		// goes to HttpManager.
		RequestBean request = RequestBean.getInstance();
		RequestParameter params = new RequestParameter();
		params.setParams("contacts", request.setListParams(list));
		request.setMethod("updateContact");
		request.setParams(params);
		HttpManager.getInstance().httpRequest(this, request, callBack, true);

	}

	/**
	 * Matches cached entries by contactType: "0" fills phone, "1" fills QQ and "2" fills WeiXin,
	 * and any other type is ignored. If a type appears twice, the later entry wins, and a missing
	 * type leaves its field as laid out. An isOpen of "1" checks the toggle; any other value
	 * unchecks it.
	 */
	private void setValue() {
		Account account = GlobalCache.getInstance().getAccount();
		if (account != null) {
			List<Map<String, Object>> contactInfo = account.getContactInfo();
			for (int i = 0; i < contactInfo.size(); i++) {
				if (contactInfo.get(i).get("contactType").equals("0")) {

					mEditTextPhone.setText((String) contactInfo.get(i).get(
							"contactInfo"));
					// initView registers the listeners first, so when setChecked changes a
					// toggle's state the label beside it updates too.
					if (contactInfo.get(i).get("isOpen").equals("1"))
						mPhoneBt.setChecked(true);
					else
						mPhoneBt.setChecked(false);

				} else if (contactInfo.get(i).get("contactType").equals("1")) {
					mEditTextQQ.setText((String) contactInfo.get(i).get(
							"contactInfo"));
					if (contactInfo.get(i).get("isOpen").equals("1"))
						mQQBt.setChecked(true);
					else
						mQQBt.setChecked(false);

				} else if (contactInfo.get(i).get("contactType").equals("2")) {
					mEditTextWeiXin.setText((String) contactInfo.get(i).get(
							"contactInfo"));
					if (contactInfo.get(i).get("isOpen").equals("1"))
						mWeichartBt.setChecked(true);
					else
						mWeichartBt.setChecked(false);
				}

			}
		}
	}

	/**
	 * Reports the pause and resume to the Umeng analytics agent; both overrides keep the super
	 * call first.
	 */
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
