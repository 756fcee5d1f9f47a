package com.telvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.telvanor.R;
import com.telvanor.base.BaseActivity;
import com.telvanor.model.MajorLogInfo;
import com.umeng.analytics.MobclickAgent;

/**
 * Manual dive shop entry, for a shop that SelectDiveShopsActivity does not list. The name goes
 * into MajorLogInfo with no shop id, and the screen returns to MajorShareLogActivity.
 */
public class AddDiveShopsActivity extends BaseActivity implements View.OnClickListener {

	private EditText mEdittextShop;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.activity_adddiveshops, null);
		addView(view);
		setTitle("手动输入");
		setRigthButtonText("保存");
		setButtonSwitchVisible(false);
		mEdittextShop = (EditText) findViewById(R.id.edittext_adddiveshops);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.tw_base_right) {
			String shop = mEdittextShop.getText().toString();
			if (TextUtils.isEmpty(shop)) {
				Toast.makeText(this, "潜店信息输入不完整", Toast.LENGTH_LONG).show();
				return;
			}
			// "0" is the log's "no shop" id, so the shop is not linked to a shop page.
			MajorLogInfo.getInstance().setShopName(shop);
			MajorLogInfo.getInstance().setShopId("0");
			startActivity(new Intent(this, MajorShareLogActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			finish();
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
