/*
 * Shows a list of daily forecast maps as item_weather rows. Each map supplies "text" for the icon,
 * "day" for a lookup in DataCenter.weekDay, "date" as shown, and "low"/"high" as Fahrenheit
 * strings. The low and high are converted to whole Celsius degrees for the range text.
 */
package com.telvanor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvanor.R;
import com.telvanor.datacenter.DataCenter;
import com.telvanor.utils.Utils;

import java.util.List;
import java.util.Map;

public class WeatherAdapter extends BaseAdapter {

	private List<Map<String, Object>> mList;
	private Context mContext;
	
	public WeatherAdapter(Context context, List<Map<String, Object>> list) {
		mContext = context;
		mList = list;
	}
	
	@Override
	public int getCount() {
		return !Utils.isNullOrEmpty(mList) ? mList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null instead of an entry when the list is null or empty.
		return !Utils.isNullOrEmpty(mList) ? mList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// ViewHolder here resolves to the nested class declared below, not the package-level
		// ViewHolder.
		ViewHolder h;
		if (convertView == null) {
			h = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.item_weather, null);
			h.mImageViewIcon = (ImageView) convertView.findViewById(R.id.imageView1);
			h.mTextViewDay = (TextView) convertView.findViewById(R.id.weather_day);
			h.mTextViewDate = (TextView) convertView.findViewById(R.id.textView_date);
			h.mTextViewWeather = (TextView) convertView.findViewById(R.id.textView_weather);
			convertView.setTag(h);
		} else {
			h = (ViewHolder) convertView.getTag();
		}
		
		Map<String, Object> info = mList.get(position);
		Utils.setWeatherIcon((String)info.get("text"), h.mImageViewIcon);
		h.mTextViewDay.setText(DataCenter.weekDay.get(info.get("day")));
		h.mTextViewDate.setText((String)info.get("date"));
		// "low" and "high" must be numeric strings, or Integer.valueOf throws
		// NumberFormatException. For a low of 50 and a high of 86 the text is "10℃/30℃".
		h.mTextViewWeather.setText(getWeather(Integer.valueOf((String)info.get("low"))) 
								+ "℃/"+ getWeather(Integer.valueOf((String)info.get("high"))) + "℃");
		return convertView;
	}
	
	// Fahrenheit to Celsius
	private int getWeather(int h) {
		// Integer arithmetic truncates: 86 gives 54 * 5 / 9 = 30, while 33 gives 5 / 9 = 0.
		return (h - 32) * 5 / 9;
	}

	public class ViewHolder {
		public TextView mTextViewDay;
		public TextView mTextViewDate;
		public TextView mTextViewWeather;
		public ImageView mImageViewIcon;
	}
}
