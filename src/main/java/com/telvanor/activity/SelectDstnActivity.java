/*
 * Runs a four-step destination picker over the local destination database: area, then country,
 * then city, then dive site. Each tap adds a name/id map to a shared path list. The list's length
 * before the tap decides which level was picked and which query fills the list next. When ifIntent
 * is true the path is the static DivingInfomationActivity.dstnList and picking a city ends the
 * screen; otherwise it is the CommonShareLogInfo singleton's list and picking a dive site ends it.
 * The four breadcrumb views trim the path back to a level and call initData(int) to redraw it.
 */
package com.telvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvanor.R;
import com.telvanor.adapter.SelectDstnAdapter;
import com.telvanor.base.BaseActivity;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestGetParameter;
import com.telvanor.model.CommonShareLogInfo;
import com.telvanor.sqlite.DstnDatabaseDao;
import com.telvanor.utils.GlobalCache;
import com.telvanor.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 目的地选择界面
public class SelectDstnActivity extends BaseActivity implements View.OnClickListener {
	
	private ListView mListView;
	private DstnDatabaseDao dstnSqlData;
	private ArrayList<Map<String, Object>> dataBase;
	private Map<String, Object> selectValues;
	private SelectDstnAdapter adapter;
	/**
	 * True when opened with the name extra "diveMsg", false for "log"; decides which of the two
	 * path lists every step reads and writes.
	 */
	private boolean ifIntent;
	
	/**
	 * Extra row after the data rows offering manual entry; tapping it opens EditDstnActivity.
	 */
	private View footerView;
	private TextView footerTextView;
	private TextView tw_selectdstn1, tw_selectdstn2, tw_selectdstn3, tw_selectdstn4;
	
	private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {

		@SuppressWarnings("unchecked")
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			// Only a footer row follows the data rows, so a data row's position is also its index
			// in dataBase.
			Map<String, Object> values = dataBase.get(position);
			String name = (String)values.get("name");
			String mID = (String)values.get("id");

			// cc is the path length before this tap, so it names the level just picked: 0 area, 1
			// country, 2 city, 3 dive site, and 4 replaces an existing dive site.
			int cc = 0;
			if(ifIntent) {
				cc = DivingInfomationActivity.dstnList.size();
			}
			else{
				cc = CommonShareLogInfo.getInstance().getDstnList().size();
			}

			// 选择区域
			if (cc == 0) {

				// The manual-entry footer stays hidden while areas or countries are listed and shows
				// for cities and dive sites.
				footerView.setVisibility(View.GONE);
				Map<String, Object> areas = new HashMap<String, Object>();
				areas.put("name", name);
				areas.put("id", mID);

				if(ifIntent) {
					DivingInfomationActivity.dstnList.add(areas);
				}
				else{
					CommonShareLogInfo.getInstance().getDstnList().add(areas);
				}
				
				tw_selectdstn1.setText(name);
				dataBase.clear();
				dataBase.addAll(dstnSqlData.QueryCountriesData(mID));
				adapter.notifyDataSetChanged();
			} else if (cc == 1) {// 选择国家

				footerView.setVisibility(View.VISIBLE);
				Map<String, Object> country = new HashMap<String, Object>();
				country.put("name", name);
				country.put("id", mID);
				
				if(ifIntent) {
					DivingInfomationActivity.dstnList.add(country);
				}
				else{
					CommonShareLogInfo.getInstance().getDstnList().add(country);
				}

				tw_selectdstn2.setText(name);
				dataBase.clear();
				// QueryDstnData returns the cities of the chosen country, which are listed next.
				dataBase.addAll(dstnSqlData.QueryDstnData(mID));
				adapter.notifyDataSetChanged();
			} else if (cc == 2) {// 选择城市

				footerView.setVisibility(View.VISIBLE);
				Map<String, Object> city = new HashMap<String, Object>();
				city.put("name", name);
				city.put("id", mID);

				//请求目的地图片
				requestGetPics(mID);
				tw_selectdstn3.setText(name);
				
				// The dive-info path stops at the city, so its path ends as [area, country, city]
				// and the screen closes; the log path goes on to list that city's dive sites.
				if(ifIntent) {
					DivingInfomationActivity.dstnList.add(city);
					finish();
				}
				else{
					CommonShareLogInfo.getInstance().getDstnList().add(city);
					dataBase.clear();
					dataBase.addAll(dstnSqlData.QueryDiveSitesData(mID));
					adapter.notifyDataSetChanged();
				}
			} else if (cc == 3) {// 选择潜点

				footerView.setVisibility(View.VISIBLE);
				Map<String, Object> dive = new HashMap<String, Object>();
				dive.put("name", name);
				dive.put("id", mID);
				// Only the log list is written here, because the dive-info path has already closed
				// at the city level.
				CommonShareLogInfo.getInstance().getDstnList().add(dive);

				tw_selectdstn4.setText(name);
				// FLAG_ACTIVITY_CLEAR_TOP brings back an existing CommonShareLogActivity and
				// removes the activities above it instead of stacking a new one.
				startActivity(new Intent(SelectDstnActivity.this, CommonShareLogActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				finish();
			} else if (cc == 4) {// 修改潜点
				
				footerView.setVisibility(View.VISIBLE);
		    	List<Map<String, Object>> list = CommonShareLogInfo.getInstance().getDstnList();
		    	// Reached when the screen reopened on a full four-entry path via initData(4):
		    	// index 3, the old dive site, is dropped and the new one added, so the path stays
		    	// at four entries.
		    	list.remove(3);
		    	CommonShareLogInfo.getInstance().setDstnList(list);
				Map<String, Object> dive = new HashMap<String, Object>();
				dive.put("name", name);
				dive.put("id", mID);
				CommonShareLogInfo.getInstance().getDstnList().add(dive);
				
				tw_selectdstn4.setText(name);
				startActivity(new Intent(SelectDstnActivity.this, CommonShareLogActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				finish();
			}
		}
	};
	
	private View.OnClickListener footerClick = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			
			Intent mIntentEditDstn = new Intent(SelectDstnActivity.this, EditDstnActivity.class);
			// The flag is passed on to EditDstnActivity; only the dive-info path closes this
			// screen, so on the log path it stays in the back stack.
			mIntentEditDstn.putExtra("ifIntent", ifIntent);
			startActivity(mIntentEditDstn);
			
			if(ifIntent){
				finish();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// initView must run first, because initData uses mListView and footerView, which it
		// creates.
		initView();
		initData();
		setOnListener();
		
		mListView.setOnItemClickListener(itemClick);
	}

	// 初始化布局组件
	public void initView() {

		View view = View.inflate(this, R.layout.activity_selectdstn, null);
		addView(view);

		setButtonSwitchVisible(false);// 不显示切换按钮

		setTitle("选择潜点");

		tw_selectdstn1 = (TextView) findViewById(R.id.tw_selectdstn1);
		tw_selectdstn2 = (TextView) findViewById(R.id.tw_selectdstn2);
		tw_selectdstn3 = (TextView) findViewById(R.id.tw_selectdstn3);
		tw_selectdstn4 = (TextView) findViewById(R.id.tw_selectdstn4);
		
		mListView = (ListView) findViewById(R.id.lw_select_destination);
		footerView = this.getLayoutInflater().inflate(R.layout.item_selectdstn, null);
		footerTextView = (TextView) footerView.findViewById(R.id.tw_item_dstn_name);
		footerTextView.setText("目的地未收录请手工输入");
		footerView.setOnClickListener(footerClick);
		// The footer is added before initData calls setAdapter, which older ListView versions
		// require for footers to appear.
		mListView.addFooterView(footerView);
    }
	
	public void setOnListener(){

    	tw_selectdstn1.setOnClickListener(this);
    	tw_selectdstn2.setOnClickListener(this);
    	tw_selectdstn3.setOnClickListener(this);
    	tw_selectdstn4.setOnClickListener(this);
	}

	// 初始化数据
	@SuppressWarnings("unchecked")
	public void initData() {

		dstnSqlData = DstnDatabaseDao.getInstance(this);
		dataBase = new ArrayList<Map<String, Object>>();
		selectValues = new HashMap<String, Object>();
		
	    adapter = new SelectDstnAdapter(this, selectValues, dataBase, CommonShareLogInfo.getInstance().getDstnList());
	    mListView.setAdapter(adapter);

		// 获取从别的界面传递过来的数据
		String str = getIntent().getStringExtra("name");

    	// On the log path the screen reopens at the level the saved path reaches; for example, a
    	// path of [area, country] opens on that country's cities with two breadcrumbs filled.
    	if (str.equals("log")) {// 来自日志
    		setTitle("选择潜点");
    		ifIntent = false;
	    	initData(CommonShareLogInfo.getInstance().getDstnList().size());
    	} else if (str.equals("diveMsg")) { // 来自DivingInfomationActivity
    		setTitle("选择目的地");
    		ifIntent = true;
    		// The dive-info path always starts again from the area list with an empty path.
    		DivingInfomationActivity.dstnList.clear();
    		initData(0);
    	}
	}

	@Override
	public void onClick(View arg0) {
		
		int id = arg0.getId();
		switch(id){
			
		case R.id.img_base_close:
			// The log path reopens CommonShareLogActivity before closing; the dive-info path only
			// closes.
			if(ifIntent){
				finish();
			}
			else{
				startActivity(new Intent(SelectDstnActivity.this, CommonShareLogActivity.class));
			}
			finish();
			break;
		case R.id.tw_selectdstn1:
			// Breadcrumb 1 goes back to the area list and empties both path lists.
			initData(0);
			List<Map<String, Object>> dstnList = CommonShareLogInfo.getInstance().getDstnList();
	    	dstnList.clear();
	    	CommonShareLogInfo.getInstance().setDstnList(dstnList);
			DivingInfomationActivity.dstnList.clear();
			break;
			
		case R.id.tw_selectdstn2:
			// Breadcrumbs 2 and 3 keep the first one or two path entries and redraw that level.
			// Entries are copied out before the list is cleared, since clearing would drop them.
			// If the path is shorter than that, it is left as is and initData's size check changes
			// nothing.
			ArrayList<Map<String, Object>> dstnListDiveMsg = new ArrayList<Map<String, Object>>();
			if (ifIntent) {
		    	if(DivingInfomationActivity.dstnList.size() > 0){
		    		for(int i = 0; i < 1; i++){
		    			dstnListDiveMsg.add(DivingInfomationActivity.dstnList.get(i));
		    		}
		    		DivingInfomationActivity.dstnList.clear();
		    		DivingInfomationActivity.dstnList.addAll(dstnListDiveMsg);
		    	}
			}
	    	else{
	    		if(CommonShareLogInfo.getInstance().getDstnList().size() > 0){
					for(int i = 0; i < 1; i++){
						dstnListDiveMsg.add(CommonShareLogInfo.getInstance().getDstnList().get(i));
					}
					CommonShareLogInfo.getInstance().setDstnList(dstnListDiveMsg);
	    		}
	    	}
			initData(1);
			break;
			
		case R.id.tw_selectdstn3:
	    	if(ifIntent) {
	    		ArrayList<Map<String, Object>> dstnListDiveMsg3 = new ArrayList<Map<String, Object>>();
	    		if(DivingInfomationActivity.dstnList.size() > 1){
	    			for(int i = 0; i < 2; i++){
	    				dstnListDiveMsg3.add(DivingInfomationActivity.dstnList.get(i));
	    			}	    		
	    			DivingInfomationActivity.dstnList.clear();
	    			DivingInfomationActivity.dstnList.addAll(dstnListDiveMsg3);
	    		}
	    	}
	    	else{
	    		ArrayList<Map<String, Object>> dstnList3 = new ArrayList<Map<String, Object>>();
	    		if(CommonShareLogInfo.getInstance().getDstnList().size() > 1){
					for(int i = 0; i < 2; i++){
						dstnList3.add(CommonShareLogInfo.getInstance().getDstnList().get(i));
			    	}
	    			CommonShareLogInfo.getInstance().setDstnList(dstnList3);
	    		}
	    	}
    		initData(2);
			break;
			
		case R.id.tw_selectdstn4:
			ArrayList<Map<String, Object>> dstnList4 = new ArrayList<Map<String, Object>>();
	    	// Breadcrumb 4 reads only the log list, since the dive-info path never reaches dive
	    	// sites; keeping three entries reopens the city's dive-site list.
	    	if(CommonShareLogInfo.getInstance().getDstnList().size() > 2){
	    		for(int i = 0; i < 3; i++){
	    			dstnList4.add(CommonShareLogInfo.getInstance().getDstnList().get(i));
	    		}
	    		CommonShareLogInfo.getInstance().setDstnList(dstnList4);
	    	}
    		initData(3);
			break;
			
		default:
			break;
		}
	}

	// 选择目的地的初始化数据，以及列表显示什么数据
	public void initData(int cc) {

		// cc is the number of path entries already chosen. Each case lists the children of the
		// last entry and fills the breadcrumbs up to it; for example, cc 3 lists the dive sites of
		// entry 2 (the city) and shows the area, country and city names. Cases 3 and 4 read only
		// the log list.
		switch (cc) {
		case 0:
			footerView.setVisibility(View.GONE);
			dataBase.clear();
			dataBase.addAll(dstnSqlData.QueryAreaData());
			adapter.notifyDataSetChanged();
			tw_selectdstn1.setText(null);
			tw_selectdstn2.setText(null);
			tw_selectdstn3.setText(null);
			tw_selectdstn4.setText(null);
			break;

		case 1:  //区域
			
			footerView.setVisibility(View.GONE);
			if((ifIntent ? DivingInfomationActivity.dstnList.size() : CommonShareLogInfo.getInstance().getDstnList().size()) > 0){
				dataBase.clear();
				@SuppressWarnings("unchecked")
				Map<String, Object> areas = ifIntent ? DivingInfomationActivity.dstnList.get(0) : CommonShareLogInfo.getInstance().getDstnList().get(0);
				String mID = (String) areas.get("id");
				dataBase.addAll(dstnSqlData.QueryCountriesData(mID));
				adapter.notifyDataSetChanged();
				tw_selectdstn1.setText((String) areas.get("name"));
				tw_selectdstn2.setText(null);
				tw_selectdstn3.setText(null);
				tw_selectdstn4.setText(null);
			}
			break;
		case 2:  //国家
			
			footerView.setVisibility(View.VISIBLE);
			if((ifIntent ? DivingInfomationActivity.dstnList.size() : CommonShareLogInfo.getInstance().getDstnList().size()) > 1){
				dataBase.clear();
				@SuppressWarnings("unchecked")
				Map<String, Object> country = ifIntent ? DivingInfomationActivity.dstnList.get(1) : CommonShareLogInfo.getInstance().getDstnList().get(1);
				String countryId = (String) country.get("id");
				dataBase.addAll(dstnSqlData.QueryDstnData(countryId));
				adapter.notifyDataSetChanged();
				
				@SuppressWarnings("unchecked")
				Map<String, Object> area = ifIntent ? DivingInfomationActivity.dstnList.get(0) : CommonShareLogInfo.getInstance().getDstnList().get(0);
				tw_selectdstn1.setText((String) area.get("name"));
				tw_selectdstn2.setText((String) country.get("name"));
				tw_selectdstn3.setText(null);
				tw_selectdstn4.setText(null);
			}
			break;
		case 3:  //城市
			
			footerView.setVisibility(View.VISIBLE);
			if (CommonShareLogInfo.getInstance().getDstnList().size() > 2) {
				dataBase.clear();
				@SuppressWarnings("unchecked")
				Map<String, Object> mCity = CommonShareLogInfo.getInstance().getDstnList().get(2);
				String cityId = (String) mCity.get("id");
				dataBase.addAll(dstnSqlData.QueryDiveSitesData(cityId));
				adapter.notifyDataSetChanged();
				
				@SuppressWarnings("unchecked")
				Map<String, Object> area = CommonShareLogInfo.getInstance().getDstnList().get(0);
				@SuppressWarnings("unchecked")
				Map<String, Object> country = CommonShareLogInfo.getInstance().getDstnList().get(1);
				
				tw_selectdstn1.setText((String) area.get("name"));
				tw_selectdstn2.setText((String) country.get("name"));
				tw_selectdstn3.setText((String) mCity.get("name"));
				tw_selectdstn4.setText(null);
			}
			break;
		case 4:  //潜点
			
			// Case 4 lists the same dive sites as case 3 so that the fourth entry can be replaced;
			// the fourth breadcrumb stays blank.
			footerView.setVisibility(View.VISIBLE);
			if (cc > 3) {
				dataBase.clear();
				@SuppressWarnings("unchecked")
				Map<String, Object> mCity = CommonShareLogInfo.getInstance().getDstnList().get(2);
				String cityId = (String) mCity.get("id");
				dataBase.addAll(dstnSqlData.QueryDiveSitesData(cityId));
				adapter.notifyDataSetChanged();
				
				@SuppressWarnings("unchecked")
				Map<String, Object> area = CommonShareLogInfo.getInstance().getDstnList().get(0);
				@SuppressWarnings("unchecked")
				Map<String, Object> country = CommonShareLogInfo.getInstance().getDstnList().get(1);
				
				tw_selectdstn1.setText(area.get("name").toString());
				tw_selectdstn2.setText(country.get("name").toString());
				tw_selectdstn3.setText(mCity.get("name").toString());
				tw_selectdstn4.setText(null);
			}
			break;
		default:
			break;
		}
	}

    // 获取目的地图片
    private void requestGetPics(String destinationID) {
    	
    	// Requests images for the chosen city; the callback stores them in GlobalCache, not in
    	// this screen.
    	RequestGetParameter params = new RequestGetParameter();
    	params.put("destinationID", destinationID);
    	RequestBean request = RequestBean.getInstance();
    	request.setMethod("getDestnPics");
    	request.setGetParams(params);
    	
    	HttpManager.getInstance().httpRequest(this, request, callBack, false);
    }
    
	private RequestCallback callBack = new RequestCallback(){

		@SuppressWarnings("unchecked")
		@Override
		public void onSuccess(int from, Object result) {
			
			Map<String, Object> resultMap = (Map<String, Object>) result;
			if(!Utils.isNullOrEmpty(resultMap)){
			
				// Replaces the cached destination pictures with the response's pics list; a null
				// or empty response leaves the cache unchanged.
				List<Map<String, String>> picList = (List<Map<String, String>>) resultMap.get("pics");
				GlobalCache.getInstance().setDstnSystemPics(picList);
			}
		}

		@Override
		public void onFinshed(int from, Object result) {
			
		}
	};
	
	
    @Override
    protected void onPause() {
    	super.onPause();
    	// Umeng analytics needs the onPause/onResume pair to track each screen session.
    	MobclickAgent.onPause(this);
    }
    @Override
    protected void onResume() {
    	super.onResume();
    	MobclickAgent.onResume(this);
    }
}
