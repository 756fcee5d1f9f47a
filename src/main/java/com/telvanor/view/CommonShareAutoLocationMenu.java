/*
 * Full-screen popup that guesses the user's position from the latitude and longitude cached in
 * GlobalCache. It looks up the nearest destination and dive site in the local database and shows
 * the result as one line of text. updateWithNewLocation does the lookup and fills mDstn with area,
 * country, destination and, when one is found, dive-site maps. It also starts a request for that
 * destination's pictures, and callBack stores the reply in list. The commit button copies the text
 * into the caller's EditText and hands mDstn and list to CommonShareLogInfo and GlobalCache, so
 * both carry whatever they hold at the moment of the tap.
 */
package com.telvanor.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telvanor.R;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestGetParameter;
import com.telvanor.model.CommonShareLogInfo;
import com.telvanor.sqlite.DstnDatabaseDao;
import com.telvanor.utils.GlobalCache;
import com.telvanor.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 自动定位 popwindow **/
public class CommonShareAutoLocationMenu extends PopupWindow implements
		View.OnClickListener {

	private Context mContext;
	private View mMenuView;
	private EditText et_destination;
	private TextView tw_autolocation;
	/**
	 * Picture maps taken from the "pics" entry of the reply; stays null until a non-empty reply
	 * arrives.
	 */
	private List<Map<String, String>> list;

	private String noLocation = "没找到位置";
	/**
	 * Text shown to the user and copied on commit; null until a lookup finishes, and noLocation
	 * when no coordinates are cached.
	 */
	private String latLongString = null;
	private DstnDatabaseDao dstnDataBase;
	// 存放最近潜点信息的集合
	private List<Map<String, Object>> mDstn = new ArrayList<Map<String, Object>>();

	private RequestCallback callBack = new RequestCallback() {

		@Override
		public void onSuccess(int code, Object data) {
			// A null or empty reply leaves list as it was.
			Map<String, Object> res = (Map<String, Object>) data;
			if (!Utils.isNullOrEmpty(res)) {
				list = (List<Map<String, String>>) res.get("pics");
			}
		}

		@Override
		public void onFinshed(int code, Object data) {
		}
	};

	public CommonShareAutoLocationMenu(Activity context, EditText tw) {
		super(context);
		this.mContext = context;
		this.et_destination = tw;
		initView();
	}

	/**
	 * The first lookup runs here, so the text is filled before the popup is shown; dstnDataBase
	 * must be set before updateWithNewLocation is called.
	 */
	public void initView() {
		dstnDataBase = DstnDatabaseDao.getInstance(mContext);
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.commonshare_autolocation, null);
		mMenuView.setFocusable(true);
		mMenuView.setFocusableInTouchMode(true);
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimCenter);
		this.setFocusable(true);
		// 关闭按钮
		mMenuView.findViewById(R.id.img_autolocation_close)
				.setOnClickListener(this);
		// 提交按钮
		mMenuView.findViewById(R.id.btn_autolocation_commit)
				.setOnClickListener(this);

		// 实例化一个透明的ColorDrawable
		ColorDrawable dw = new ColorDrawable(0);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// The back key closes the popup and returning true consumes it; other keys return false
		// and are left to the default handling.
		mMenuView.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean result = false;
				switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					dismiss();
					result = true;
					break;
				}
				return result;
			}
		});
		tw_autolocation = (TextView) mMenuView
				.findViewById(R.id.tw_autolocation1);
		updateWithNewLocation();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_autolocation_close:
			dismiss();
			break;
		case R.id.btn_autolocation_commit:
			// Text is copied only after a lookup found coordinates, including the text with the
			// manual-entry suffix. mDstn and list are handed over even when empty or null.
			if (!(latLongString == null) && !latLongString.equals(noLocation)) {
				et_destination.setText(latLongString);
			}
			CommonShareLogInfo.getInstance().setDstnList(mDstn);
			GlobalCache.getInstance().setDstnSystemPics(list);
			dismiss();
			break;
		}
	}

	/**
	 * The passed location is used only as a non-null trigger; the coordinates are read again from
	 * GlobalCache. mDstn is not cleared, so each rerun that finds a destination appends its maps
	 * after the earlier ones.
	 */
	public void onLocationChanged(Location location) {
		if (location != null) {
			updateWithNewLocation();
		}
	}

	private void updateWithNewLocation() {
		double lat = GlobalCache.getInstance().getLatitude();
		double lng = GlobalCache.getInstance().getLongitude();
		// A coordinate of exactly zero on either axis counts as no location; for example, lat 0.0
		// with lng 120.5 shows noLocation.
		if (lat != 0.000000 && lng != 0.000000) {
			Map<String, Object> mCountry = new HashMap<String, Object>();
			Map<String, Object> mArea = new HashMap<String, Object>();
			Map<String, Object> mDstnMap = new HashMap<String, Object>();
			Map<String, Object> mdmDive = new HashMap<String, Object>();
			ArrayList<Map<String, Object>> mDstnList = dstnDataBase
					.QueryNearDstnData(lng, lat);
			// 如果列表为空 直接返回
			if (Utils.isNullOrEmpty(mDstnList)) {
				// With no nearby destination the method returns before setting latLongString or
				// the text view, so the previous text stays.
				return;
			}
			// 定义整个表中与当前点最小距离 初始化命名第一个
			Double DstnminDistance = (Double) mDstnList.get(0).get("distance");
			String areaName = (String) mDstnList.get(0).get("areaName");
			String areaID = (String) mDstnList.get(0).get("areaID");
			String countryName = (String) mDstnList.get(0).get("countryName");
			String countryID = (String) mDstnList.get(0).get("countryID");
			String destinationName = (String) mDstnList.get(0).get(
					"destinationName");
			String destinationID = (String) mDstnList.get(0)
					.get("destinationID");

			for (Map<String, Object> map : mDstnList) {
				if (DstnminDistance > (Double) map.get("distance")) {
					DstnminDistance = (Double) map.get("distance");
					areaName = (String) map.get("areaName");
					areaID = (String) map.get("areaID");
					countryName = (String) map.get("countryName");
					countryID = (String) map.get("countryID");
					destinationName = (String) map.get("destinationName");
					destinationID = (String) map.get("destinationID");
				}
			}
			mArea.put("name", areaName);
			mArea.put("id", areaID);
			mCountry.put("name", countryName);
			mCountry.put("id", countryID);
			mDstnMap.put("name", destinationName);
			mDstnMap.put("id", destinationID);
			// The picture request is sent before the dive-site lookup; its reply arrives later
			// through callBack.
			requestGetPics(destinationID);
			// The order in mDstn is area, country, destination, then dive site, and
			// Utils.getDstnName receives it in that order.
			mDstn.add(mArea);
			mDstn.add(mCountry);
			mDstn.add(mDstnMap);
			if (!(DstnminDistance == null)) {
				// Dive sites are searched only within the chosen destination, with the same
				// nearest-distance scan.
				ArrayList<Map<String, Object>> mDiveList = dstnDataBase
						.QueryNearDiveSitesData(destinationID, lng, lat);
				if (mDiveList.size() > 0) {
					// 将集合中第一个值的信息默认为最小距离的值
					String diveSiteName = (String) mDiveList.get(0).get("name");
					// 潜点信息
					String diveSiteId = (String) mDiveList.get(0).get(
							"diveSiteID");
					double DiveminDistance = (Double) mDiveList.get(0).get(
							"distance");

					for (Map<String, Object> map : mDiveList) {
						if (DiveminDistance > (Double) map.get("distance")) {
							diveSiteName = (String) map.get("name");
							diveSiteId = (String) map.get("diveSiteID");
							DiveminDistance = (Double) map.get("distance");
						}
					}
					mdmDive.put("name", diveSiteName);
					mdmDive.put("id", diveSiteId);
					if (!Utils.isNullOrEmpty(mdmDive)) {
						mDstn.add(mdmDive);
					}
					latLongString = Utils.getDstnName(mDstn);
				} else {
					// Without any dive site, mDstn keeps three maps and the text gets a suffix
					// asking for manual entry.
					latLongString = Utils.getDstnName(mDstn)
							+ ">潜点未收录请手动输入";
				}

			}
		} else {
			latLongString = noLocation;
		}
		// Runs both after a successful lookup and in the no-location case.
		tw_autolocation.setText("您当前的位置是:\n" + latLongString);
	}

	// 请求目的地图片
	private void requestGetPics(String destinationID) {
		// get请求
		RequestGetParameter getParams = new RequestGetParameter();
		// The reply goes to callBack, which stores its pictures in list.
		getParams.put("destinationID", destinationID);

		// 请求体
		RequestBean bean = RequestBean.getInstance();
		bean.setMethod("getDestnPics");
		bean.setGetParams(getParams);
		HttpManager.getInstance().httpRequest(mContext, bean, callBack, false);
	}

}
