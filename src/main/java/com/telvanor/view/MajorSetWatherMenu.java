/*
 * Shows a popup of six tappable weather rows, each tied to one fixed label and one matching icon.
 * The constructor makes this class the click listener for all six rows. onClick looks up the
 * tapped row by id, saves that row's label string as the dive weather in MajorLogInfo, sets the
 * matching drawable on the caller's ImageView, and dismisses the popup. Unlike the slider popups,
 * nothing is held in a field between the tap and the save; each row commits at once.
 */
package com.telvanor.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.telvanor.R;
import com.telvanor.model.MajorLogInfo;

public class MajorSetWatherMenu extends PopupWindow implements OnClickListener {

	private View mMenuView;
	private ImageView img;
	private Activity mActivity;

	@SuppressLint("InflateParams")
	public MajorSetWatherMenu(Activity context, ImageView img_setwather) {
		super(context);
		mActivity = context;
		img = img_setwather;
		LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.majorsetwather_menu, null);
		// Every row shares this one listener, so the switch in onClick is the only place that maps
		// a row to its weather.
		mMenuView.findViewById(R.id.layout_duoyun).setOnClickListener(this);
		mMenuView.findViewById(R.id.layout_fenglang).setOnClickListener(this);
		mMenuView.findViewById(R.id.layout_qingtian).setOnClickListener(this);
		mMenuView.findViewById(R.id.layout_yintian).setOnClickListener(this);
		mMenuView.findViewById(R.id.layout_yutian).setOnClickListener(this);
		mMenuView.findViewById(R.id.layout_youwu).setOnClickListener(this);
		setContentView(mMenuView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		// A color value of zero makes the popup background transparent.
		@SuppressWarnings("deprecation")
		ColorDrawable dw = new ColorDrawable(0000000000);
		setBackgroundDrawable(dw);
	}

	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.btn_count_cancle:
			dismiss();
			break;
		case R.id.layout_duoyun:
			// Only the label string is kept in MajorLogInfo; the icon changes only the caller's
			// view, so both must be updated together here.
			MajorLogInfo.getInstance().setDiveWeather("多云");
			img.setImageResource(R.drawable.wather_duoyun);
			dismiss();
			break;
		case R.id.layout_yintian:
			MajorLogInfo.getInstance().setDiveWeather("阴天");
			img.setImageResource(R.drawable.wather_yintian);
			dismiss();
			break;
		case R.id.layout_fenglang:
			MajorLogInfo.getInstance().setDiveWeather("风浪");
			img.setImageResource(R.drawable.wather_fenglang);
			dismiss();
			break;
		case R.id.layout_yutian:
			MajorLogInfo.getInstance().setDiveWeather("雨天");
			img.setImageResource(R.drawable.wather_yutian);
			dismiss();
			break;
		case R.id.layout_youwu:
			MajorLogInfo.getInstance().setDiveWeather("有雾");
			img.setImageResource(R.drawable.wather_youwu);
			dismiss();
			break;
		case R.id.layout_qingtian:
			MajorLogInfo.getInstance().setDiveWeather("晴天");
			img.setImageResource(R.drawable.wather_qingtian);
			dismiss();
			break;
		// Ids that match no case change nothing and leave the popup open.
		default:
			break;
		}
	}
}
