/*
 * Lists the dive shops of a destination taken from shared log data and lets the user pick one for
 * a dive log. Choosing a row stores the shop's name and ID in MajorLogInfo and returns to
 * MajorShareLogActivity, while a footer row opens AddDiveShopsActivity for a shop that is not
 * listed. requestDiveSite, called once from onCreate, fills the list through callBack.
 */
package com.telvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.telvanor.R;
import com.telvanor.adapter.SelectDiveShopAdapter;
import com.telvanor.base.BaseActivity;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestGetParameter;
import com.telvanor.model.CommonShareLogInfo;
import com.telvanor.model.MajorLogInfo;
import com.telvanor.utils.Utils;
import com.telvanor.view.pulltorefresh.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectDiveShopsActivity extends BaseActivity implements View.OnClickListener {
	private List<Map<String, String>> mList = new ArrayList<Map<String, String>>();
	private SelectDiveShopAdapter adapter;
	private XListView mListView;
	/**
	 * Private and static, and nothing in this class changes it, so every request asks for page 1.
	 */
	private static int pageNum = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.activity_selectdiveshops, null);
		addView(view);
		initView();
		requestDiveSite();
	}

	public void initView() {
		setButtonSwitchVisible(false);
		mListView = (XListView) findViewById(R.id.xListview_divesite);
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(false);
		// The footer is built from the item layout, so it looks like a shop row, but it has its
		// own click listener.
		View view = getLayoutInflater().inflate(R.layout.item_selectdiveshop, null);
		TextView textView = (TextView) view.findViewById(R.id.tw_item_selectdiveshop);
		textView.setText("潜店未录入请手动输入");
		view.setOnClickListener(textviewClick);
		mListView.addFooterView(view);
		adapter = new SelectDiveShopAdapter(this, mList);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(itemClick);
	}

	private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Position minus one indexes mList; the chosen shop is passed on through the
			// MajorLogInfo singleton rather than through intent extras.
			Map<String, String> map = mList.get(position - 1);
			String diveShops = map.get("name");
			String diveShopId = map.get("diveShopID");
			MajorLogInfo.getInstance().setShopName(diveShops);
			MajorLogInfo.getInstance().setShopId(diveShopId);
			// FLAG_ACTIVITY_CLEAR_TOP brings an existing MajorShareLogActivity in the task forward
			// and clears the activities above it; finish then closes this screen as well.
			startActivity(new Intent(SelectDiveShopsActivity.this, MajorShareLogActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			finish();
		}
	};

	private View.OnClickListener textviewClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			startActivity(new Intent(SelectDiveShopsActivity.this, AddDiveShopsActivity.class));
		}
	};

	private void requestDiveSite() {
			// The destination ID comes from the third entry of the shared destination list, so
			// with fewer than three entries no request is sent and the list stays empty.
			if(CommonShareLogInfo.getInstance().getDstnList().size()>2){
				String destinationID = (String) CommonShareLogInfo.getInstance().getDstnList().get(2).get("id");
				RequestGetParameter params = new RequestGetParameter();
				params.setParams("destinationID", destinationID);
				params.setParams("pageNum", pageNum);
				RequestBean request = RequestBean.getInstance();
				request.setMethod("getShopsByDestn");
				request.setGetParams(params);
				HttpManager.getInstance().httpRequest(this, request, callBack, false);
			}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// The close button from the base layout ends the screen.
		case R.id.img_base_close:
			finish();
			break;
		}
	}

	private RequestCallback callBack = new RequestCallback() {
		@SuppressWarnings("unchecked")
		@Override
		public void onSuccess(int status, Object data) {
			Map<String, Object> map = (Map<String, Object>) data;
			// A reply that isNullOrEmpty rejects leaves the current rows; a reply without "shops"
			// clears them and shows an empty list.
			if(!Utils.isNullOrEmpty(map)){
				mList.clear();
				List<Map<String, String>> list = (List<Map<String, String>>) map.get("shops");
				if (list != null) {
					mList.addAll(list);
				}
				adapter.notifyDataSetChanged();
			}
		}

		@Override
		public void onFinshed(int status, Object data) {
			disMissProgressDialog();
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
		// Pairs with the onPause call so Umeng analytics can measure time spent on this screen.
		MobclickAgent.onResume(this);
	}
}
