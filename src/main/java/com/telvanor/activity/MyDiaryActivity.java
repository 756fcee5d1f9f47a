/*
 * Shows the user's favorited dive logs in a swipeable list, loading page 1 of getUserFavoriteLogs
 * at creation and again on every restart. Each response replaces mList, which the adapter reads
 * directly. Tapping a row's delete item sends unFavoriteLog for that row's diveLogID. The row is
 * removed only when the answer arrives, after it has been found again by content. Tapping a row
 * opens LogDetailsActivity with its diveLogID, and a no-data image is shown when the favorites are
 * missing or empty.
 */
package com.telvanor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.telvanor.R;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestGetParameter;
import com.telvanor.utils.Utils;
import com.telvanor.view.LeftFilletImagView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

public class MyDiaryActivity extends Activity {

	private SwipeMenuListView mListView;
	/**
	 * Null until the first response and after an empty one; setmList is the way to replace it,
	 * because the adapter reads this field directly and must be told to refresh.
	 */
	private List<Map<String, Object>> mList;
	private AppAdapter mAdapter;
	/**
	 * Index of the row being unfavorited, shared by the menu listener, requestunFavoriteLog and
	 * callBack.
	 */
	private int mPosition;
	private ImageView mNodataImg;

	/**
	 * Taken from the "userID" extra and sent with every favorites request.
	 */
	private String userId;

	/**
	 * The row leaves the list only after the server answers 1302. mPosition is read at that
	 * moment, so it is first set to the current index of the row sent in requestunFavoriteLog.
	 */
	private  RequestCallback callBack =new RequestCallback() {

		@Override
		public void onSuccess(int status, Object data) {
		}

		@Override
		public void onFinshed(int status, Object data) {
			// A null or empty answer leaves the list untouched.
			if(!Utils.isNullOrEmpty(data)){
				Map<String, String> result=(Map<String, String>) data;
				// 1302: the log was removed from the favorites
				if("1302".equals(result.get("respCode"))){
					// mPosition is an int, so this is List.remove by index, not by object.
					mList.remove(mPosition);
					mAdapter.notifyDataSetChanged();	
					if(Utils.isNullOrEmpty(mList)){
						mNodataImg.setVisibility(View.VISIBLE);
					}
				}
			}
		
		}
	};
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Returning to this screen refetches page 1 and replaces the whole list.
		requestUserLog();
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mydiary);
		Intent mIntent = getIntent();
		userId=mIntent.getStringExtra("userID");
		
		mListView = (SwipeMenuListView)findViewById(R.id.mydiary_listView);
		mNodataImg = (ImageView) findViewById(R.id.nodata_activity);
		// Created before any data exists; getCount reports 0 while mList is null.
		mAdapter = new AppAdapter(this);
		mListView.setAdapter(mAdapter);
		mListView.setDividerHeight(0);
		// Create the swipe menu with a delete item
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				// create "delete" item
				SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
				
				// set item background
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,	0x3F, 0x25)));
				// set item width
				deleteItem.setWidth(dp2px(90));
				// set a icon
				deleteItem.setIcon(R.drawable.ic_delete);
				// add to menu
				menu.addMenuItem(deleteItem);
			}
		};
		// set creator
		mListView.setMenuCreator(creator);

		// listener item click event
		mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
				// The creator adds only one item, so index 0 is always the delete action.
				switch (index) {
				case 0:
					// This must be set before the request, which reads the log ID at this index;
					// the callback later removes this same row.
					mPosition = position;
					//delete
					requestunFavoriteLog();
					updateAdapter();
					break;
				}
				// Returning false lets the swipe menu library close the open menu after the click.
				return false;
			}
		});
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent mDiaryIntent= new Intent(MyDiaryActivity.this,LogDetailsActivity.class);
				// arg2 indexes mList directly, since no header rows are added to the list.
				mDiaryIntent.putExtra("diveLogID",(String)mList.get(arg2).get("diveLogID"));
				startActivity(mDiaryIntent);
			}
		});
		
		// set SwipeListener
		mListView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

			@Override
			public void onSwipeStart(int position) {
				// swipe start
				
			}

			@Override
			public void onSwipeEnd(int position) {
				// swipe end
				
			}
		});

		// initView only starts the first load; all view setup is already done above.
		initView();
	}


	public void initView(){
		requestUserLog();
	}
	
	/**
	 * Converts density-independent pixels to pixels using the current display metrics, truncating
	 * any fraction.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	
	/**
	 * Always asks for page 1, so only the first page of favorites is ever shown; the answer goes
	 * to favoriteDiarycallBack.
	 */
	private void requestUserLog(){			
		RequestGetParameter mParams = new RequestGetParameter();
		mParams.setParams("userID", userId);
		mParams.setParams("pageNum",1);
		RequestBean mHttpRequest = RequestBean.getInstance();
		mHttpRequest.setMethod("getUserFavoriteLogs");
		mHttpRequest.setGetParams(mParams);
		HttpManager.getInstance().httpRequest(this, mHttpRequest, favoriteDiarycallBack, false);	

	}
	
	private final RequestCallback favoriteDiarycallBack = new RequestCallback() {

		@Override
		public void onSuccess(int status, Object data) {
			
			if(!Utils.isNullOrEmpty(data)){
				Map<String, List<Map<String, Object>>> result = (Map<String, List<Map<String, Object>>>) data;
				// A response without a "logs" key changes neither the list nor the no-data image.
				if(result.containsKey("logs")){
					List<Map<String, Object>> list=result.get("logs");
					
					if(!Utils.isNullOrEmpty(list)){
						setmList(list);
						mNodataImg.setVisibility(View.GONE);
					}else{
						// An empty list is stored as null, which getCount and updateAdapter both
						// treat as no data.
						setmList(null);
						mNodataImg.setVisibility(View.VISIBLE);
					}
				}
			}else{
				mNodataImg.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onFinshed(int status, Object data) {
		}
	};
	
	

	
	public List<Map<String, Object>> getmList() {
		return mList;
	}

	/**
	 * Stores the given reference as is and refreshes the adapter.
	 */
	public void setmList(List<Map<String, Object>> mList) {
		this.mList = mList;
		updateAdapter();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The analytics pause and resume calls are paired across onPause and onResume.
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	/**
	 * Can only show the no-data image, never hide it; hiding happens in favoriteDiarycallBack when
	 * rows arrive.
	 */
	private void updateAdapter(){
		if(mList==null){
			mNodataImg.setVisibility(View.VISIBLE);
		}else if(mList.size()<0){
			mNodataImg.setVisibility(View.VISIBLE);
		}
		mAdapter.notifyDataSetChanged();
	}
	
	public class AppAdapter extends BaseAdapter {

		private Activity mContext;
		
		public AppAdapter(Activity context) {
			
			mContext=context;
		}

		@Override
		public int getCount() {
			if (!Utils.isNullOrEmpty(mList)) {
				return mList.size();
			} else{
				return 0;
			}
		}

		@Override
		public Object getItem(int position) {
			// Returns the row's "name" value rather than the row map itself.
			return mList.get(position).get("name");
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position,  View convertView, ViewGroup parent) {
			ViewHolder mHolder;
			
			// Views are recycled: a holder is built once per inflated row, stored as the tag and
			// reused afterwards.
			if (convertView == null) {
				mHolder=new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mydiary,null);
				mHolder.mTextViewStarDate=(TextView)convertView.findViewById(R.id.textView_startdate);
				mHolder.mTextViewDestinationName=(TextView)convertView.findViewById(R.id.textView_destinationName);
				mHolder.mTextViewDiveSiteName=(TextView)convertView.findViewById(R.id.textView_diveSiteName);
				mHolder.mPictureImg=(LeftFilletImagView)convertView.findViewById(R.id.item_timeline_pictureimg2);
				mHolder.mPictureImg.setImageWidth(120);
				mHolder.mPictureImg.setImageHeight(120);
				convertView.setTag(mHolder);
			}else{					
				mHolder=(ViewHolder)convertView.getTag();
			}
	
			mHolder.mTextViewDiveSiteName.setText((String) mList.get(position).get("diveSiteName"));
			mHolder.mTextViewDestinationName.setText((String) mList.get(position).get("destinationName"));
			mHolder.mTextViewStarDate.setText((String) mList.get(position).get("logDate"));
			// the first picture of the log is used as its thumbnail
			List<Map<String, Object>> pics = (List<Map<String, Object>>) mList.get(position).get("pics");
			// The drawable is cleared so that a recycled row without pictures does not keep the
			// previous row's thumbnail.
			if (Utils.isNullOrEmpty(pics)) {
				mHolder.mPictureImg.setImageDrawable(null);
			} else {
				String picNameStr=(String) pics.get(0).get("photoPath");
		
				Utils.DisplayImgImage(picNameStr, mHolder.mPictureImg);
			}
			
			return convertView;
		}
		
		class ViewHolder {
			public TextView mTextViewStarDate;
			public TextView mTextViewDestinationName;
			public TextView mTextViewDiveSiteName;
			public LeftFilletImagView mPictureImg;
		}
		
	}

	/**
	 * The row map is captured before sending, so the answer can find the row even if indices have
	 * shifted meanwhile.
	 */
	private void requestunFavoriteLog(){			
		RequestGetParameter mParams = new RequestGetParameter();
		final Map<String, Object> row = mList.get(mPosition);
		mParams.setParams("diveLogID", (String)row.get("diveLogID"));
		RequestBean mHttpRequest = RequestBean.getInstance();
		mHttpRequest.setMethod("unFavoriteLog");
		mHttpRequest.setGetParams(mParams);
		HttpManager.getInstance().httpRequest(this, mHttpRequest, new RequestCallback() {

			@Override
			public void onSuccess(int status, Object data) {
				callBack.onSuccess(status, data);
			}

			@Override
			public void onFinshed(int status, Object data) {
				// indexOf matches by equals, which for maps means the same entries. Example: with
				// rows A, B, C, deleting B (index 1) and then A, if A's answer arrives first it
				// removes index 0, and B's answer then finds B at index 0. If the row is gone or
				// mList is null, the answer is ignored.
				int index = mList == null ? -1 : mList.indexOf(row);
				if (index < 0) {
					return;
				}
				mPosition = index;
				callBack.onFinshed(status, data);
			}
		}, false);		
	}
	
}
