/*
 * Shows destination tips in a list, one string map per tip, with a parallel list of PraiseEntity
 * objects holding the like state at the same index. getCount filters the tip list in place each
 * time it runs: it removes tips whose myTips and status are both "0", together with their praise
 * entries, so both lists stay aligned. getView binds author, text, date, praise count and avatar,
 * and picks the like icon from the praise list. Taps on the like icon and on the delete text go to
 * one listener set through setItemClick.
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

public class CardTipsAdapter extends BaseAdapter{
	private List<Map<String, String>> mTipsList;
	private Activity mContext;
	/**
	 * Receives taps on both the like icon and the delete text; the listener tells them apart by
	 * the view it is given.
	 */
	private AdapterView.OnItemClickListener itemOnclick;
	
	/**
	 * Must be set, and be at least as long as the tip list, before rows are drawn, because getView
	 * reads it by position. Setting it does not trigger a redraw, so set it before setmTipsList.
	 */
	private List<PraiseEntity> mPraiseEnetyList;
	
	public CardTipsAdapter(Activity context) {
		this.mContext = context;
	}

	public void setItemClick(AdapterView.OnItemClickListener itemLstener){
		this.itemOnclick = itemLstener;
	}
	public List<Map<String, String>> getmTipsList() {
		return mTipsList;
	}

	public void setmTipsList(List<Map<String, String>> mTipsList) {
		this.mTipsList = mTipsList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if(!Utils.isNullOrEmpty(mTipsList)){
			// ListView calls getCount often, so this filter runs often and changes the caller's
			// list, which the adapter holds by reference. Every row needs non-null myTips and
			// status values, or equals throws.
			for(int i=0;i<mTipsList.size();i++){
		        String isMyStr = mTipsList.get(i).get("myTips");//是否为用户自己发送的贴士
				String isMyStatuStr = mTipsList.get(i).get("status");//是否通过审核
				if(isMyStr.equals("0") && isMyStatuStr.equals("0")){
					mTipsList.remove(i);
					if(mPraiseEnetyList!=null && i<mPraiseEnetyList.size()){
						mPraiseEnetyList.remove(i);
					}
					// Steps back so the element shifted into slot i is still checked. For [A(0,0),
					// B(1,0)], removing A at i=0 moves B to index 0; i becomes -1 and then 0, B is
					// kept, and the count is 1.
					i--;
				}
			}
			return mTipsList.size();
				
		}else{
			return 0;
		}
		
	}

	@Override
	public Object getItem(int position) {
		return !Utils.isNullOrEmpty(mTipsList)? mTipsList.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams") @Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_dstn_tips,null);
			mHolder.mNickNameTv = (TextView) convertView.findViewById(R.id.dstntips_item_authortv);
			mHolder.mTipsTv = (TextView) convertView.findViewById(R.id.dstntips_item_contexttv);
			mHolder.mDateTv = (TextView) convertView.findViewById(R.id.dstntips_item_datetv);	
			mHolder.mStatusTv=(LinearLayout) convertView.findViewById(R.id.dstntips_item_statell);
			mHolder.mHeadImg = (ImageView) convertView.findViewById(R.id.dstntips_headimg);
			mHolder.mDeleteTv = (TextView) convertView.findViewById(R.id.dstntips_item_deletetv);
			mHolder.mPraiseTv = (TextView) convertView.findViewById(R.id.dstntips_item_praisetv);
			mHolder.mPraiseImg = (ImageView) convertView.findViewById(R.id.desttips_praiseimg);
		    convertView.setVisibility(View.VISIBLE);
			convertView.setTag(mHolder);
		}else {
			mHolder = (ViewHolder) convertView.getTag();
		    convertView.setVisibility(View.VISIBLE);
		}
		mHolder.mNickNameTv.setText(mTipsList.get(position).get("nickname"));
		mHolder.mTipsTv.setText(mTipsList.get(position).get("tips"));
		mHolder.mDateTv.setText(mTipsList.get(position).get("tipsDate"));
		mHolder.mPraiseTv.setText(mTipsList.get(position).get("praise"));
		
		//加载图片
		if(!Utils.isNullOrEmpty(mTipsList.get(position).get("headPicPath"))){
			Utils.DisplayIconImage(mTipsList.get(position).get("headPicPath"), mHolder.mHeadImg);
		}else{
			// Clears the avatar so a recycled row does not show the previous tip's picture.
			mHolder.mHeadImg.setImageDrawable(null);
		}
		
		// entityPraise must parse as an integer: 0 shows the unliked icon, any other value shows
		// the liked one.
		if(Integer.parseInt(mPraiseEnetyList.get(position).getEntityPraise()) == 0){
			mHolder.mPraiseImg.setImageResource(R.drawable.islandsdetail_like);
		}else{
			mHolder.mPraiseImg.setImageResource(R.drawable.islandsdetail_liked);
		}
		mHolder.mPraiseImg.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				if(itemOnclick!=null){
					// The parent argument is null, and the position is passed as both position and
					// id.
					itemOnclick.onItemClick(null,v,position, position);
				}
			}
		});
		mHolder.mDeleteTv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(itemOnclick!=null){
					itemOnclick.onItemClick(null,v,position, position);
				}
			}
		});
		
		//判断是否通过审核,是否是本人的贴士
		mHolder.mDeleteTv.setVisibility(View.GONE);
		// These defaults are reapplied on every bind because rows are recycled. Without them, a
		// row that once showed the user's own unapproved tip would keep the delete text, the
		// hidden like icon and the red text.
		mHolder.mPraiseImg.setVisibility(View.VISIBLE);
		mHolder.mPraiseTv.setTextColor(Color.BLACK);
		String isMyStr = mTipsList.get(position).get("myTips");//是否为用户自己发送的贴士
		String isMyStatuStr = mTipsList.get(position).get("status");//是否通过审核
		if(isMyStr.equals("1")){//自己发的贴士
			// For the user's own unapproved tip, the praise count is replaced by a rejection label
			// in red, and deletion is offered instead of liking.
			if(isMyStatuStr.equals("0")){//贴士未通过审核
				mHolder.mDeleteTv.setVisibility(View.VISIBLE);
				mHolder.mPraiseImg.setVisibility(View.GONE);
				mHolder.mPraiseTv.setText("未通过");
				mHolder.mPraiseTv.setTextColor(Color.RED);
			}
		}else{//别人发的贴士
			if(isMyStr.equals("0") && isMyStatuStr.equals("0")){//别人发的未通过贴士
            	
            }else{//别人发的通过的贴士
            	convertView.setVisibility(View.VISIBLE);
            	
            }
			
		}
		return convertView;
	}
	
	private class ViewHolder{
		TextView mNickNameTv;
		TextView mTipsTv;
		TextView mDateTv;	
		TextView mPraiseTv;
		TextView mDeleteTv;
		ImageView mHeadImg;
		ImageView mPraiseImg;
		LinearLayout mStatusTv;				
		
	}

	public List<PraiseEntity> getmPraiseEnetyList() {
		return mPraiseEnetyList;
	}

	public void setmPraiseEnetyList(List<PraiseEntity> mPraiseEnetyList) {
		this.mPraiseEnetyList = mPraiseEnetyList;
	}
	
	/**
	 * On success, respCode 2200 and 2201 both show respDesc in a short toast; other codes show
	 * nothing. data must be a string map, and a missing respCode throws.
	 */
	RequestCallback myPraiseCallBack=new RequestCallback(){
		@Override
		public void onSuccess(int status, Object data) {
			LogUtils.e("DCC", "这是目的地点赞返回信息==》"+data.toString());
			@SuppressWarnings("unchecked")
			Map<String, String> resultMap=(Map<String, String>) data;
			String mResultCode=resultMap.get("respCode");
			if(mResultCode.equals("2200")){
				Toast.makeText(mContext, resultMap.get("respDesc"),Toast.LENGTH_SHORT).show();
				
			}else if(mResultCode.equals("2201")){
				Toast.makeText(mContext, resultMap.get("respDesc"),Toast.LENGTH_SHORT).show();
				
			}
		}

		@Override
		public void onFinshed(int status, Object data) {
		}	
	};


	
}
