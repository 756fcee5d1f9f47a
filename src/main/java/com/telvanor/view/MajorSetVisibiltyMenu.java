/*
 * Presents a 0–60 metre visibility slider in a full-width popup, starting from MajorLogInfo's
 * stored dive visibility. Each slider change updates the visibilty field and the label inside the
 * popup. The finish button writes the value with an "m" suffix into the caller's TextView, saves
 * it to MajorLogInfo, and dismisses the popup. The caller is responsible for showing the popup;
 * the class itself provides no position helper.
 */
package com.telvanor.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.telvanor.R;
import com.telvanor.model.MajorLogInfo;

public class MajorSetVisibiltyMenu extends PopupWindow implements OnClickListener {
	private View mMenuView;
	private TextView tw, tw_visibiltyshow;
	private Activity mActivity;
	private SeekBar mSeekBarVisibilty;
	/**
	 * Visibility in metres, from 0 to 60 as set by the slider max; it is saved only in onClick.
	 */
	private int visibilty = 0;

	@SuppressLint("InflateParams")
	public MajorSetVisibiltyMenu(Activity context, TextView textView) {
		super(context);
		mActivity = context;
		tw = textView;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.majorsetvisibilty_menu, null);
		mMenuView.findViewById(R.id.button_visibilty_finish).setOnClickListener(this);
		tw_visibiltyshow = (TextView) mMenuView.findViewById(R.id.tw_visibiltyshow);
		mSeekBarVisibilty = (SeekBar) mMenuView.findViewById(R.id.seekBar_visibilty);
		mSeekBarVisibilty.setMax(60);
		visibilty = MajorLogInfo.getInstance().getDiveVisibilty();

		// Set before the listener exists, so the label is not updated by a callback; the next line
		// writes it directly.
		mSeekBarVisibilty.setProgress(visibilty);
		tw_visibiltyshow.setText("能见度(" + visibilty + "m)");
		setContentView(mMenuView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		// Color zero has zero alpha, giving a transparent popup background.
		@SuppressWarnings("deprecation")
		ColorDrawable dw = new ColorDrawable(0000000000);
		setBackgroundDrawable(dw);
		// Registered after all setup, so none of the constructor's calls above triggers it.
		mSeekBarVisibilty.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				visibilty = progress;
				tw_visibiltyshow.setText("能见度(" + visibilty + "m)");

				mSeekBarVisibilty.setProgress(visibilty);
			}
		});
	}

	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.button_visibilty_finish:
			// The suffix goes to the caller's view only; MajorLogInfo stores the bare integer.
			tw.setText(String.valueOf(visibilty) + "m");
			MajorLogInfo.getInstance().setDiveVisibilty(visibilty);
			dismiss();
			break;
		default:
			break;
		}
	}

}
