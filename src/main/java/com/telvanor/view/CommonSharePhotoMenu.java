/*
 * Bottom popup that offers three ways to add a picture: choose from the phone's files, choose from
 * destination pictures held in GlobalCache, or take a photo. The file and system-picture buttons
 * are handled here and each opens its own activity. The photograph button is given the caller's
 * listener instead. The system-picture button is hidden when GlobalCache holds no destination
 * pictures, such as before the auto-location popup has committed a list.
 */
package com.telvanor.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.telvanor.R;
import com.telvanor.activity.AddSystemFilePhotoActivity;
import com.telvanor.activity.AddSystemPicsActivity;
import com.telvanor.utils.GlobalCache;
import com.telvanor.utils.Utils;

import java.util.List;
import java.util.Map;

/** 写方案的图片选择弹出框 **/
public class CommonSharePhotoMenu extends PopupWindow implements
		View.OnClickListener {

	private Button btn_selectphonephoto, btn_selectsystemphoto, btn_photogarph,
			btn_cancel;

	private Activity mContext;
	private View mMenuView;
	private Bitmap photo;
	private String picPath;

	public CommonSharePhotoMenu(Activity context, View.OnClickListener itemsOnClick) {

		super(context);

		this.mContext = context;

		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.commonshare_photo_menu, null);
		btn_cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
		btn_selectphonephoto = (Button) mMenuView
				.findViewById(R.id.btn_selectphonephoto);
		btn_selectsystemphoto = (Button) mMenuView
				.findViewById(R.id.btn_selectsystemphoto);
		btn_photogarph = (Button) mMenuView.findViewById(R.id.btn_photograph);
		// Read once at construction, so pictures cached later do not bring the hidden button back.
		List<Map<String, String>> picList = GlobalCache.getInstance()
				.getDstnSystemPics();
		if (Utils.isNullOrEmpty(picList)) {
			btn_selectsystemphoto.setVisibility(View.GONE);
		}

		// 取消按钮
		btn_cancel.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// 销毁弹出框
				dismiss();
			}
		});
		// 设置按钮监听
		btn_selectsystemphoto.setOnClickListener(this);
		// The photograph button alone is routed to the caller, so what it does is decided outside
		// this popup.
		btn_photogarph.setOnClickListener(itemsOnClick);
		btn_selectphonephoto.setOnClickListener(this);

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

				// The top edge of menu_layout marks where the panel begins, and a release above it
				// counts as outside. For example, with a top of 600, a release at y 350 dismisses.
				// Returning true consumes every touch on the root view.
				int height = mMenuView.findViewById(R.id.menu_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});

	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		// Each branch starts its activity and then dismisses; the cancel and photograph buttons
		// never reach this method.
		case R.id.btn_selectphonephoto:
			intent = new Intent(mContext, AddSystemFilePhotoActivity.class);
			mContext.startActivity(intent);
			dismiss();
			break;
		case R.id.btn_selectsystemphoto:
			intent = new Intent(mContext, AddSystemPicsActivity.class);
			mContext.startActivity(intent);
			dismiss();
			break;
		}

	}

}
