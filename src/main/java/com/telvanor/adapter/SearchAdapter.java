/*
 * Shows mixed search results in one list of search_item rows, where every row holds both a user
 * layout and a place layout and one of them is hidden per position. setData supplies the results
 * in a fixed order, the search word and five section sizes; getView finds a position's section by
 * comparing it with running sums of those sizes, shows a heading on the first row of each place
 * section, and highlights the search word in titles through setTitleText. The follow button of a
 * user row reports clicks to the listener set by setViewClick.
 */
package com.telvanor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvanor.R;
import com.telvanor.utils.Utils;
import com.telvanor.view.RoundImageView;

import java.util.List;
import java.util.Map;

public class SearchAdapter extends BaseAdapter {
	private Context mcContext;
	private List<Map<String, Object>> mList;
	private AdapterView.OnItemClickListener mListener;
	/**
	 * Read by setTitleText, so setData must run before any row with a title is drawn.
	 */
	private String searchWord;
	/**
	 * Section sizes from setData; they decide which layout and fields each position uses, so they
	 * must match the order of entries in mList.
	 */
	private int countryCount;
	private int destnsCount;
	private int diveSitesCount;
	private int diveShopsCount;
	private int buddyCount;


	public SearchAdapter(Context context, List<Map<String, Object>> list) {
		super();
		this.mcContext = context;
		this.mList = list;
	}

	public void setViewClick(AdapterView.OnItemClickListener listener) {
		mListener = listener;
	}

	/**
	 * recountdata needs at least five values, in the order countries, destinations, dive sites,
	 * dive shops, users; fewer throws ArrayIndexOutOfBoundsException and extra values are ignored.
	 */
	public void setData(List<Map<String, Object>> list, String searchword,
			int... recountdata) {
		mList = list;
		searchWord = searchword;
		countryCount = recountdata[0];
		destnsCount = recountdata[1];
		diveSitesCount = recountdata[2];
		diveShopsCount = recountdata[3];
		buddyCount = recountdata[4];
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null or empty list yields zero rows.
		return !Utils.isNullOrEmpty(mList) ? mList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return !Utils.isNullOrEmpty(mList) ? mList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View contentView, ViewGroup arg2) {
		Viewhoder mViewhoder;
		// Only a new row is inflated and looked up; a recycled row reuses its tagged holder.
		if (contentView == null) {
			mViewhoder = new Viewhoder();
			contentView = View.inflate(mcContext, R.layout.search_item, null);

			mViewhoder.mLayoutDstn = (LinearLayout) contentView
					.findViewById(R.id.layout_search_dstn);
			mViewhoder.mTextViewTypeName = (TextView) contentView
					.findViewById(R.id.type);
			mViewhoder.mImageViewIcon = (ImageView) contentView
					.findViewById(R.id.image_icom_country);
			mViewhoder.mTextViewTitle = (TextView) contentView
					.findViewById(R.id.textview_title);
			mViewhoder.mTextViewDes = (TextView) contentView
					.findViewById(R.id.textview_des);
			mViewhoder.mTextViewbuttom = (TextView) contentView
					.findViewById(R.id.textview_dscount);

			mViewhoder.mLayoutUserInfo = (RelativeLayout) contentView
					.findViewById(R.id.layout_search_userdata);
			mViewhoder.mImageViewHead = (RoundImageView) contentView
					.findViewById(R.id.imageview_search_head);
			mViewhoder.mTextViewName = (TextView) contentView
					.findViewById(R.id.textview_search_username);
			mViewhoder.mImageGender = (ImageView) contentView
					.findViewById(R.id.image_search_gender);
			mViewhoder.mImageFollowed = (ImageView) contentView
					.findViewById(R.id.button_search_sendmsg);
			contentView.setTag(mViewhoder);
		} else {
			mViewhoder = (Viewhoder) contentView.getTag();
		}
		Map<String, Object> map = mList.get(position);

		// User rows are checked first, so any position below buddyCount is drawn as a user
		// whatever the other counts are.
		if (buddyCount > 0 && position < buddyCount) {
			mViewhoder.mLayoutDstn.setVisibility(View.GONE);
			mViewhoder.mLayoutUserInfo.setVisibility(View.VISIBLE);

			Utils.DisplayIconImage((String) map.get("picPath"),
					mViewhoder.mImageViewHead);
			// TextUtils.isEmpty treats null as empty, so a missing gender hides the icon; "0"
			// shows the woman icon and any other value the man icon.
			String mgender = (String) map.get("gender");
			if (!TextUtils.isEmpty(mgender)) {
				mViewhoder.mImageGender.setVisibility(View.VISIBLE);
				if (mgender.equals("0")) {
					mViewhoder.mImageGender
							.setImageResource(R.drawable.my_woman);
				} else {
					mViewhoder.mImageGender
							.setImageResource(R.drawable.my_man);
				}
			} else {
				mViewhoder.mImageGender.setVisibility(View.GONE);
			}

			// "followed" equal to "1" selects the followed icon; every other string selects the
			// other icon.
			if (((String) map.get("followed")).equals("1")) {
				mViewhoder.mImageFollowed
						.setImageResource(R.drawable.my_attentionone);
			} else {

				mViewhoder.mImageFollowed
						.setImageResource(R.drawable.item_myfans_and);
			}

			setTitleText(mViewhoder.mTextViewName,
					(String) map.get("nickname"));
			
			// Reattached on each bind so the captured position is the row shown; the clicked view
			// and position reach the listener, with no parent and the position doubling as id.
			mViewhoder.mImageFollowed.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if(mListener!=null){
						mListener.onItemClick(null, arg0, position, position);
					}
				}
			});
			
		} else {
			mViewhoder.mLayoutUserInfo.setVisibility(View.GONE);
			mViewhoder.mLayoutDstn.setVisibility(View.VISIBLE);
			Utils.DisplayResImage((String) map.get("picPath"),
					mViewhoder.mImageViewIcon);

			// Place sections use cumulative bounds counted from 0 without subtracting buddyCount;
			// with buddyCount 0 and sizes 2 countries, 3 destinations and 1 site, positions 0–1
			// are countries, 2–4 destinations and 5 the site.
			if (countryCount > 0 && position < countryCount) {

				setTitleText(mViewhoder.mTextViewTitle,
						(String) map.get("countryName"));
				mViewhoder.mTextViewDes.setText((String) map.get("des"));
				mViewhoder.mTextViewbuttom.setText((String) map
						.get("destnCount") + "个目的地");

				// The heading is shown only on a section's first row and hidden elsewhere, so a
				// recycled row drops an old heading; in the example above headings appear at
				// positions 0, 2 and 5.
				if (position == 0) {
					mViewhoder.mTextViewTypeName.setText("国家");
					mViewhoder.mTextViewTypeName.setVisibility(View.VISIBLE);
				} else {
					mViewhoder.mTextViewTypeName.setVisibility(View.GONE);
				}

			} else if (destnsCount > 0
					&& position < (countryCount + destnsCount)) {
				setTitleText(mViewhoder.mTextViewTitle,
						(String) map.get("destinationName"));
				mViewhoder.mTextViewDes.setText((String) map.get("des"));
				mViewhoder.mTextViewbuttom.setText("属于"
						+ (String) map.get("countryName"));
				if (position == countryCount) {
					mViewhoder.mTextViewTypeName.setText("目的地");
					mViewhoder.mTextViewTypeName.setVisibility(View.VISIBLE);
				} else {
					mViewhoder.mTextViewTypeName.setVisibility(View.GONE);
				}
			} else if (diveSitesCount > 0
					&& position < (countryCount + destnsCount + diveSitesCount)) {
				setTitleText(mViewhoder.mTextViewTitle,
						(String) map.get("diveSiteName"));
				mViewhoder.mTextViewDes.setText((String) map.get("des"));
				mViewhoder.mTextViewbuttom.setText("属于"
						+ (String) map.get("countryName") + "-"
						+ (String) map.get("destinationName"));
				if (position == countryCount + destnsCount) {
					mViewhoder.mTextViewTypeName.setText("潜点");
					mViewhoder.mTextViewTypeName.setVisibility(View.VISIBLE);
				} else {
					mViewhoder.mTextViewTypeName.setVisibility(View.GONE);
				}
			} else if (diveShopsCount > 0
					&& position < (countryCount + destnsCount + diveSitesCount + diveShopsCount)) {
				setTitleText(mViewhoder.mTextViewTitle,
						(String) map.get("diveShopName"));
				mViewhoder.mTextViewDes.setText((String) map.get("des"));
				mViewhoder.mTextViewbuttom.setText("属于"
						+ (String) map.get("countryName") + "-"
						+ (String) map.get("destinationName"));
				if (position == countryCount + destnsCount + diveSitesCount) {
					mViewhoder.mTextViewTypeName.setText("潜店");
					mViewhoder.mTextViewTypeName.setVisibility(View.VISIBLE);
				} else {
					mViewhoder.mTextViewTypeName.setVisibility(View.GONE);
				}
			}
		}
		return contentView;
	}

	// Highlights the search word in red within the title
	private void setTitleText(TextView mTextView, String str) {

		// Tries the all-lowercase form of the search word, then the all-uppercase form, and the
		// match is case-sensitive: with search word "bali", the title "bali island" colours
		// characters 0–3 red, while "Bali" matches neither form and is shown unstyled.
		int index = str.indexOf(searchWord.toLowerCase());
		if (index == -1) {
			index = str.indexOf(searchWord.toUpperCase());
		}
		if (index != -1) {
			SpannableString spannableString = new SpannableString(str);
			// Three spans cover the title: black before the match, red for the search word's
			// length, black from there to the end.
			spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0,
					index,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(
					new ForegroundColorSpan(Color.RED),
					index,
					searchWord.length() + index,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(
					new ForegroundColorSpan(Color.BLACK),
					searchWord.length() + index,
					str.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			mTextView.setText(spannableString);
		} else {
			mTextView.setText(str);
		}
	}

	/**
	 * Holds the views of both layouts; getView shows mLayoutUserInfo or mLayoutDstn per position
	 * and hides the other.
	 */
	private class Viewhoder {

		public LinearLayout mLayoutDstn;
		public TextView mTextViewTypeName;
		public ImageView mImageViewIcon;
		public TextView mTextViewTitle;
		public TextView mTextViewDes;
		public TextView mTextViewbuttom;

		public RelativeLayout mLayoutUserInfo;
		public RoundImageView mImageViewHead;
		public TextView mTextViewName;
		public ImageView mImageGender;
		public ImageView mImageFollowed;

	}

}
