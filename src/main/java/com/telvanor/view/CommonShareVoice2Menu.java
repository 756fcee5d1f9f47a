/*
 * Bottom popup for the recorded voice note held as the dive voice in CommonShareLogInfo. Play
 * passes it to SoundUse and closes the popup. Delete removes it through SoundUse, clears the
 * stored value and turns the caller's TextView back into the record prompt. Re-record goes to the
 * caller's listener.
 */
package com.telvanor.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telvanor.R;
import com.telvanor.model.CommonShareLogInfo;
import com.telvanor.utils.SoundUse;

/** 写方案的声音播放弹出框 **/
public class CommonShareVoice2Menu extends PopupWindow implements
		View.OnClickListener {

	private Activity mContext;
	private View mMenuView;
	private TextView tw;
	private SoundUse mSoundUse;

	public CommonShareVoice2Menu(Activity context,
			View.OnClickListener itemsOnClick, TextView tw) {

		super(context);

		this.mContext = context;
		this.tw = tw;
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.commonshare_voice2_menu, null);
		// Each popup creates its own SoundUse, which is used for playback, stopping and deletion.
		mSoundUse = new SoundUse();
		// 设置按钮监听
		mMenuView.findViewById(R.id.btn_voice2play).setOnClickListener(this);
		mMenuView.findViewById(R.id.btn_voice2delete).setOnClickListener(this);
		mMenuView.findViewById(R.id.btn_voice2cancel).setOnClickListener(this);
		mMenuView.findViewById(R.id.btn_voice2again).setOnClickListener(itemsOnClick);

		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可获取焦点
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个透明的ColorDrawable
		ColorDrawable dw = new ColorDrawable(0);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				int height = mMenuView.findViewById(R.id.menu_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						// Closing by a touch above the panel also stops playback, while the cancel
						// button only dismisses.
						dismiss();
						mSoundUse.stopplay();
					}
				}
				return true;
			}
		});

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_voice2play:
			// The popup closes right after playback starts, so the stop in the outside-touch
			// handler cannot run for this playback.
			mSoundUse.startplay(CommonShareLogInfo.getInstance().getDiveVoice());
			dismiss();
			break;
		case R.id.btn_voice2delete:
			deleteMedia(tw);
			break;
		case R.id.btn_voice2cancel:
			dismiss();
			break;
		}
	}
    /**删除语音*/
	public void deleteMedia(TextView tw) {
		// The voice is deleted before its reference is cleared, so the delete call still receives
		// the old value.
		mSoundUse.delect(CommonShareLogInfo.getInstance().getDiveVoice());
		CommonShareLogInfo.getInstance().setDiveVoice(null);
		tw.setText("录制语音");
		// tw must already have layout parameters, which means it must belong to a layout. Its
		// width goes back to wrap content and its background to commonsharelog_bg before the popup
		// closes.
		ViewGroup.LayoutParams layoutParams = tw.getLayoutParams();
		layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		tw.setLayoutParams(layoutParams);
		tw.setBackgroundDrawable(mContext.getResources().getDrawable(
				R.drawable.commonsharelog_bg));
		dismiss();
	}

}
