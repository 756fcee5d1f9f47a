/*
 * Shows a pager of six pages for a destination image, each with the same picture and the same
 * fixed description text. The "Image" extra is parsed as an integer drawable resource ID, and all
 * six pages are inflated once in initView and kept in childViews. InnerPagerAdapter adds and
 * removes those cached views by position, so paging never inflates new views.
 */
package com.telvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvanor.R;
import com.telvanor.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 目的地<景点，美图，服务>浏览图片
 */
public class DstnViewScanActivity extends BaseActivity {
	private ViewPager mViewPager;
	private TextView mDiscription;
	private String mimg;
	private ImageView mImageView;
	private Button mButton;
	/**
	 * Cached page views, indexed by pager position. The adapter's count is this array's length.
	 */
	private View[] childViews;
	private PagerAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.activity_dstn_views, null);
		addView(view);
		Intent mintent = getIntent();
		new Bundle();
		// Requires the launching intent to carry an "Image" extra that parses as an int, used
		// below as a drawable resource ID.
		mimg = mintent.getExtras().getString("Image");
		mButton = (Button) findViewById(R.id.viewpager_close);
		mButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				DstnViewScanActivity.this.finish();
			}
		});
		initView();
	}

	public void initView() {
		mViewPager = (ViewPager) findViewById(R.id.viewpager_viewscan);
		// 预计 6张图片
		childViews = new View[6];
		for (int i = 0; i < 6; i++) {
			childViews[i] = View.inflate(this, R.layout.viewpager_views, null);
			// These fields are overwritten on every pass, so after the loop they point at the last
			// page's views.
			mImageView = (ImageView) childViews[i]
					.findViewById(R.id.viewpager_img);
			mDiscription = (TextView) childViews[i]
					.findViewById(R.id.viewpager_discription);
			mImageView
			.setImageResource(Integer.parseInt(mimg));
			mDiscription.setText(" 这是图片描述,印度尼西亚的岛屿，位于马来西亚和苏门答腊东南，婆罗洲（加里曼丹〔Kalimantan〕）南方，巴厘岛西面。爪哇岛仅是印度尼西亚共和国的第四大岛，但拥有全国人口的一半以上，而且在政治上和经济上均处支配地位。面积为132187平方千米（包括近海的马都拉岛）。");
		}
		adapter = new InnerPagerAdapter();

		mViewPager.setAdapter(adapter);
	}

	private class InnerPagerAdapter extends android.support.v4.view.PagerAdapter {
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only detaches the cached view, so instantiateItem can add the same instance again
			// later.
			container.removeView(childViews[position]);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(childViews[position]);
			return childViews[position];
		}

		@Override
		public int getCount() {
			return childViews.length;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Identity comparison works because instantiateItem returns the page view itself as
			// the key.
			return arg0 == arg1;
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
