/*
 * Shows one image full screen, taken from the "Image" extra as a drawable resource ID. All touches
 * go to a GestureDetector. A horizontal fling of more than 200 raw pixels either way opens
 * DstnViewScanActivity with the same image and finishes this one. The fling direction only chooses
 * the transition animation pair.
 */
package com.telvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.telvanor.R;
import com.telvanor.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 目的地<景点，美图，服务>浏览图片
 */
public class DstnViewScanNextActivity extends BaseActivity {
	private ImageView mimageView;
	private String mimg;
	private Button mbutton;
	private GestureDetector mGestureDetector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.activity_dstn_viewscan, null);
		addView(view);
		Intent mintent = getIntent();
		new Bundle();
		// The "Image" extra must be present and parse as an int, or the setImageResource call
		// below fails.
		mimg = mintent.getExtras().getString("Image");
		mbutton = (Button) findViewById(R.id.viewspot_scanback);
		mbutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				DstnViewScanNextActivity.this.finish();
			}
		});
		mimageView = (ImageView) findViewById(R.id.viewspot_scanimg);
		mimageView.setImageResource(Integer.parseInt(mimg));

		mGestureDetector = new GestureDetector(this,
				new GestureDetector.SimpleOnGestureListener() {
					// 该方法在屏幕上面滑动的时候被触发()
					@Override
					public boolean onFling(MotionEvent e1, MotionEvent e2,
							float velocityX, float velocityY) {
					
						
						// Uses raw screen x positions of the down and up events. Example: down at
						// 100 and up at 350 gives 250 > 200, so this rightward branch runs. Moves
						// of 200 pixels or less fall through.
						if (e2.getRawX() - e1.getRawX() > 200) {
							// show previous screen
							
							Intent mapIntent = new Intent(
									DstnViewScanNextActivity.this,
									DstnViewScanActivity.class);	
							Bundle newdata = new Bundle();
							newdata.putString("Image", mimg);
							mapIntent.putExtras(newdata);
							startActivity(mapIntent);
							overridePendingTransition(R.anim.activity_start_left, R.anim.activity_close_right);
							// Finishing here means this activity and the pager do not stack up on
							// each other.
							DstnViewScanNextActivity.this.finish();
							return true;
						} else if (e1.getRawX() - e2.getRawX() > 200) {
							// show next screen
							Intent mapIntent = new Intent(
									DstnViewScanNextActivity.this,
									DstnViewScanActivity.class);
							Bundle newdata = new Bundle();
							newdata.putString("Image", mimg);
							mapIntent.putExtras(newdata);
							startActivity(mapIntent);
							overridePendingTransition(R.anim.activity_start_right, R.anim.activity_close_left);
							DstnViewScanNextActivity.this.finish();
							return true;
						}

						// Short or vertical flings are left to SimpleOnGestureListener, which
						// returns false.
						return super.onFling(e1, e2, velocityX, velocityY);
					}
				});
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// Only touches that no child view consumed reach here. Whatever the detector returns is
		// reported as handled or not.
		return mGestureDetector.onTouchEvent(event);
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
