/*
 * Bottom popup menu of actions on one dive log. Cancel and delete are handled here, while the
 * comment, edit-log and delete-comment clicks go to the caller's listener. editLog and editComment
 * decide which of those buttons are made visible. Deleting lowers a per-date dive counter, removes
 * local database rows and asks the server to delete the log; the server callback then finishes the
 * host activity.
 */
package com.telvanor.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.telvanor.R;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestGetParameter;
import com.telvanor.sqlite.DatabaseManager;
import com.telvanor.utils.GlobalCache;
import com.telvanor.utils.Utils;

import java.util.Map;

public class LogDetailsMenu extends PopupWindow implements View.OnClickListener {

	private Activity mContext;
	private String logID;
	private String logDate;
	private String dataBaseId;
	private View mMenuView;
	private Button btn_cancel;
	private Button btn_comment;
	private Button btn_deletecomment;
	private Button btn_editlog;
	private Button btn_deletelog;

	/**
	 * Any of logID, logDate and dataBaseId may be null, and each null one skips its own part of
	 * the delete.
	 */
	public LogDetailsMenu(Activity context, String logID, String logDate, String dataBaseId, View.OnClickListener clickListener) {
		super(context);
		this.mContext = context;
		this.logID = logID;
		this.dataBaseId = dataBaseId;
		this.logDate = logDate;
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.logdetails_bottom_menu, null);
		btn_deletecomment = (Button) mMenuView.findViewById(R.id.btn_deletecomment);
		btn_comment = (Button) mMenuView.findViewById(R.id.btn_commentlog);
		btn_editlog = (Button) mMenuView.findViewById(R.id.btn_editlog);
		btn_cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
		btn_deletelog = (Button) mMenuView.findViewById(R.id.btn_deletelog);
		// 取消按钮
		btn_cancel.setOnClickListener(this);
		btn_comment.setOnClickListener(clickListener);
		btn_editlog.setOnClickListener(clickListener);
		btn_deletecomment.setOnClickListener(clickListener);
		// 删除日志按钮
		btn_deletelog.setOnClickListener(this);

		// 设置弹出窗口的视图
		this.setContentView(mMenuView);
		// 设置宽高
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗口可点击
		this.setFocusable(true);
		// 设置弹出窗口动画
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable颜色为透明
		ColorDrawable dw = new ColorDrawable(0);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// A release above the top of menu_layout, over the transparent part of the popup,
				// dismisses it; returning true consumes every touch on the content view.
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

	public void editLog() {
		btn_editlog.setVisibility(View.VISIBLE);
		btn_deletelog.setVisibility(View.VISIBLE);
	}

	public void editComment(String userID, boolean ifDelete) {
		btn_comment.setVisibility(View.VISIBLE);
		// The delete-comment button appears for the comment's own author, or whenever the caller
		// passes ifDelete.
		if (GlobalCache.getInstance().getUserId().equals(userID) || ifDelete)
			btn_deletecomment.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.btn_cancel:
			dismiss();
			break;
		case R.id.btn_deletelog:
			// 年月日数量-1
			if (logDate != null) {
				// Lowers by one the dive count stored for this log's date.
				int count = Utils.getDiveCount(logDate);
				Utils.saveDiveCount(logDate, count - 1);
			}
			// 删除数据库中的日志
			if (dataBaseId != null) {
				DatabaseManager manager = DatabaseManager.getInstance(mContext);
				manager.deleteALog(dataBaseId);
				// finish only schedules the activity to close, so the later steps of this branch
				// still run, including the server request.
				mContext.finish();
			}
			// 删除本地数据
			if (logID != null) {
				DatabaseManager manager = DatabaseManager.getInstance(mContext);
				manager.deleteADataLog(logID);
				mContext.finish();
			}
			// 删除服务端日志数据
			requestDeleteLog();
			dismiss();
			break;
		default:
			break;
		}
	}

	private RequestCallback callBack = new RequestCallback() {

		@Override
		public void onSuccess(int actionId, Object responseObject) {
			// Only respCode 8000 counts as success; it shows a toast and finishes the activity,
			// which the local delete may already have done.
			if (!Utils.isNullOrEmpty(responseObject)) {
				Map<String, String> resultMap = (Map<String, String>) responseObject;
				String code = resultMap.get("respCode");
				if (code.equals("8000")) {
					Toast.makeText(mContext, "删除日志成功", Toast.LENGTH_LONG).show();
					mContext.finish();
				}
			}
		}

		@Override
		public void onFinshed(int actionId, Object responseObject) {
		}

	};

	private void requestDeleteLog() {
		if (!TextUtils.isEmpty(logID)) {
			RequestGetParameter getParams = new RequestGetParameter();
			// The log id goes in as the diveLogID query parameter and delLog as the method, and
			// the request is then handed to HttpManager with this menu's callback.
			getParams.setParams("diveLogID", logID);
			RequestBean requestBean = RequestBean.getInstance();
			requestBean.setMethod("delLog");
			requestBean.setGetParams(getParams);
			HttpManager.getInstance().httpRequest(mContext, requestBean, callBack, false);
		}
	}
}
