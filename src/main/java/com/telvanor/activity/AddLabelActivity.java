/*
 * Lets the user pick tags from all tags stored in the local database, shown in a grid, and then
 * returns to CommonShareLogActivity. The chosen tags live in the shared list from
 * CommonShareLogInfo, which the adapter also receives. A tap adds or removes the tag map there and
 * ticks or unticks the cell, and the counter text is rebuilt from that list's size.
 */
package com.telvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.telvanor.R;
import com.telvanor.adapter.AddLabelAdapter;
import com.telvanor.base.BaseActivity;
import com.telvanor.model.CommonShareLogInfo;
import com.telvanor.sqlite.DatabaseManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 添加标签
 *
 */
public class AddLabelActivity extends BaseActivity implements View.OnClickListener {	
	/**gridView*/
	private GridView gw_addlabel;
	/**数据适配*/
	private AddLabelAdapter adapter;
	/**已选数量和总数*/
	private TextView tw_addlabel_size;
	/**数据源*/
	private List<Map<String, Object>> mList;
	/**sql*/
	private DatabaseManager manager;
	/**标签总数*/
	private int size;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		// Runs after initView so the grid and counter views already exist.
		initData();
		gw_addlabel.setOnItemClickListener(itemClick);
	}
	
	//初始化控件
	public void initView() {
		View view = View.inflate(this, R.layout.activity_addlabel, null);
		this.addView(view);
		this.setButtonSwitchVisible(false);//设置切换按钮显示
		this.setRigthButtonText("完成");
		gw_addlabel = (GridView) findViewById(R.id.gw_addlabel);
		tw_addlabel_size = (TextView) findViewById(R.id.tw_addlabel_size);
	}
	//初始化SQL数据
	private void initData() {
		mList = new ArrayList<Map<String, Object>>();
		manager = DatabaseManager.getInstance(this);
		List<Map<String, Object>> list =manager.QueryAllTags();
	    // The adapter holds mList, which is filled after the adapter is attached, hence the notify
	    // call below.
	    adapter = new AddLabelAdapter(this, mList,CommonShareLogInfo.getInstance().getLabelList());
		gw_addlabel.setAdapter(adapter);
		
	     if(list != null){
	    	 mList.clear();
	    	 mList.addAll(list);
	    	 size = mList.size();
	    	 adapter.notifyDataSetChanged();
	     }
	     // size stays 0 when the query returns null.
	     if(CommonShareLogInfo.getInstance().getLabelList() != null){
	    	 tw_addlabel_size.setText("共" + size+"个标签，已选"+ CommonShareLogInfo.getInstance().getLabelList().size() + "个");
	     }
	
	}

	//点击事件
	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
		case R.id.img_base_close: //关闭
			this.finish();
			break;
		case R.id.tw_base_right://完成
			Intent intent =new Intent(this,CommonShareLogActivity.class);
			// CLEAR_TOP brings back an existing CommonShareLogActivity and closes the activities
			// above it instead of stacking a new one.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//返回到之前的某一个activity
			startActivity(intent);
			this.finish();
			break;

		default:
			break;
		}
	}

	//监听gridView点击事件
	private AdapterView.OnItemClickListener itemClick =new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			Map<String, Object> labelName=mList.get(position);
			// The cell's holder gives direct access to its checkbox without rebinding the grid.
			AddLabelAdapter.ViewHolder vHolder=(AddLabelAdapter.ViewHolder) view.getTag();
			// Membership uses map equality, so a tag counts as chosen when an equal map is already
			// in the shared list.
			if(!CommonShareLogInfo.getInstance().getLabelList().contains(labelName)){
				CommonShareLogInfo.getInstance().getLabelList().add(labelName);
				vHolder.check_itemaddlabel.setChecked(true);
			}else{
				CommonShareLogInfo.getInstance().getLabelList().remove(labelName);
				vHolder.check_itemaddlabel.setChecked(false);
			}
            tw_addlabel_size.setText("共" + size+"个标签，已选"+ CommonShareLogInfo.getInstance().getLabelList().size() + "个");
		}
	};
	
	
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
