/*
 * Shows the detail page of one dive site whose ID arrives as the "diveSiteID" intent extra.
 * onCreate inflates the layout and binds the views in initView, then sends a "diveSiteDetail" GET
 * request, but only when the ID is present. The response map reaches mSiteDetailCallBack, which
 * fills the text fields, loads a location image, wires the log-release button and passes picture
 * paths and titles to the grid adapter. initView must run before the request, because the callback
 * writes to the views and lists it creates. Tapping the location image opens ImagePagerActivity
 * through imageBrower.
 */
package com.telvanor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvanor.R;
import com.telvanor.adapter.DstnViewSpotImgAdapter;
import com.telvanor.base.BaseActivity;
import com.telvanor.http.HttpConstant;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestGetParameter;
import com.telvanor.utils.LogUtils;
import com.telvanor.utils.Utils;
import com.telvanor.view.NoScrollGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 说明：潜点详情页面
 */

public class ViewSpotActivity extends BaseActivity {
	private TextView mAboutNameTv;
	private TextView mNameTv;// 潜点名称
	private TextView mDescriptionTv;// 潜点描述
	private ImageView mSiteLocationImg;// 潜点位置图
	private TextView mReleaseTv;// 发布潜点日志

	// 详情项
	private TextView mPingfen;// 评分
	private TextView mNandu;// 难度
	private TextView mShuiwen;// 水温
	private TextView mWeizhi;// 位置描述
	private TextView mNengjiandu;// 能见度
	private TextView mQianshuijibie;// 潜水级别
	private TextView mShendu;// 深度
	private TextView mShuiliu;// 水流强度
	private TextView mPingshu;// 瓶数要求

	private NoScrollGridView mgridView;
	private DstnViewSpotImgAdapter mdAdapter;
	private List<String> mImageList;
	private List<String> mTitleList;
	/**
	 * ID string read from the intent; it is parsed to an int only when the request is built.
	 */
	private String mDiveSiteIDStr;
	/**
	 * Relative path of the top image, later prefixed with the server image base path.
	 */
	private String topPath;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.activity_viewspot, null);
		addView(view);
		setButtonSwitchVisible(false);
		// May be null when the caller passes no extra; the check below then skips the request and
		// the page keeps its layout defaults.
		mDiveSiteIDStr = getIntent().getStringExtra("diveSiteID");
		initView();
		if (!Utils.isNullOrEmpty(mDiveSiteIDStr)) {
			requestSiteDetail();// 请求潜点详情
		}
	}

	public void initView() {
		// Both lists are created once here and the callback only appends to them, so paths and
		// titles stay index-aligned with the pics entries.
		mImageList = new ArrayList<String>();
		mTitleList = new ArrayList<String>();
		mNameTv = (TextView) findViewById(R.id.viewspot_title1tv);
		mAboutNameTv = (TextView) findViewById(R.id.viewspot_title2tv);
		mDescriptionTv = (TextView) findViewById(R.id.viewspot_descriptiontv);
		mSiteLocationImg = (ImageView) findViewById(R.id.viewspot_sitelocationimg);
		mReleaseTv = (TextView) findViewById(R.id.viewspot_releasetv);
		mPingfen = (TextView) findViewById(R.id.textView_pingfen);
		mNandu = (TextView) findViewById(R.id.textView_nandu);
		mShuiwen = (TextView) findViewById(R.id.textView_shuiwen);
		mWeizhi = (TextView) findViewById(R.id.textView_weizhimiaoshu);
		mNengjiandu = (TextView) findViewById(R.id.textView_nengjiandu);
		mQianshuijibie = (TextView) findViewById(R.id.textView_qianshuijibie);
		mShendu = (TextView) findViewById(R.id.textView_shendu);
		mShuiliu = (TextView) findViewById(R.id.textView_shuiliuqiangdu);
		mPingshu = (TextView) findViewById(R.id.textView_pingshuyaoqiu);
		mgridView = (NoScrollGridView) findViewById(R.id.gridview_viewspot);
		mdAdapter = new DstnViewSpotImgAdapter(this);
		mgridView.setAdapter(mdAdapter);
		// The listener's onItemClick has an empty body, so grid taps have no effect.
		mgridView.setOnItemClickListener(new ItemClickListener());
	}

	class ItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
		}
	}

	// 请求详情
	private void requestSiteDetail() {
		RequestGetParameter mSiteParams = new RequestGetParameter();
		// Integer.parseInt throws NumberFormatException when the extra is not a decimal integer;
		// "12" is sent as the int 12.
		mSiteParams.setParams("diveSiteID",
				Integer.parseInt(mDiveSiteIDStr));

		RequestBean request = RequestBean.getInstance();
		request.setMethod("diveSiteDetail");
		request.setGetParams(mSiteParams);
		// The detail map arrives asynchronously in mSiteDetailCallBack.onSuccess; nothing else on
		// the page is filled until then.
		HttpManager.getInstance().httpRequest(this, request,
				mSiteDetailCallBack, false);
	}

	private RequestCallback mSiteDetailCallBack = new RequestCallback() {

		@Override
		public void onSuccess(int status, Object data) {
			// data must be non-null here, and the cast below requires it to be a Map keyed by
			// field name.
			LogUtils.e("TAG", "这里是潜点详情data==》" + data.toString());
			@SuppressWarnings("unchecked")
			Map<String, Object> mSitesDetailRestult = (Map<String, Object>) data;
			String mNameStr = (String) mSitesDetailRestult.get("name");
			mNameTv.setText(mNameStr + "");
			mAboutNameTv.setText("关于  " + mNameStr);
			String mDescriptionStr = (String) mSitesDetailRestult.get("des");
			mDescriptionTv.setText(mDescriptionStr);
			// Each optional field is written only when its key is present, so an absent key leaves
			// that TextView with its layout text.
			if (mSitesDetailRestult.containsKey("difficult")) {
				mNandu.setText(
						"难度：" + mSitesDetailRestult.get("difficult"));
			}
			// A range is shown only when both bounds exist; for example waterTempMin 24 and
			// waterTempMax 28 display as "水温：24-28".
			if (mSitesDetailRestult.containsKey("waterTempMin")
					&& mSitesDetailRestult.containsKey("waterTempMax")) {
				mShuiwen.setText("水温："
						+ mSitesDetailRestult.get("waterTempMin") + "-"
						+ mSitesDetailRestult.get("waterTempMax"));
			}
			if (mSitesDetailRestult.containsKey("visibilityMin")
					&& mSitesDetailRestult.containsKey("visibilityMax")) {
				mNengjiandu.setText("能见度："
						+ mSitesDetailRestult.get("visibilityMin") + "-"
						+ mSitesDetailRestult.get("visibilityMax"));
			}
			if (mSitesDetailRestult.containsKey("depth")) {
				mShendu.setText("深度：" + mSitesDetailRestult.get("depth"));
			}
			if (mSitesDetailRestult.containsKey("diverLevel")) {
				mShuiliu.setText("水流强度："
						+ mSitesDetailRestult.get("diverLevel"));
			}
			if (mSitesDetailRestult.containsKey("logRequire")) {
				mPingshu.setText("潜水瓶数要求："
						+ mSitesDetailRestult.get("logRequire"));
			}
			if (mSitesDetailRestult.containsKey("locationDes")) {
				mWeizhi.setText("位置描述："
						+ mSitesDetailRestult.get("locationDes"));
			}
			if (mSitesDetailRestult.containsKey("rate")) {
				mPingfen.setText("评分：" + mSitesDetailRestult.get("rate"));
			}
			if (mSitesDetailRestult.containsKey("")) {
				mQianshuijibie.setText("潜水员级别：");
			}
			// Captured as final so the click listener below passes the ID from the response, not
			// the intent extra, to CommonShareLogActivity.
			final String mDiveSiteIdStr = (String) mSitesDetailRestult
					.get("diveSiteID");
			mReleaseTv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent mDiaryIntent = new Intent(ViewSpotActivity.this,
							CommonShareLogActivity.class);
					mDiaryIntent.putExtra("diveSiteID", mDiveSiteIdStr);
					startActivity(mDiaryIntent);
				}
			});
			@SuppressWarnings("unchecked")
			List<Map<String, String>> mLocationImg = (List<Map<String, String>>) mSitesDetailRestult
					.get("mapPaths");
			// When mapPaths is missing or empty, neither the location image nor its click listener
			// is set.
			if (!Utils.isNullOrEmpty(mLocationImg)) {
				// Only the first mapPaths entry is used as the location image.
				topPath = mLocationImg.get(0).get("path");
				// 位置图为空时，取第一张有路径的推荐图
				if (TextUtils.isEmpty(topPath)) {
					@SuppressWarnings("unchecked")
					List<Map<String, String>> mRecommendImg = (List<Map<String, String>>) mSitesDetailRestult
							.get("pics");
					if (!Utils.isNullOrEmpty(mRecommendImg)) {
						// Takes the first pic whose path is non-empty; for pics with paths "",
						// "a.jpg" and "b.jpg" it picks "a.jpg".
						for (Map<String, String> recommed : mRecommendImg) {
							if (!TextUtils.isEmpty(recommed.get("path"))) {
								topPath = recommed.get("path");
								break;
							}
						}
					}
				}
				final String imgPath = HttpConstant.TELVANOR_SERVER_RESIMAGEPATH
						+ topPath;
				// The loading placeholder also serves as the failure image; RGB_565 uses two bytes
				// per pixel, half of ARGB_8888.
				DisplayImageOptions options = new DisplayImageOptions.Builder()
						.showImageOnLoading(R.drawable.loadding_100x100)
						.showImageOnFail(R.drawable.loadding_100x100)
						.cacheInMemory(true).cacheOnDisc(true)
						.bitmapConfig(Bitmap.Config.RGB_565).build();
				ImageLoader.getInstance().displayImage(imgPath,
						mSiteLocationImg, options);
				mSiteLocationImg.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The viewer gets a one-element list holding the full URL, opened at index
						// 0.
						ArrayList<String> mLocationArrayList = new ArrayList<String>();
						mLocationArrayList.add(imgPath);
						imageBrower(0, mLocationArrayList);
					}
				});
			}
			// 潜点图片
			@SuppressWarnings("unchecked")
			List<Map<String, String>> mRecommendImg = (List<Map<String, String>>) mSitesDetailRestult
					.get("pics");
			// A missing pics key yields null, which the loop condition handles, so the grid
			// receives empty lists.
			for (int i = 0; mRecommendImg != null && i < mRecommendImg.size(); i++) {
				mImageList.add(mRecommendImg.get(i).get("path"));
				mTitleList.add(mRecommendImg.get(i).get("title"));
			}
			mdAdapter.setmTitleList(mTitleList);
			mdAdapter.setmImgList(mImageList);
		}

		@Override
		public void onFinshed(int status, Object data) {
			
		}
	};

	/**
	 * Starts ImagePagerActivity with the URL list under "image_urls" and the starting position
	 * under "image_index".
	 */
	protected void imageBrower(int position, ArrayList<String> urls2) {
		Intent intent = new Intent(this, ImagePagerActivity.class);
		intent.putExtra("image_urls", urls2);
		intent.putExtra("image_index", position);
		startActivity(intent);
	}

	/**
	 * 友盟记录时长
	 */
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
