/*
 * Shows a row per label name plus one trailing row that reads as an add-label entry, with a delete
 * button on each label row. Clicks on a row's text or its delete button go to the single listener
 * set through setViewOnClick, along with the row position. The listener tells the add row apart by
 * a position equal to the label count, and tells the two buttons apart by the clicked view.
 * deleteData edits the label list held by CommonShareLogInfo.
 */
package com.telvanor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.telvanor.R;
import com.telvanor.model.CommonShareLogInfo;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ShareLabelAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater mInflater;
	private List<Map<String, Object>> mList = new LinkedList<Map<String, Object>>();
	private AdapterView.OnItemClickListener mListener;

	public ShareLabelAdapter(Context context, List<Map<String, Object>> list) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		if (list != null) {
			mList = list;
		}
	}

	@Override
	public int getCount() {
		if (mList == null) {
			return 0;
		}
		// One extra row for the add entry: with 3 labels the count is 4 and position 3 is the add
		// row.
		return mList.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		final int sign = position;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_sharelabel, null);
			viewHolder.tw_itemaddlabel = (TextView) convertView.findViewById(R.id.tw_itemaddlabel);
			viewHolder.btn_itemaddlabel_delete = (Button) convertView.findViewById(R.id.btn_itemaddlabel_delete);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The delete button visibility is set in both branches because a recycled row may come
		// from the other kind.
		if (position == mList.size()) {
			viewHolder.tw_itemaddlabel.setText("添加标签");
			viewHolder.btn_itemaddlabel_delete.setVisibility(View.GONE);
		} else {
			viewHolder.btn_itemaddlabel_delete.setVisibility(View.VISIBLE);
			viewHolder.tw_itemaddlabel.setText(mList.get(position).get("name")
					.toString());
		}
		
		viewHolder.tw_itemaddlabel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					// The AdapterView argument is null, so the listener must not rely on it;
					// position and id are both the row index.
					mListener.onItemClick(null, v, sign, sign);
				}
			}
		});
		viewHolder.btn_itemaddlabel_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onItemClick(null, v, sign, sign);
				}
			}
		});
		return convertView;
	}
	
	/**
	 * Removes by index from the shared label list and writes it back; an index outside the list
	 * throws IndexOutOfBoundsException, and this adapter's observers are not notified.
	 */
	public void deleteData(int position){
		List<Map<String, Object>> list = CommonShareLogInfo.getInstance().getLabelList();
		list.remove(position);
		CommonShareLogInfo.getInstance().setLabelList(list);
	}

	public void setViewOnClick(AdapterView.OnItemClickListener listener) {
		mListener = listener;
	}

	public static class ViewHolder {
		public TextView tw_itemaddlabel;
		public Button btn_itemaddlabel_delete;
	}
}
