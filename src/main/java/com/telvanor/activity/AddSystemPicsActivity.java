/*
 * Shows destination system pictures taken from GlobalCache in a grid, and toggles them into the
 * shared CommonShareLogInfo photo list, up to nine. Each tapped row is rewritten into the shared
 * row shape: "photoPath" from "path", "id" from "picID", and "status" "1", where the local-photo
 * screen uses "0". Confirm returns to CommonShareLogActivity; close only finishes, leaving the
 * selection as it is.
 */
package com.telvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.telvanor.R;
import com.telvanor.adapter.AddSystemPicsAdapter;
import com.telvanor.base.BaseActivity;
import com.telvanor.model.CommonShareLogInfo;
import com.telvanor.utils.GlobalCache;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文 件 名:  AddSystemPicsActivity.java 
 * 功    能:     添加目的地系统图片
 */
public class AddSystemPicsActivity extends BaseActivity implements View.OnClickListener {
	// 展示系统图片的控件
	private GridView gw_addpic;

	// 获取到的图片的数据源
	private List<Map<String, String>> mList;
	private List<Map<String, String>> mValue;

	// 适配器
	private AddSystemPicsAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置本布局VIEW，设置右侧按钮文字
		View view = View.inflate(this, R.layout.activity_addsystempics, null);

		addView(view);
		setButtonSwitchVisible(false);
		setRigthButtonText("完成");

		// 初始化控件，进行数据获取和GRIDVIEW的展示
		initView();
		gw_addpic.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Map<String, String> photoPath = mList.get(position);
				// A fresh map is built on each tap; contains and remove still find an earlier one
				// because HashMap equality compares entries, so tapping twice selects and then
				// deselects.
				Map<String, String> map = new HashMap<String, String>();
				map.put("photoPath", photoPath.get("path"));
				map.put("id", photoPath.get("picID"));
				map.put("status", "1");
				AddSystemPicsAdapter.ViewHolder vHolder = (AddSystemPicsAdapter.ViewHolder) view.getTag();
				if (!CommonShareLogInfo.getInstance().getPhotoList().contains(map)) {
					// At nine selections only a toast is shown and the check button stays off.
					if (CommonShareLogInfo.getInstance().getPhotoList().size() < 9) {
						CommonShareLogInfo.getInstance().getPhotoList().add(map);
						vHolder.btn_itemaddsystemphoto_select.setChecked(true);
					} else {
						Toast.makeText(AddSystemPicsActivity.this, "最多可选择9张图片", Toast.LENGTH_LONG).show();
					}
				} else {
					CommonShareLogInfo.getInstance().getPhotoList().remove(map);
					vHolder.btn_itemaddsystemphoto_select.setChecked(false);
				}
			}
		});
	}

	/**
	 *	初始化控件
	 *
	 * 	没有返回值
	 */
	public void initView() {
		mList = new ArrayList<Map<String, String>>();
		mValue = new ArrayList<Map<String, String>>();
		gw_addpic = (GridView) findViewById(R.id.gw_addsystempics);
		// With no cached pictures, no adapter is set and the grid stays empty, so no taps can
		// reach the listener.
		if (GlobalCache.getInstance().getDstnSystemPics() != null) {
			mList.clear();
			// Copies the cached entries into mList, which the adapter and the click handler both
			// index by position.
			mList.addAll(GlobalCache.getInstance().getDstnSystemPics());
			adapter = new AddSystemPicsAdapter(this, mList);
			gw_addpic.setAdapter(adapter);
		}
	}

	/**
	 * 实现View点击监听事件
	 * 
	 * @param v
	 * @return 没有返回值
	 */
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
		case R.id.img_base_close:
			// Unlike the local-photo screen, closing here keeps the shared selection intact.
			finish();
			break;
		case R.id.tw_base_right:
			startActivity(new Intent(AddSystemPicsActivity.this, CommonShareLogActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			finish();
			break;
		default:
			break;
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
