/*
 * Holds fixed lookup tables shared across the app: three region arrays (icon, color pair and
 * numeric code) that are read together by index, and maps that turn stored codes and day
 * abbreviations into display labels. A lazily created singleton also remembers the most recent
 * Context passed to getInstance.
 */
package com.telvanor.datacenter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.telvanor.R;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class DataCenter {
	private static DataCenter instance;
	private static Context mContext;
	/**
	 * The icon, color and code arrays have seven entries each and stay aligned by index. For
	 * example, index 1 gives asia_icon, colors {dept_blue, dak_red_black} and code 6, so
	 * reordering one array means reordering all three.
	 */
	public static final int[] stateIcon={R.drawable.southeast_icon,R.drawable.asia_icon,
		R.drawable.oceania_icon,		
		R.drawable.afrika_icon,R.drawable.south_america_icon
		,R.drawable.north_america_icon,
		R.drawable.europe_icon};
	
		public static final int[][] stateColor={{R.color.dak_red_black,R.color.dak_orange},
		                                        {R.color.dept_blue,R.color.dak_red_black},
		                                        {R.color.dark_blue,R.color.dark_gree},
		                                        {R.color.afrika_blue,R.color.afrika_orange},
		                                        {R.color.southamerica_green,R.color.southamerica_orange},
		                                        {R.color.northamerica_blue,R.color.northamerica_red},
		                                        {R.color.europe_blue,R.color.europe_green}};
		
		public static final int[] stateCode={1,6,2,7,5,3,8};
		/**
		 * Keys are the string codes "1" and "2" that the contactType field carries; any other code
		 * looks up to null.
		 */
		public static final Map<String, String> contactsType = new HashMap<String, String>() {
			private static final long serialVersionUID = 1L;

			{
				put("1", "微信");
				put("2", "QQ");
			}
		};
		public static final Map<String, String> weekDay = new HashMap<String, String>() {
			private static final long serialVersionUID = 1L;

			{
				put("Sun", "星期日");
				put("Mon", "星期一");
				put("Tue", "星期二");
				put("Wed", "星期三");
				put("Thu", "星期四");
				put("Fri", "星期五");
				put("Sat", "星期六");
			}
		};
		public static final Map<Integer, String> diverLevel = new HashMap<Integer, String>() {
			private static final long serialVersionUID = 1L;

			{
				put(1, "OW");
				put(2, "AOW");
				put(3, "技潜");
			}
		};
		
		
	/**
	 * Every call overwrites mContext with the caller's context, even when the instance already
	 * exists.
	 */
	public static DataCenter getInstance(Context context){
		mContext=context;
		if(instance==null)
		{
			instance=new DataCenter();
		}
		return instance;
	}
}
