/*
 * Runs the four-page vertical guide. initViews hooks a page-change listener, which stores the
 * current page in index and highlights the matching dot, and a touch listener that ends the guide;
 * initIndexViews then adds the four dots. Any touch on the last page stores "hiker_usered" as
 * true, returns RESULT_OK and finishes. Pressing back instead closes all activities.
 */
package com.telvanor.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telvanor.R;
import com.telvanor.base.BaseActivity;
import com.telvanor.utils.ActivityManager;
import com.telvanor.utils.UtilSharedPreference;
import com.telvanor.view.VerticalLinearLayout;

/**
 *         说明：引导页
 */
public class WelcomePagerActivity extends BaseActivity {
	private LinearLayout mIndexView;
	private VerticalLinearLayout mView;
	/**
	 * Current page, 0 to 3; it starts at 0 to match the first dot, which is drawn white.
	 */
	private int index;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.activity_welcomepager, null);
		addView(view);
		hiddenTitleBar(true);
		hiddenTitleLayout(true);
		setButtonSwitchVisible(false);
		initViews();
		initIndexViews();
	}

	private void initViews() {
		mView = (VerticalLinearLayout) findViewById(R.id.mainView);
		mIndexView = (LinearLayout) findViewById(R.id.layout_index);
		mView.setOnPageChangeListener(new VerticalLinearLayout.OnPageChangeListener() {
			@Override
			public void onPageChange(int currentPage) {
				index = currentPage;
				// The count of 4 must match the dots added in initIndexViews; otherwise getChildAt
				// returns null and the setImageResource call throws NullPointerException.
				for (int i = 0; i < 4; i++) {
					if (currentPage == i) {
						((ImageView) mIndexView.getChildAt(i))
								.setImageResource(R.drawable.white_point);
					} else {
						((ImageView) mIndexView.getChildAt(i))
								.setImageResource(R.drawable.gray_point);
					}
				}
			}
		});
		mView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 最后一页触摸时结束引导
				if (index == 3) {
					UtilSharedPreference.saveBoolean(
							WelcomePagerActivity.this,
							"hiker_usered", true);
					WelcomePagerActivity.this.setResult(RESULT_OK);
					finish();
				}
				// Returning false leaves the event unconsumed, so it still reaches the view's own
				// touch handling.
				return false;
			}
		});
	}

	private void initIndexViews() {
		ImageView image;
		for (int i = 0; i < 4; i++) {
			image = new ImageView(this);
			// 10 px of padding above and below spaces the dots apart vertically.
			image.setPadding(0, 10, 0, 10);
			if (i == 0) {
				image.setImageResource(R.drawable.white_point);
			} else {
				image.setImageResource(R.drawable.gray_point);
			}
			mIndexView.addView(image, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after the base back handling, so every activity tracked by ActivityManager is
		// finished, not only this one.
		ActivityManager.getInstance().finishAllActivity();
	}
}
