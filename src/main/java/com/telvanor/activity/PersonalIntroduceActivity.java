/*
 * Edits a personal introduction of at most BigIndex characters and saves it with an
 * "updatePersonalDes" request. onCreate takes the old text from the "Introduce" extra. initView
 * prefills the editor, wires the save button and attaches EditTextWatcher, which trims overlong
 * input and shows the remaining count. On respCode "2200" the saved text goes back as the
 * "introduction" result extra.
 */
package com.telvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telvanor.R;
import com.telvanor.base.BaseActivity;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestGetParameter;
import com.telvanor.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class PersonalIntroduceActivity extends BaseActivity {

	private EditText edit_text;
	private TextView text_view;

	private ImageView mClose;
	private TextView mSaveTv;

	private int BigIndex = 30;// 简介最大字数，超出部分会被截掉

	private String beforeIntroduce;
	/**
	 * Captured from the editor when save is tapped. The callback returns it, so it always holds
	 * the text that was sent.
	 */
	private String Introduction = "";
	private static int CHANGE_INTRODUCE = 1993;

	private RequestCallback mGenderCallBack = new RequestCallback() {

		@Override
		public void onSuccess(int status, Object data) {
			@SuppressWarnings("unchecked")
			Map<String, String> nicknameRestult = (Map<String, String>) data;
			// Shows respDesc only for a non-empty reply. A reply with no respCode gets the
			// network-check toast; other codes keep the screen open.
			if(!Utils.isNullOrEmpty(nicknameRestult))
				Toast.makeText(PersonalIntroduceActivity.this, nicknameRestult.get("respDesc"),
						Toast.LENGTH_SHORT).show();
			if (nicknameRestult.containsKey("respCode")) {
				String mGenderStr = nicknameRestult.get("respCode");
				if (!Utils.isNullOrEmpty(mGenderStr)) {
					if (mGenderStr.equals("2200")) {
						Intent mNewIntroduce = new Intent();
						mNewIntroduce.putExtra("introduction", Introduction);
						setResult(RESULT_OK, mNewIntroduce);
						finish();
					}
				}
			} else {
				Toast.makeText(PersonalIntroduceActivity.this, "请检查您的网络！",
						Toast.LENGTH_SHORT).show();
			}

		}

		@Override
		public void onFinshed(int status, Object data) {
			disMissProgressDialog();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.activity_personal_introduction,
				null);
		addView(view);
		setButtonSwitchVisible(false);
		beforeIntroduce = getIntent().getStringExtra("Introduce");
		initView();
	}

	/* 初始化控件 */
	public void initView() {
		setTitle("个人简介");

		setRigthButtonText("保存");
		findViewById(R.id.tw_base_right).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Introduction = edit_text.getText().toString();
						// TextUtils.isEmpty only rejects "". Text made only of spaces is sent.
						if (TextUtils.isEmpty(Introduction)) {
							Toast.makeText(PersonalIntroduceActivity.this,
									"请输入个人简介", Toast.LENGTH_SHORT).show();
						} else {
							requestChangeIntroduce(Introduction);
						}

					}
				});
		// 编辑框
		edit_text = (EditText) findViewById(R.id.personal_introduce_edit);
		edit_text.setText(beforeIntroduce);
		// Puts the cursor after the prefilled text, which relies on the "Introduce" extra being
		// present.
		edit_text.setSelection(beforeIntroduce.length());
		CharSequence text = edit_text.getText();
		if (text instanceof Spannable) {
			Spannable spanText = (Spannable) text;
			Selection.setSelection(spanText, text.length());
		}
		// 计数
		text_view = (TextView) findViewById(R.id.personal_introduce_edit_num);
		// The watcher is attached after the prefill, so the count label keeps its layout text
		// until the first edit.
		edit_text.addTextChangedListener(new EditTextWatcher());
	}

	/**
	 * The text goes as the "personalDes" GET parameter; the progress dialog opened here is closed
	 * in onFinshed.
	 */
	private void requestChangeIntroduce(String introduce) {
		showProgressDialog();
		RequestGetParameter mFansParams = new RequestGetParameter();
		mFansParams.setParams("personalDes", introduce);
		RequestBean request = RequestBean.getInstance();
		request.setMethod("updatePersonalDes");
		request.setGetParams(mFansParams);
		HttpManager.getInstance().httpRequest(PersonalIntroduceActivity.this,
				request, mGenderCallBack, false);
	}

	/**
	 * Within the limit it shows BigIndex minus the length. Longer text is cut to the first
	 * BigIndex characters, the cursor moves to the end and a toast reports the kept length. The
	 * setText call re-enters afterTextChanged. Example: pasting 35 characters cuts the text to 30,
	 * and the re-entry then shows "0".
	 */
	public class EditTextWatcher implements TextWatcher {

		@Override
		public void afterTextChanged(Editable arg0) {
			String edit = edit_text.getText().toString();
			edit_text.setVisibility(View.VISIBLE);
			if (edit.length() <= BigIndex) {
				text_view.setText("" + (BigIndex - edit.length()));
			} else {
				edit_text.setText(edit.substring(0, BigIndex));
				edit_text.setSelection(edit.substring(0, BigIndex).length());
				Toast.makeText(
						PersonalIntroduceActivity.this,
						"超过字数限制" + " 显示长度为"
								+ edit.substring(0, BigIndex).length(), 500)
						.show();

			}
		}

		@Override
		public void beforeTextChanged(CharSequence cs, int arg1, int arg2,
				int arg3) {
		}

		@Override
		public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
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
