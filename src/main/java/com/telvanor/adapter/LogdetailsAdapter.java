/*
 * Binds comment entries to rows that show the commenter's avatar and nickname, a date text and the
 * comment body. Each entry map holds a nested "cmtUser" map for the author and an optional
 * "replyUser" map. When a reply target is present, the body is rebuilt as a reply prefix, a
 * clickable nickname span and the comment with faces converted by FaceConversionUtil. Tapping the
 * avatar opens BuddyInfoActivity for the author's "userID", and tapping the row sends the position
 * to the listener set through setViewOnclick. The constructor's list is kept as given and may be
 * null, which getCount treats as zero rows.
 */
package com.telvanor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.telvanor.R;
import com.telvanor.activity.BuddyInfoActivity;
import com.telvanor.helpr.CustomLinkMovementMethod;
import com.telvanor.utils.FaceConversionUtil;
import com.telvanor.utils.Utils;
import com.telvanor.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LogdetailsAdapter extends BaseAdapter {

	private List<Map<String, Object>> mList;
	private LayoutInflater mInflater;
	private Context mContext;
	private AdapterView.OnItemClickListener mListener;
	
	/**
	 * Span over the reply target's nickname. It draws the text blue at alpha 50 of 255. Because
	 * super.updateDrawState is not called, the usual link underline is not applied. A click clears
	 * any selection in the TextView and shows the stored name in a short toast.
	 */
	private class CustomizedClickableSpan extends ClickableSpan {
		String text;

		public CustomizedClickableSpan(String text) {
			this.text = text;
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(Color.BLUE);
			ds.setAlpha(50);
		}

		@Override
		public void onClick(View widget) {
			// The cast relies on the span living in a TextView that holds Spannable text, which is
			// the case for comment_msg_tw once it has been appended to and given a movement
			// method.
			Spannable spannable = (Spannable) ((TextView) widget).getText();
			Selection.removeSelection(spannable);
			Toast.makeText(LogdetailsAdapter.this.mContext, text,
					Toast.LENGTH_SHORT).show();
		}
	}

	public LogdetailsAdapter(Context context, List<Map<String, Object>> mlist) {
		mInflater = LayoutInflater.from(context);
		mContext = context;
		mList = new ArrayList<Map<String, Object>>();
		mList = mlist;
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// sign is a final copy of position so that the row click listener created below can
		// capture it.
		final int sign = position;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_logdetails, null);
			viewHolder.img_logdetailsIcon = (RoundImageView) convertView
					.findViewById(R.id.img_logdetailsicon);
			viewHolder.comment_name_tw = (TextView) convertView
					.findViewById(R.id.logdetails_comment_name_tw);
			viewHolder.comment_time_tw = (TextView) convertView
					.findViewById(R.id.logdetails_comment_time_tw);
			viewHolder.comment_msg_tw = (TextView) convertView
					.findViewById(R.id.logdetails_comment_msg_tw);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Map<String, Object> infos = mList.get(position);
		final Map<String, Object> userInfo = (Map<String, Object>) infos
				.get("cmtUser");

		Map<String, Object> replyInfo = (Map<String, Object>) infos
				.get("replyUser");

		// The name and avatar come from "cmtUser", whose "nickname" must be non-null, and are
		// cleared when it is missing.
		if (!Utils.isNullOrEmpty(userInfo)) {
			viewHolder.comment_name_tw
					.setText(userInfo.get("nickname").toString());
			String path = (String) userInfo.get("headPicPath");
			Utils.DisplayIconImage(path, viewHolder.img_logdetailsIcon);
		} else {
			viewHolder.comment_name_tw.setText("");
			viewHolder.img_logdetailsIcon.setImageDrawable(null);
		}
		// "dateDes" and "comments" must be present and non-null. The plain comment is written
		// first on every bind, so a row with no reply target shows the raw text even on a recycled
		// view that earlier showed a reply.
		viewHolder.comment_time_tw.setText(infos.get("dateDes").toString());
		viewHolder.comment_msg_tw.setText(infos.get("comments").toString());
		// For a reply, replyName must be non-null. The result is the prefix, then the name span
		// covering 0..replyName.length(), then ":" and the converted comment; for example name
		// "Ann" and comment "hi" give the prefix followed by "Ann:hi", with only "Ann" clickable.
		if (!Utils.isNullOrEmpty(replyInfo)) {
			final String replyName = (String) replyInfo.get("nickname");
			SpannableString msg = FaceConversionUtil.getInstace()
					.getExpressionString(mContext,
							infos.get("comments").toString());
			if (!replyInfo.isEmpty() && !replyInfo.equals("0")) {
				SpannableString spStr = new SpannableString(replyName);
				ClickableSpan clickSpan = new CustomizedClickableSpan(replyName);
				spStr.setSpan(clickSpan, 0, replyName.length(),
						Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

				viewHolder.comment_msg_tw.setText("回复@");
				viewHolder.comment_msg_tw.append(spStr);
				viewHolder.comment_msg_tw.append(":");
				viewHolder.comment_msg_tw.append(msg);
				// The custom movement method lets the nickname span receive taps. It is set only
				// on rows with a reply.
				viewHolder.comment_msg_tw
						.setMovementMethod(new CustomLinkMovementMethod());

			} else
				viewHolder.comment_msg_tw.setText(infos.get("comments")
						.toString());
		}

		// Does nothing when the author map is missing or empty; otherwise it passes the author's
		// "userID" as a String extra.
		viewHolder.img_logdetailsIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Utils.isNullOrEmpty(userInfo)) {
					return;
				}
				Intent mIntentBuddyInfo = new Intent(mContext,
						BuddyInfoActivity.class);
				mIntentBuddyInfo.putExtra("userID", userInfo.get("userID")
						.toString());
				mContext.startActivity(mIntentBuddyInfo);
			}
		});

		// Row taps reach the listener with a null parent and sign as both position and id.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onItemClick(null, v, sign, sign);
				}
			}
		});

		return convertView;

	}

	public static class ViewHolder {
		RoundImageView img_logdetailsIcon;
		TextView comment_name_tw;
		TextView comment_time_tw;
		TextView comment_msg_tw;
	}

	/**
	 * The listener handles whole-row taps only; avatar taps are handled inside getView.
	 */
	public void setViewOnclick(AdapterView.OnItemClickListener l) {

		this.mListener = l;
	}

}
