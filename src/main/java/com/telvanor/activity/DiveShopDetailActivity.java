/*
 * Loads one dive shop from the server and fills this screen with it. onCreate reads the
 * "diveShopID" extra and builds the views, then requests diveShopDetail only when that id is
 * present. The callback fills the text fields and mShopMap, then shows either the shop's single
 * picture or a pager with one dot a page. The map link reads mShopMap when it is tapped, so before
 * the reply has come back it passes a marker with no name and no coordinates.
 */
package com.telvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvanor.R;
import com.telvanor.base.BaseActivity;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestGetParameter;
import com.telvanor.utils.GlobalCache;
import com.telvanor.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 说明：潜店详情页面
 * 
 * Takes the "diveShopID" extra and shows the shop from diveShopDetail: its pictures in a pager with
 * one dot a page, name, description, address, phone, fax and office hours. The map link shows the
 * shop as a 1003 marker.
 */
public class DiveShopDetailActivity extends BaseActivity {
	private TextView mNameTv, mDescriptionTv, mAddressTv, mPhoneTv, mFaxTv, mOfficeHoursTv;
	private ViewPager mPager;
	private LinearLayout mDotGroup;
	private ImageView mPictureImg;
	/**
	 * Comes from the "diveShopID" extra, and is copied into mShopMap as the marker's diveShopID.
	 */
	private String mDiveShopIDStr;
	/** The shop as GoogleMapActivity reads a marker: name, diveShopID, lat, lng. */
	private Map<String, Object> mShopMap = new HashMap<String, Object>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.activity_dstn_diveshopdetail, null);
		addView(view);
		setTitle("潜店详情");
		setButtonSwitchVisible(false);
		mDiveShopIDStr = getIntent().getStringExtra("diveShopID");
		initView();
		// Without an id no request is sent, so the fields keep whatever the layout gives them.
		if (!Utils.isNullOrEmpty(mDiveShopIDStr)) {
			requestShopDetail();
		}
	}

	private void initView() {
		mNameTv = (TextView) findViewById(R.id.diveshop_shopdetail_nametv);
		mDescriptionTv = (TextView) findViewById(R.id.diveshop_shopdetail_descriptiontv);
		mAddressTv = (TextView) findViewById(R.id.diveshop_shopdetail_addresstv);
		mPhoneTv = (TextView) findViewById(R.id.diveshop_shopdetail_phonetv);
		mFaxTv = (TextView) findViewById(R.id.diveshop_shopdetail_faxtv);
		mOfficeHoursTv = (TextView) findViewById(R.id.diveshop_shopdetail_officehourstv);
		mPager = (ViewPager) findViewById(R.id.vp);
		mDotGroup = (LinearLayout) findViewById(R.id.viewGroup);
		mPictureImg = (ImageView) findViewById(R.id.diveshop_shopdetail_pictureimg);
		findViewById(R.id.diveshop_maptv).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// GoogleMapActivity reads its markers from GlobalCache, not from the intent.
				List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
				// A one-entry list, so the map gets this shop alone.
				mapList.add(mShopMap);
				GlobalCache.getInstance().setGoogleMapDataList(mapList);
				Intent mapIntent = new Intent(DiveShopDetailActivity.this, GoogleMapActivity.class);
				mapIntent.putExtra("type", "1003");
				// Until onSuccess has run, mShopMap is empty and both extras are null.
				mapIntent.putExtra("latitude", (String) mShopMap.get("lat"));
				mapIntent.putExtra("longitude", (String) mShopMap.get("lng"));
				startActivity(mapIntent);
			}
		});
	}

	// 请求潜店详情
	private void requestShopDetail() {
		// Sent as an int, like diveSiteDetail's id; a non-numeric id throws.
		RequestGetParameter mShopParams = new RequestGetParameter();
		mShopParams.setParams("diveShopID", Integer.parseInt(mDiveShopIDStr));
		RequestBean request = RequestBean.getInstance();
		request.setMethod("diveShopDetail");
		request.setGetParams(mShopParams);
		// The reply comes back in mShopDetailCallBack below.
		HttpManager.getInstance().httpRequest(this, request, mShopDetailCallBack, false);
	}

	private RequestCallback mShopDetailCallBack = new RequestCallback() {

		@SuppressWarnings("unchecked")
		@Override
		public void onSuccess(int status, Object data) {
			// A null or empty reply leaves every field as it was.
			if (Utils.isNullOrEmpty(data)) {
				return;
			}
			Map<String, Object> result = (Map<String, Object>) data;
			mNameTv.setText((String) result.get("name"));
			mDescriptionTv.setText((String) result.get("des"));
			mAddressTv.setText((String) result.get("address"));
			mPhoneTv.setText((String) result.get("phone"));
			mFaxTv.setText((String) result.get("fax"));
			mOfficeHoursTv.setText((String) result.get("officeHours"));
			mShopMap.put("name", result.get("name"));
			// The marker's id is the one from the extra, not a value from the reply.
			mShopMap.put("diveShopID", mDiveShopIDStr);
			mShopMap.put("lat", result.get("lat"));
			mShopMap.put("lng", result.get("lng"));
			// Without pictures the shop's own picture stands in for the pager.
			List<Map<String, String>> pics = (List<Map<String, String>>) result.get("pics");
			if (Utils.isNullOrEmpty(pics)) {
				Utils.DisplayResImage((String) result.get("picPath"), mPictureImg);
			} else {
				// The single picture is hidden only when the pager takes its place.
				mPictureImg.setVisibility(View.GONE);
				showPictures(pics);
			}
		}

		@Override
		public void onFinshed(int status, Object data) {
		}
	};

	/**
	 * One page and one dot a picture; the dot of the page shown is the focused one.
	 */
	private void showPictures(List<Map<String, String>> pics) {
		// All pages are built here at once; the adapter adds and removes these same ImageView
		// objects and never creates new ones.
		final List<ImageView> pages = new ArrayList<ImageView>();
		final List<ImageView> dots = new ArrayList<ImageView>();
		for (int i = 0; i < pics.size(); i++) {
			ImageView page = new ImageView(this);
			page.setScaleType(ImageView.ScaleType.CENTER_CROP);
			Utils.DisplayResImage(pics.get(i).get("path"), page);
			pages.add(page);
			ImageView dot = new ImageView(this);
			dot.setPadding(4, 0, 4, 0);
			// The first dot starts focused because the pager opens on page 0.
			dot.setImageResource(i == 0 ? R.drawable.dot_focused : R.drawable.dot_normal);
			// Dots are appended to mDotGroup, which holds only these dots because this runs once
			// per reply.
			mDotGroup.addView(dot);
			dots.add(dot);
		}
		mPager.setVisibility(View.VISIBLE);
		mPager.setAdapter(new PagerAdapter() {

			@Override
			public int getCount() {
				return pages.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Identity works because instantiateItem returns the page view itself as the key.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(pages.get(position));
				return pages.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Every dot is reset, not just two. With 3 pictures and page 2 selected, dot 2 is
				// focused and dots 0 and 1 are normal.
				for (int i = 0; i < dots.size(); i++) {
					dots.get(i).setImageResource(i == position ? R.drawable.dot_focused : R.drawable.dot_normal);
				}
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with MobclickAgent.onResume so the analytics session covers only the time this
		// screen is in front.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
