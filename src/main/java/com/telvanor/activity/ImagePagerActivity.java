/*
 * A full-screen pager over a list of picture URLs, with a page counter and an optional caption.
 * The adapter makes an ImageDetailFragment for each URL. FragmentStatePagerAdapter keeps only the
 * fragments near the current page. showIndicator runs once after the start page is set, and again
 * on each page change.
 */
package com.telvanor.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.telvanor.R;

import java.util.List;

/**
 * 图片浏览：full-screen pages of ImageDetailFragment over the "image_urls" extra (full URLs),
 * starting at "image_index". The indicator shows "page/count", and the optional "image_name"
 * extra gives each page's caption. A tap on a picture closes the screen.
 */
public class ImagePagerActivity extends FragmentActivity {
	private ViewPager mPager;
	private TextView mIndicator;
	private TextView mIndicatorName;
	private List<String> mUrls;
	private List<String> mNames;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_detail_pager);
		mUrls = (List<String>) getIntent().getSerializableExtra("image_urls");
		mNames = (List<String>) getIntent().getSerializableExtra("image_name");
		int index = getIntent().getIntExtra("image_index", 0);

		mPager = (ViewPager) findViewById(R.id.pager);
		mIndicator = (TextView) findViewById(R.id.indicator);
		mIndicatorName = (TextView) findViewById(R.id.tw_indicatorName);
		mPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {

			@Override
			public int getCount() {
				// A missing "image_urls" extra gives an empty pager instead of a crash.
				return mUrls == null ? 0 : mUrls.size();
			}

			@Override
			public Fragment getItem(int position) {
				return ImageDetailFragment.newInstance(mUrls.get(position));
			}
		});
		mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				showIndicator(position);
			}
		});
		mPager.setCurrentItem(index);
		// ViewPager clamps an out-of-range index, so the indicator reads the page actually shown
		// rather than the extra.
		showIndicator(mPager.getCurrentItem());
	}

	private void showIndicator(int position) {
		int count = mPager.getAdapter().getCount();
		// Shown one-based: position 2 of 5 pictures gives 3 and 5. With no pictures, 0 stands in
		// for the page number.
		mIndicator.setText(getString(R.string.viewpager_indicator, count == 0 ? 0 : position + 1, count));
		// If there are fewer names than URLs, the later pages show no caption.
		mIndicatorName.setText(mNames != null && position < mNames.size() ? mNames.get(position) : "");
	}
}
