/*
 * Shows a list of destination tips, each a string map, with a praise list in which entry i belongs
 * to tip i. Each time getCount runs, it removes in place, from both lists, every tip with myTips
 * "0" whose status is "0" or "2". getView then fills the author, text, date, praise count, avatar
 * and a liked or unliked icon. For the user's own tips with status "0" or "2", it replaces the
 * praise icon with a delete button and a red label. Taps on the praise icon and the delete button
 * both go to the listener set by setItemClick. myPraiseCallBack shows the server's message for a
 * praise request.
 */
package com.telvanor.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telvanor.R;
import com.telvanor.http.RequestCallback;
import com.telvanor.model.PraiseEntity;
import com.telvanor.utils.LogUtils;
import com.telvanor.utils.Utils;

import java.util.List;
import java.util.Map;

/**
 * 
 * destination的tipsBar的adapter
 */
public class DstnTipsAdapter extends BaseAdapter {

	private Activity mContext;
	/**
	 * Modified in place by getCount, so the caller's list shrinks as well.
	 */
	private List<Map<String, String>> mTipsList;
	/**
	 * Must be set and index-aligned with mTipsList before any row is bound, since getView reads
	 * entry position without a check.
	 */
	private List<PraiseEntity> mPraiseEnetyList;
	/**
	 * Receives praise and delete taps with a null parent, and the position passed as both position
	 * and id.
	 */
	private AdapterView.OnItemClickListener itemOnclick;


	/**
	 * RequestCallback 目的地点赞请求返回
	 */
	RequestCallback myPraiseCallBack = new RequestCallback() {

		@Override
		public void onSuccess(int statusCode, Object responseEntity) {
			LogUtils.e("DCC",
					"这是目的地点赞返回信息==》" + responseEntity.toString());
			// The response is treated as a string map whose "respCode" chooses whether to show
			// "respDesc".
			Map<String, String> resultMap = (Map<String, String>) responseEntity;
			String mResultCode = resultMap.get("respCode");
			// Both handled codes show the server's description as a toast, and any other code
			// shows nothing.
			if (mResultCode.equals("2200")) {
				Toast.makeText(mContext, resultMap.get("respDesc"),
						Toast.LENGTH_SHORT).show();
			} else if (mResultCode.equals("2201")) {
				Toast.makeText(mContext, resultMap.get("respDesc"),
						Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onFinshed(int statusCode, Object responseEntity) {
		}
	};

	public DstnTipsAdapter(Activity context) {
		mContext = context;
	}

	public void setItemClick(AdapterView.OnItemClickListener itemLstener) {
		this.itemOnclick = itemLstener;
	}

	public List<Map<String, String>> getmTipsList() {
		return mTipsList;
	}

	public void setmTipsList(List<Map<String, String>> mTipsList) {
		this.mTipsList = mTipsList;
		// Set the praise list first, because setmPraiseEnetyList does not redraw and this call
		// does.
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The filtering runs on every call, and the list view calls getCount often, so removal
		// happens at the first count after the data is set.
		if (!Utils.isNullOrEmpty(mTipsList)) {

			// drop other users' tips that are under review or rejected
			for (int i = 0; i < mTipsList.size(); i++) {
				String isMyStr = mTipsList.get(i).get("myTips");
				String isMyStatuStr = mTipsList.get(i).get("status");
				// For example, a tip with myTips "0" and status "0" is dropped, while any tip with
				// myTips "1" stays whatever its status.
				if (isMyStr.equals("0") && isMyStatuStr.equals("0")) {
					mTipsList.remove(i);
					if (mPraiseEnetyList != null) {
						// The praise entry at the same index is removed so both lists stay
						// aligned.
						mPraiseEnetyList.remove(i);
					}
					// Steps back because the next element has shifted into index i; removing index
					// 2 moves the old index 3 to 2.
					i--;
				} else if (isMyStr.equals("0") && isMyStatuStr.equals("2")) {
					mTipsList.remove(i);
					if (mPraiseEnetyList != null) {
						mPraiseEnetyList.remove(i);
					}
					i--;
				}
			}
			// The count after filtering, which is also the size of mTipsList.
			return mTipsList.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		if (!Utils.isNullOrEmpty(mTipsList)) {
			return mTipsList.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder mHolder;
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_dstn_tips, null);
			mHolder.mNickNameTv = (TextView) convertView
					.findViewById(R.id.dstntips_item_authortv);
			mHolder.mTipsTv = (TextView) convertView
					.findViewById(R.id.dstntips_item_contexttv);
			mHolder.mDateTv = (TextView) convertView
					.findViewById(R.id.dstntips_item_datetv);
			mHolder.mStatusTv = (LinearLayout) convertView
					.findViewById(R.id.dstntips_item_statell);
			mHolder.mHeadImg = (ImageView) convertView
					.findViewById(R.id.dstntips_headimg);
			mHolder.mDeleteTv = (TextView) convertView
					.findViewById(R.id.dstntips_item_deletetv);
			mHolder.mPraiseTv = (TextView) convertView
					.findViewById(R.id.dstntips_item_praisetv);
			mHolder.mPraiseImg = (ImageView) convertView
					.findViewById(R.id.desttips_praiseimg);
			convertView.setVisibility(View.VISIBLE);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
			convertView.setVisibility(View.VISIBLE);
		}


		mHolder.mNickNameTv.setText(mTipsList.get(position).get("nickname"));
		mHolder.mTipsTv.setText(mTipsList.get(position).get("tips"));
		mHolder.mDateTv.setText(mTipsList.get(position).get("tipsDate"));
		// This praise count may be replaced below by a status label for the user's own tips.
		mHolder.mPraiseTv.setText(mTipsList.get(position).get("praise"));
		if (!Utils.isNullOrEmpty(mTipsList.get(position).get("headPicPath"))) {
			Utils.DisplayIconImage(mTipsList.get(position).get("headPicPath"),
					mHolder.mHeadImg);
		} else {
			// Clears the avatar so a recycled view does not keep the previous row's image.
			mHolder.mHeadImg.setImageDrawable(null);
		}

		// getEntityPraise is parsed as an integer: 0 shows the unliked icon, and any other number
		// shows the liked one.
		if (Integer.parseInt(mPraiseEnetyList.get(position).getEntityPraise()) == 0) {
			mHolder.mPraiseImg
					.setImageResource(R.drawable.islandsdetail_like);
		} else {
			mHolder.mPraiseImg
					.setImageResource(R.drawable.islandsdetail_liked);
		}

		mHolder.mPraiseImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (itemOnclick != null) {
					// Both buttons make the same call, so the listener must tell them apart by the
					// view it receives.
					itemOnclick.onItemClick(null, v, position, position);
				}
			}
		});

		mHolder.mDeleteTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (itemOnclick != null) {
					itemOnclick.onItemClick(null, v, position, position);
				}
			}
		});
		// Resets the defaults on every bind, since a recycled view may come from one of the user's
		// own rows that hid the praise icon and coloured the label red.
		mHolder.mDeleteTv.setVisibility(View.GONE);
		mHolder.mPraiseImg.setVisibility(View.VISIBLE);
		mHolder.mPraiseTv.setTextColor(Color.BLACK);
		String isMyStr = mTipsList.get(position).get("myTips");
		String isMyStatuStr = mTipsList.get(position).get("status");
		// Only the user's own tips with status "0" or "2" swap the praise icon for the delete
		// button and a red label; other statuses keep the praise display.
		if (isMyStr.equals("1")) {
			if (isMyStatuStr.equals("0")) {
				mHolder.mDeleteTv.setVisibility(View.VISIBLE);
				mHolder.mPraiseImg.setVisibility(View.GONE);
				mHolder.mPraiseTv.setText("审核中");
				mHolder.mPraiseTv.setTextColor(Color.RED);
			} else if (isMyStatuStr.equals("2")) {
				mHolder.mDeleteTv.setVisibility(View.VISIBLE);
				mHolder.mPraiseImg.setVisibility(View.GONE);
				mHolder.mPraiseTv.setText("驳回");
				mHolder.mPraiseTv.setTextColor(Color.RED);
			}
		} else if (!isMyStr.equals("0") || !isMyStatuStr.equals("0")) {
			convertView.setVisibility(View.VISIBLE);
		}

		return convertView;
	}


	public List<PraiseEntity> getmPraiseEnetyList() {
		return mPraiseEnetyList;
	}

	public void setmPraiseEnetyList(List<PraiseEntity> mPraiseEnetyList) {
		// Does not redraw; the new list is used at the next getCount or getView.
		this.mPraiseEnetyList = mPraiseEnetyList;
	}

	private class ViewHolder {
		TextView mNickNameTv;
		TextView mTipsTv;
		TextView mDateTv;
		LinearLayout mStatusTv;
		ImageView mHeadImg;
		TextView mDeleteTv;
		TextView mPraiseTv;
		ImageView mPraiseImg;
	}

}
