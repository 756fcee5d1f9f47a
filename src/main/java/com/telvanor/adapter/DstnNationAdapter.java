/*
 * Backs an expandable list whose groups and children are fixed strings built in the constructor:
 * five group names, each with the same four-entry child list. Every group and child view is built
 * fresh on each call from getTextView, and the passed convertView is not reused. Only the last
 * child of a group is highlighted yellow and responds to taps, which open DstnNationDetailActivity
 * without extras. Group and child ids are their positions.
 */
package com.telvanor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvanor.activity.DstnNationDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * destination目的地，分设
 */
public class DstnNationAdapter extends BaseExpandableListAdapter {
	private String[] armTypes = new String[] { "泰国", "印尼", "马来西亚", "越南", "新加坡" };
	private String[][] arms = new String[][] {
			new String[] { "海螺湾", "薄荷", "国家详情" },
			new String[] { "海螺湾", "薄荷", "国家详情" },
			new String[] { "海螺湾", "薄荷", "国家详情" } };
	/**
	 * Used to create every view and to start the detail activity.
	 */
	private Context mContext;

	// 组列表
	private List<String> groupArray;
	/**
	 * Index-aligned with groupArray: entry i holds the children of group i.
	 */
	private List<List<String>> childArray;

	public DstnNationAdapter(Context context) {
		mContext = context;
		groupArray = new ArrayList<String>();
		childArray = new ArrayList<List<String>>();
		groupArray.add("泰国");
		groupArray.add("韩国");
		groupArray.add("日本");
		groupArray.add("新加坡");
		groupArray.add("马来西亚");

		// One list instance serves all groups, so every group shows the same four children, and
		// changing this list changes all of them at once.
		List<String> tempArray = new ArrayList<String>();
		tempArray.add("铜锣湾");
		tempArray.add("热浪岛");
		tempArray.add("卡帕莱岛");
		tempArray.add("国家详情");
		// Adds one child list per group, keeping childArray as long as groupArray.
		for (int i = 0; i < groupArray.size(); i++) {
			childArray.add(tempArray);
		}
	}

	// 组视图
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// A new row is built for each call, so a recycled convertView never carries stale text or
		// colour.
		LinearLayout ll = new LinearLayout(mContext);
		ll.setOrientation(LinearLayout.HORIZONTAL);
		TextView textView = getTextView();
		textView.setBackgroundColor(Color.BLUE);
		textView.setText(getGroup(groupPosition).toString());
		ll.addView(textView);
		return ll;
	}

	// 获取指定组位置处的组数据
	public Object getGroup(int groupPosition) {
		// Returns the group's name, which getGroupView shows as text.
		return groupArray.get(groupPosition);
	}

	// 获取组的个数
	public int getGroupCount() {
		return groupArray.size();
	}

	// 获取指定组中的子元素个数
	public int getChildrenCount(int groupPosition) {
		// Every group here has 4 children, since all share the same list.
		return childArray.get(groupPosition).size();
	}

	public long getChildId(int groupPosition, int childPosition) {
		// Child ids repeat across groups; for example, the third child of every group has id 2.
		return childPosition;
	}

	// 获取指定组中的指定子元素数据。
	public Object getChild(int groupPosition, int childPosition) {
		return childArray.get(groupPosition).get(childPosition);
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	private TextView getTextView() {
		// Full width and 64 pixels tall; the same parameters serve both group and child rows.
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 64);
		TextView textView = new TextView(mContext);
		textView.setLayoutParams(lp);
		textView.setGravity(Gravity.CENTER);
		textView.setPadding(36, 0, 0, 0);
		// The size is in scaled pixels, the default unit of setTextSize.
		textView.setTextSize(20);
		return textView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		TextView tv = getTextView();
		tv.setTextColor(Color.BLACK);
		tv.setText(getChild(groupPosition, childPosition).toString());
		// Only the final entry of each group gets the yellow background.
		if (isLastChild) {
			tv.setBackgroundColor(Color.YELLOW);
		}
		if (isLastChild) {
			// Other children get no listener; because each view is new, no earlier listener can
			// remain on them.
			tv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent mNationDetail = new Intent(mContext,
							DstnNationDetailActivity.class);
					mContext.startActivity(mNationDetail);
				}
			});
		}
		return tv;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public boolean hasStableIds() {
		// True is consistent here because the contents never change after construction, so each
		// position keeps its id.
		return true;
	}

	private View getGenericView(String string) {
		// Layout parameters for the ExpandableListView
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, 64);

		TextView text = new TextView(mContext);
		text.setLayoutParams(layoutParams);
		// Center the text
		text.setGravity(Gravity.CENTER);
		text.setBackgroundColor(Color.BLUE);
		// Set the text starting position
		text.setPadding(36, 0, 0, 0);
		text.setText(string);
		return text;
	}

}
