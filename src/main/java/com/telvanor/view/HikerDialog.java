/*
 * Shows a modal progress dialog with a close button, where one HikerDialog holds a second
 * HikerDialog instance in pd. showProgressDialog first dismisses and clears any dialog in pd, then
 * creates and shows a new one, and dismissProgressDialog tears it down. getInstance hands out one
 * shared holder, built from the first caller's context.
 */
package com.telvanor.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.telvanor.R;
import com.telvanor.utils.LogUtils;

public class HikerDialog extends Dialog {

	private boolean canClosed = false;
	private HikerDialog pd;
	private static HikerDialog instance = null;
	
	public HikerDialog(Context context, int theme) { 
		super(context, theme);
		setCancelable(true);
		setCanceledOnTouchOutside(false);
		// Keeps the soft keyboard hidden and lets the window resize if the keyboard appears.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	synchronized public static HikerDialog getInstance(Context context){
		if (instance==null) {
			instance = new HikerDialog(context);
		}
		return instance;
	}
	public HikerDialog(Context context) { 
		this(context, R.style.Theme_Dialog);
	}
	
	
	/**
	 * 显示进度条
	 */
	public void showProgressDialog(Context c) {
		showProgressDialog(c, null);
	}

	/**
	 * 显示带关闭按钮的进度条
	 */
	public void showProgressDialog(Context c, View.OnClickListener closeListener) {
		canClosed = false;
		dismissProgressDialog();
		try { 
			if (pd == null)
				pd = createProgressDialog(c, closeListener);
		} catch (WindowManager.BadTokenException e) {
			LogUtils.e(e.getMessage());
		}
	}

	/**
	 * 取消对话框显示
	 */
	public void dismissProgressDialog() {
		if (pd != null && pd.isShowing()) {
			pd.dismiss();
		}
		pd = null;
	}

	private HikerDialog createProgressDialog(Context context, final View.OnClickListener closeListener) {
		HikerDialog dlg = new HikerDialog(context, R.style.Theme_Dialog);
		dlg.show();
		// Calling setCancelable(false) after show stops the back key from closing the progress
		// dialog, overriding the cancelable setting made in the constructor.
		dlg.setCancelable(false);
		View view = View.inflate(context, R.layout.progress_dialog, null);

		Button btn = (Button) view.findViewById(R.id.btnClose);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The close button only forwards the click: it does nothing without a listener and
				// never dismisses the dialog itself.
				if (closeListener != null) {
					closeListener.onClick(v);
				}
			}
		});

		dlg.getWindow().setContentView(view);
		WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
		dlg.getWindow().setAttributes(lp);
		return dlg;
	}
	
	
}
