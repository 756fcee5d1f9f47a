/*
 * Loads the user's log comments with the "getUserLogCmt" method and lists them, showing a
 * placeholder image when there are none. One item listener serves both row taps from the ListView
 * and reply-button taps passed through the adapter's setViewClick. It tells them apart by parent
 * and view id. A row opens LogDetailsActivity for its diveLogID; reply opens ComentActivity with
 * the commenter's nickname and userID and the log's diveLogID.
 */
package com.telvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.telvanor.R;
import com.telvanor.adapter.AllComentAdapter;
import com.telvanor.base.BaseActivity;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestGetParameter;
import com.telvanor.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AllComentActivity extends BaseActivity implements View.OnClickListener {

	private ListView mListView;
	private List<Map<String,Object>> mList;
	private AllComentAdapter adapter;
	private ImageView mImageViewNot;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		// Sent after initView, so the adapter, list and placeholder exist when the callback fills
		// them.
		requestGetLogComent();
	}
	private void initView(){
		View view = View.inflate(this, R.layout.activity_allcoment, null);
		addView(view);
		setButtonSwitchVisible(false);
		setTitle("全部评论");
		mList = new ArrayList<Map<String,Object>>();
		mImageViewNot  = (ImageView) findViewById(R.id.image_allcomentnotdata);
		mListView = (ListView) findViewById(R.id.listView_allcoment);
		adapter = new AllComentAdapter(this);
		mListView.setAdapter(adapter);
		adapter.setViewClick(mItemClickListener);
		mListView.setOnItemClickListener(mItemClickListener);
	}
	
	private void requestGetLogComent(){
		RequestGetParameter params = new RequestGetParameter();
		RequestBean request = RequestBean.getInstance();
		request.setMethod("getUserLogCmt");
		request.setGetParams(params);
		HttpManager.getInstance().httpRequest(this, request, callBack, false);
	}
	
	private RequestCallback callBack = new RequestCallback() {
		
		@SuppressWarnings("unchecked")
		@Override
		public void onSuccess(int method, Object result) {
			if(!Utils.isNullOrEmpty(result)){
				Map<String, Object> map = (Map<String, Object>) result;
				// A result without "cmts" runs neither branch, so the placeholder keeps its layout
				// visibility.
				if(map.containsKey("cmts")){
					List<Map<String, Object>> cmtList = (List<Map<String, Object>>) map.get("cmts");
					if (!Utils.isNullOrEmpty(cmtList)) {
						mImageViewNot.setVisibility(View.GONE);
						// mList mirrors the adapter data so the click listener's position indexes
						// the same row the user tapped.
						mList.clear();
						mList.addAll(cmtList);
						adapter.setData(cmtList);
					}else {
						// An empty or missing comment list shows the placeholder but leaves
						// earlier rows in mList untouched.
						mImageViewNot.setVisibility(View.VISIBLE);
					}
				}
			}else {
				mImageViewNot.setVisibility(View.VISIBLE);
			}
			
		}
		
		@Override
		public void onFinshed(int method, Object result) {
			
		}
	};
	
	/**
	 * ListView的Item监听点击事件
	 */
	private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

		@SuppressWarnings("unchecked")
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Map<String, Object> map = mList.get(position);
			// 点击整行进入日志详情界面
			if (parent == mListView) {
				Intent mIntentLogDetails = new Intent(AllComentActivity.this, LogDetailsActivity.class);
				mIntentLogDetails.putExtra("diveLogID", map.get("diveLogID").toString());
				startActivity(mIntentLogDetails);
			}

			// 点击回复按钮进入评论界面
			if (view.getId() == R.id.textView_allcomentreply) {
				// "cmtUser" is a nested map describing who wrote the comment; its nickname and
				// userID go to the reply screen.
				Map<String,Object> userMap= (Map<String, Object>) map.get("cmtUser");
				String nickName = userMap.get("nickname").toString();
				String userID = userMap.get("userID").toString();
				// Same value as map.get("diveLogID"), since map is mList.get(position).
				String diveLogID = mList.get(position).get("diveLogID").toString();
				Intent mIntentComent = new Intent(AllComentActivity.this, ComentActivity.class);
				mIntentComent.putExtra("nickname", nickName);
				mIntentComent.putExtra("userID", userID);
				mIntentComent.putExtra("diveLogID", diveLogID);
				startActivity(mIntentComent);
			}
		}
	};

}
