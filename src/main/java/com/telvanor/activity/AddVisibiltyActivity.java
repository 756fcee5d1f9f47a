package com.telvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.telvanor.R;
import com.telvanor.adapter.AddVisibiltyAdapter;
import com.telvanor.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 添加海洋生物：the grid of the 14 sea-life categories. A tile opens SelectSeaLifeActivity for its
 * category, which saves the picks and returns to CommonShareLogActivity.
 */
public class AddVisibiltyActivity extends BaseActivity {
	/**
	 * The category typeID of each tile, in AddVisibiltyAdapter's icon order (the ids of
	 * CommonShareLogInfo.getSeaLife and ShareVisibiltyAdapter.initImg).
	 */
	private static final int[] TYPE_IDS = { 14, 7, 13, 6, 8, 11, 1, 3, 9, 5, 2, 10, 12, 4 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.activity_addvisibilty, null);
		addView(view);
		setTitle("海洋生物");
		setButtonSwitchVisible(false);
		GridView gw_addvisibilty = (GridView) findViewById(R.id.gw_addvisibilty);
		gw_addvisibilty.setAdapter(new AddVisibiltyAdapter(this));
		gw_addvisibilty.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(AddVisibiltyActivity.this, SelectSeaLifeActivity.class);
				intent.putExtra("Visibilty_class", String.valueOf(TYPE_IDS[position]));
				startActivity(intent);
			}
		});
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
