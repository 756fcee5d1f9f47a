/*
 * Lets the user tick marine life of one type, given by the Visibilty_class extra, in a grid filled
 * by the server method getMarineLifesByType. mList holds the grid rows and mValue the ticked ones.
 * Both lists are shared with the adapter, so changes show once notifyDataSetChanged runs. When the
 * rows arrive, earlier picks for the same type are restored from CommonShareLogInfo. The done
 * button writes mValue back under that type and returns to CommonShareLogActivity.
 */
package com.telvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.telvanor.R;
import com.telvanor.adapter.SelectSeaLifeAdapter;
import com.telvanor.base.BaseActivity;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestGetParameter;
import com.telvanor.model.CommonShareLogInfo;
import com.telvanor.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectSeaLifeActivity extends BaseActivity implements View.OnClickListener{

	private GridView gw_addlife;
	private List<Map<String, String>> mList;  
	private List<Map<String, String>> mValue;
	private SelectSeaLifeAdapter adapter;
	/**
	 * Type ID used both as the request parameter and as the key in the shared sea-life map.
	 */
	private String visibilityClass;
	private TextView tw_addsealife_size;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	    View view = View.inflate(this, R.layout.activity_selectsealife, null);
		addView(view);
		setButtonSwitchVisible(false);
		setRigthButtonText("完成");
		
		visibilityClass = this.getIntent().getStringExtra("Visibilty_class");
		
		// The callback writes into mList, mValue and adapter, which initView creates.
		requestGetMarineLifesByType();
		
		initView();
	    
		gw_addlife.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
					int arg2, long arg3) {
				
				// Toggles the tapped row. contains and remove use Map.equals, so a restored pick
				// matches a grid row with the same entries even when it is a different map object.
				SelectSeaLifeAdapter.ViewHolder vHolder = (SelectSeaLifeAdapter.ViewHolder) view.getTag();
				Map<String, String> sealifeName = mList.get(arg2);
				if(!mValue.contains(sealifeName)){
					mValue.add(sealifeName);
					vHolder.check_selectsealife.setChecked(true);
				}
				else{
					mValue.remove(sealifeName);
					vHolder.check_selectsealife.setChecked(false);
				}
			}
		});
	}

	public void initView(){
		
	    mList = new ArrayList<Map<String, String>>();
	    mValue = new ArrayList<Map<String, String>>();
		gw_addlife = (GridView)findViewById(R.id.gw_selectsealife);
		tw_addsealife_size = (TextView)findViewById(R.id.tw_addsealife_size);
		adapter = new SelectSeaLifeAdapter(this, mList, mValue);
		gw_addlife.setAdapter(adapter);
		
	}
	
    private void requestGetMarineLifesByType() {
	    	        
    	RequestGetParameter params = new RequestGetParameter();
    	params.setParams("typeID", visibilityClass);

    	RequestBean request = RequestBean.getInstance();
    	request.setMethod("getMarineLifesByType");
    	request.setGetParams(params);
    	
    	HttpManager.getInstance().httpRequest(this, request, callBack, false);
    }
    
	private RequestCallback callBack = new RequestCallback(){

		@SuppressWarnings("unchecked")
		@Override
		public void onSuccess(int from, Object result) {
			
			Map<String, Object> resultMap = (Map<String, Object>) result;
			
			if(!Utils.isNullOrEmpty(resultMap)){
																			
				mList.clear();		
				List<Map<String, String>> fishList = (List<Map<String, String>>) resultMap.get("marineLifes");				
				
				// Adds the earlier picks for this type to mValue so the adapter can show them as
				// ticked.
				if(CommonShareLogInfo.getInstance().getSealifeList() != null && CommonShareLogInfo.getInstance().getSealifeList().get(visibilityClass) != null){
					mValue.addAll(CommonShareLogInfo.getInstance().getSealifeList().get(visibilityClass));
				}

			    mList.addAll(fishList);
			    adapter.notifyDataSetChanged();
			}
		}

		@Override
		public void onFinshed(int from, Object result) {
			
		}
	};
    
	@Override
	public void onClick(View view) {
		
		int id = view.getId();
		switch(id){
		
		case R.id.img_base_close:
			finish();
			break;
		case R.id.tw_base_right:
			
	    	// With no picks, the type's key is removed instead of storing an empty list; otherwise
	    	// mValue itself is stored under the type.
	    	if(mValue.isEmpty()){
	    		Map<String, List<Map<String, String>>> seaLifes = CommonShareLogInfo.getInstance().getSealifeList();
	    		seaLifes.remove(visibilityClass);
	    		CommonShareLogInfo.getInstance().setSealifeList(seaLifes);
	    	}
	    	else{
	    		Map<String, List<Map<String, String>>> seaLifes = CommonShareLogInfo.getInstance().getSealifeList();
	    		seaLifes.put(visibilityClass, mValue);
	    		CommonShareLogInfo.getInstance().setSealifeList(seaLifes);
	    	}

			// CLEAR_TOP returns to the existing CommonShareLogActivity instead of stacking a new
			// one.
			startActivity(new Intent(SelectSeaLifeActivity.this, CommonShareLogActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			finish();
			break;
		}
	}
}
