/*
 * Static helpers for an Android app. They cover emptiness checks, string joining, sizing a
 * ListView to its content, and image display through Universal Image Loader with one shared
 * placeholder and cache setup. They also keep small per-user records written with FileCacheUtils
 * under the data folder of RESOURCE_DIRECTORY. The dive-count methods share the file name pattern
 * dive_count_<date>_<userId> and use getDateCount to judge how old a record is, while praise
 * status is kept per destination and user. The only mutable shared state is lastClickTime, used by
 * the click debounce.
 */
package com.telvanor.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvanor.R;
import com.telvanor.activity.HtmlActivity;
import com.telvanor.http.HttpConstant;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Utils {
	
	/**
	 * 判断是否空
	 * @param obj
	 * @return
	 */
	public static boolean isNullOrEmpty(Object obj) {  
	        if (obj == null)  
	            return true;  
	  
	        if (obj instanceof CharSequence)  
	            return ((CharSequence) obj).length() == 0;  
	  
	        if (obj instanceof Collection)  
	            return ((Collection) obj).isEmpty();  
	  
	        if (obj instanceof Map)  
	            return ((Map) obj).isEmpty();  
	  
	        // Object arrays are handled recursively: an array counts as empty when it has no
	        // elements or every element is itself null or empty, so {null, ""} gives true and
	        // {null, "a"} gives false. Primitive arrays such as int[] are not Object[] and fall
	        // through to false.
	        if (obj instanceof Object[]) {  
	            Object[] object = (Object[]) obj;  
	            if (object.length == 0) {  
	                return true;  
	            }  
	            boolean empty = true;  
	            for (int i = 0; i < object.length; i++) {  
	                if (!isNullOrEmpty(object[i])) {  
	                    empty = false;  
	                    break;  
	                }  
	            }  
	            return empty;  
	        }  
	        return false;  
	    }
	
	/**
	 * 计算高度
	 * @param listView
	 */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
    	// Without an adapter there is nothing to measure, so the current height is left unchanged.
    	ListAdapter listAdapter = listView.getAdapter();  
        if (listAdapter == null) {  
            return;  
        }  
        int totalHeight = 0;  
        int len = listAdapter.getCount();
        for(int i=0;i<len;i++) {  
            // Passing null as convertView makes the adapter build a fresh view for every row, so
            // each row's true height is measured.
            View listItem = listAdapter.getView(i, null, listView);  
            // measure(0,0) passes UNSPECIFIED for both dimensions, so each row reports its natural
            // height.
            listItem.measure(0,0);  
            totalHeight += listItem.getMeasuredHeight();  
        }  
        ViewGroup.LayoutParams params = listView.getLayoutParams();  
        // Dividers sit only between rows, hence count minus one. For example, three rows of 100 px
        // with a 2 px divider give 300 + 2*2 = 304. The view must already have layout params, so
        // it has to be attached to a parent.
        params.height = totalHeight+ (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));  
        listView.setLayoutParams(params);  
    }
    
    
    /**
     * 将list转换成字符串
     */
    public static String listToString(List<String> list) {
    	if(list!=null) {
    		StringBuilder sb = new StringBuilder();
			// The flag puts a separator before every item except the first, which avoids a
			// trailing comma.
			boolean start = false;
			for (String s:list) {
				if(start)
					sb.append(",");
				else 
					start = true;
				sb.append(s);
			}
			Log.d("TAG",sb.toString());
			return sb.toString();
    	}else {
    		return null;
    	}
    }
    
    /**
	 * 获取网落图片资源
	 * @param url
	 * @return
	 */
	public static Bitmap getHttpBitmap(String url)throws IOException{
		// Blocking network call, so it must run off the main thread. It returns null when the
		// response code is not 200 or when BitmapFactory cannot decode the body.
		Bitmap bitmap = null;
		URL myFileUrl = new URL(url);
		HttpURLConnection conn = (HttpURLConnection)myFileUrl.openConnection();
		// Five seconds covers opening the connection and each read.
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(5000);
		// The nested finally blocks close the stream and disconnect even if decoding throws.
		try {
			conn.setRequestMethod("GET");
			if(conn.getResponseCode() == 200){
				InputStream is = conn.getInputStream();
				try {
					bitmap = BitmapFactory.decodeStream(is);
				} finally {
					is.close();
				}
			}
		} finally {
			conn.disconnect();
		}
		return bitmap;
	}
	
	
	
	/**
	 * 加载图片图片
	 */
	public static void DisplayImage(String url,ImageView v){
		if(TextUtils.isEmpty(url)){
			v.setImageResource(R.drawable.loadding_100x100);
			return;
		}
		v.setVisibility(View.VISIBLE);
		// The placeholder is shown while loading and on failure. Results are cached in memory and
		// on disk, and RGB_565 drops alpha, using two bytes per pixel instead of four. The shared
		// ImageLoader singleton must be initialised before this call.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.loadding_100x100)
			.showImageOnFail(R.drawable.loadding_100x100)
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
		ImageLoader.getInstance().displayImage(url, v, options);
	}
	
	/**
	 * 加载图片图片
	 */
	public static void DisplayIconImage(String url,ImageView v){
		if(TextUtils.isEmpty(url)){
			v.setImageResource(R.drawable.loadding_100x100);
		}else{
			// Relative names from the server are turned into full addresses by prefixing the icon
			// path constant.
			url = HttpConstant.TELVANOR_SERVER_ICONPATH + url;
			v.setVisibility(View.VISIBLE);
			DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loadding_100x100)
				.showImageOnFail(R.drawable.loadding_100x100)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
			ImageLoader.getInstance().displayImage(url, v, options);
		}
	}
	
	/**
	 * 加载图片图片
	 */
	public static void DisplayResImage(String url,ImageView v){
		if(TextUtils.isEmpty(url)){
			v.setImageResource(R.drawable.loadding_100x100);
		}else{
			// Same flow as DisplayIconImage, but with the resource-image path prefix.
			url = HttpConstant.TELVANOR_SERVER_RESIMAGEPATH + url;
			v.setVisibility(View.VISIBLE);
			DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loadding_100x100)
				.showImageOnFail(R.drawable.loadding_100x100)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
			ImageLoader.getInstance().displayImage(url, v, options);
		}
	}
	
	/**
	 * 加载图片图片
	 */
	public static void DisplayImgImage(String url,ImageView v){
		if(TextUtils.isEmpty(url)){
			v.setImageResource(R.drawable.loadding_100x100);
		}else{
			// Same flow as DisplayIconImage, but with the img path prefix.
			url = HttpConstant.TELVANOR_SERVER_IMGPATH + url;
			v.setVisibility(View.VISIBLE);
			DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loadding_100x100)
				.showImageOnFail(R.drawable.loadding_100x100)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
			ImageLoader.getInstance().displayImage(url, v, options);
		}
	}
	
	/**
	 * 加载图片图片
	 */
	public static void DisplayLogDetailsImage(String url,ImageView v){
		if(TextUtils.isEmpty(url)){
			v.setImageResource(R.drawable.loadding_100x100);
		}else{
			v.setVisibility(View.VISIBLE);
			DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loadding_100x100)
				.showImageOnFail(R.drawable.loadding_100x100)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
			// The prefix is added inside the call, so the local url stays relative; the result
			// matches DisplayImgImage.
			ImageLoader.getInstance().displayImage(HttpConstant.TELVANOR_SERVER_IMGPATH + url, v, options);
		}
	}
	
	/**
	 * 加载图片图片
	 */
	public static void DisplayDrawableImage(Object id, ImageView v){
		if(id == null){
			v.setImageResource(R.drawable.loadding_100x100);
		}else{
			// id must be a boxed Integer resource id, since int arguments are autoboxed; any other
			// type fails the cast.
			v.setImageResource((Integer)id);
		}
	}
	
	/**
	 * 加本地图片图片
	 */
	public static void DisplayContentImage(String url, ImageView v){
		if(TextUtils.isEmpty(url)){
			v.setImageResource(R.drawable.loadding_100x100);
		}else{
			DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.loadding_100x100)
			.showImageOnFail(R.drawable.loadding_100x100)
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
			url = "content://" + url;
			ImageLoader.getInstance().displayImage(url, v, options);
		}
	}
	
	/**
	 * 加本地图片图片
	 */
	public static void DisplayFileImage(String url, ImageView v){
		if(TextUtils.isEmpty(url)){
			v.setImageResource(R.drawable.loadding_100x100);
		}else{
			v.setVisibility(View.VISIBLE);
			DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.loadding_100x100)
			.showImageOnFail(R.drawable.loadding_100x100)
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
			url = "file://" + url;
			ImageLoader.getInstance().displayImage(url, v, options);
		}
	}
	
	/**
	 * 加assets文件夹的图片图片
	 */
	public static void DisplayAssetsImage(String url, ImageView v){
		if(TextUtils.isEmpty(url)){
			v.setImageResource(R.drawable.loadding_100x100);
		}else{
			DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.loadding_100x100)
			.showImageOnFail(R.drawable.loadding_100x100)
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
			url = "assets://" + url;
			ImageLoader.getInstance().displayImage(url, v, options);
		}
	}
	
	/**
	 * 保存当前次数
	 */
	public static void saveDiveCount(String date, int count) {
		// A count of zero is never written, so an earlier non-zero record for that date stays on
		// disk.
		if(count!=0) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("count", count);
			map.put("date", date);
			String resourceDirectory = FileConstants.RESOURCE_DIRECTORY+"data/";
			// The key combines date and user id, so each user has one record per day.
			String fileName = "dive_count"+"_"+date+"_"+GlobalCache.getInstance().getUserId();
			FileCacheUtils.writeObject(resourceDirectory, fileName, map);
		}
	}
	
	/**
	 * 获取当天次数
	 */
	public static int getDiveCount(String endDate){
		Map<String,Object> map = getDiveCountInfo(endDate);
		if(Utils.isNullOrEmpty(map)) {
			return 0;
		}
		String startdate = (String) map.get("date");
		// A record more than one day older than endDate counts as stale and reads as 0. A record
		// exactly one day old still returns its stored count.
		if(getDateCount(startdate, endDate)>1) {
			return 0;
		}else {
			return (Integer) map.get("count");
		}
		
	}
	
	/**
	 * 获取当天次数
	 */
	private static Map<String,Object> getDiveCountInfo(String endDate){
		String resourceDirectory = FileConstants.RESOURCE_DIRECTORY+"data/";
		String fileName = "dive_count"+"_"+endDate+"_"+GlobalCache.getInstance().getUserId();
		// Returns whatever FileCacheUtils reads back, cast to a map; isNullOrEmpty in the callers
		// covers an absent or empty record.
		return (Map<String, Object>) FileCacheUtils.readObject(resourceDirectory, fileName);
	}
	
	/**
	 * 删除次数: the count saved for date, once a day or more has passed since it
	 */
	public static void deleteDiveCount(String date) {
		Map<String,Object> map = getDiveCountInfo(date);
		if(Utils.isNullOrEmpty(map)) {
			return;
		}
		String startdate = (String) map.get("date");
		DateFormat format = new DateFormat();
		// Today is formatted as yyyy-MM-dd so it matches the pattern getDateCount parses.
		String endDate = (String) format.format(("yyyy-MM-dd"), Calendar.getInstance(Locale.CHINA));
		// The threshold here is one day or more, while getDiveCount's is more than one. A record
		// from yesterday is therefore deleted, even though getDiveCount would still return its
		// count.
		if(getDateCount(startdate, endDate)>=1) {
			String resourceDirectory = FileConstants.RESOURCE_DIRECTORY+"data/";
			String fileName = "dive_count"+"_"+date+"_"+GlobalCache.getInstance().getUserId();
			FileCacheUtils.deleteFile(resourceDirectory, fileName);
		}
	}
	
	/**
	 * 时间间隔: whole days between two dates in the dive-date form yyyy-MM-dd
	 */
	private static int getDateCount(String startDate,String endDate){
		int dayCount=0;
		// Both dates are parsed as local midnight in the default time zone, so the difference is a
		// whole number of days in most cases.
		SimpleDateFormat dfs= new SimpleDateFormat("yyyy-MM-dd");
	     GregorianCalendar gcd1 = new GregorianCalendar();
	     GregorianCalendar gcd2 = new GregorianCalendar();
	
	     try {
	    	 gcd1.setTime(dfs.parse(startDate));
	    	 gcd2.setTime(dfs.parse(endDate));
	    	 long c = gcd2.getTimeInMillis() - gcd1.getTimeInMillis();
	    	 // Integer division truncates toward zero. A start day and the next day differ by
	    	 // 86400000 ms, giving 1, and an end before the start gives a negative count.
	    	 dayCount = (int) (c/(24 * 60 * 60 * 1000));
	     } catch (ParseException e) {
	    	 LogUtils.e(e.getMessage());
	     }
		return dayCount;
	}
	
	
	/**
	 * 保存点赞状态
	 */
	public static void saveDestPraise(String destId, String status){
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("destId", destId);
		map.put("status", status);
		// Praise records go in their own dest_praise subfolder, one file per destination and user.
		// Saving again overwrites the earlier status.
		String resourceDirectory = FileConstants.RESOURCE_DIRECTORY+"data/"+"dest_praise/";
		String fileName = "dest_praise"+"_"+destId+"_"+GlobalCache.getInstance().getUserId();
		FileCacheUtils.writeObject(resourceDirectory, fileName, map);
	}
	
	/**
	 * 获取点赞状态
	 */
	@SuppressWarnings("unchecked")
	public static String getDestPraise(String destId){
		String resourceDirectory = FileConstants.RESOURCE_DIRECTORY+"data/"+"dest_praise/";
		String fileName = "dest_praise"+"_"+destId+"_"+GlobalCache.getInstance().getUserId();
		Object object = FileCacheUtils.readObject(resourceDirectory, fileName);
		// "0" is the default when nothing is stored or the stored status is empty.
		if(object==null) {
			return "0";
		}else {
			String praise = (String) ((Map<String, Object>)object).get("status");
			if(TextUtils.isEmpty(praise)) {
				return "0";
			}else {
				return praise;
			}
		}
		
	}
	
	/**
	 * 缓存页面数据
	 */
	public static void fileCacheData(final String fileName, final Object data) {
		// The Handler is bound to the calling thread's Looper, so that thread must have one. The
		// write then runs later on that same thread, after the current message, not in the
		// background.
		Handler handler = new Handler();
		Runnable task = new Runnable() {
			@Override
			public void run() {
				FileCacheUtils.writeObject(FileConstants.RESOURCE_DIRECTORY+"data/", fileName, data);
			}
		};
		handler.post(task);
		
	}
	
	
	public static boolean isNetworkConnected(Context context) {
        // A null context or no active network both yield false.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }
	
	/**
	 * 拼接Dstn
	 */
	public static String getDstnName(List<Map<String, Object>> dstntotal) {
		StringBuffer dted = new StringBuffer();
		if(dstntotal!=null){
			for (int i = 0; i < dstntotal.size(); i++) {
				// Names are joined in list order with ">", so A, B, C becomes "A>B>C".
				// StringBuffer.append writes a missing name as the text "null".
				dted.append(dstntotal.get(i).get("name"));
				if (i != dstntotal.size() - 1) {
					dted.append(">");
				}
			}
		}
		return dted.toString();
	}
	
	/**
	 * 设置天气图标
	 */
	public static void setWeatherIcon(String weather, ImageView img) {
		// Null or empty input is turned into "" so the equals checks below cannot throw, and it
		// falls to the sunny default.
		if(TextUtils.isEmpty(weather)) {
			weather = "";
		}
		// Matching is exact and case-sensitive; any label not listed falls through to the sunny
		// icon.
		if(weather.equals("Mostly Clear")||weather.equals("Clear")||weather.equals("Mostly Sunny")||weather.equals("Sunny")) {
			DisplayDrawableImage(R.drawable.weather_sunny, img);
		}else if(weather.equals("Partly Cloudy")) {
			DisplayDrawableImage(R.drawable.weather_cloudy, img);
		}else if(weather.equals("AM Showers")||weather.equals("PM Showers")||weather.equals("AM Thunderstorms")||
				weather.equals("PM Thunderstorms")||weather.equals("Rain")||weather.equals("Showers Early")||weather.equals("Isolated Thunderstorms")) {
			DisplayDrawableImage(R.drawable.weather_raining, img);
		}else {
			DisplayDrawableImage(R.drawable.weather_sunny, img);
		}
	}
	
	/**
	 * 进入loadhtml页
	 */
	public static void LoadHtmlPage(Context context, String title, String url) {
		// The activity reads the page title and address from the extras keyed "title" and "url".
		Intent intent = new Intent(context, HtmlActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		context.startActivity(intent);
	}
	
	/**
	 * 设置天气图标
	 */
	public static void setLogDataWeatheIcon(String values, ImageView img) {
		// values must not be null, since equals is called on it. Each of the six labels maps to
		// its own drawable, and any other value leaves the image unchanged.
		if(values.equals("多云")) {
			Utils.DisplayDrawableImage(R.drawable.wather_duoyun, img);
		}else if(values.equals("阴天")) {
			Utils.DisplayDrawableImage(R.drawable.wather_yintian, img);
		}else if(values.equals("风浪")) {
			Utils.DisplayDrawableImage(R.drawable.wather_fenglang, img);
		}else if(values.equals("雨天")) {
			Utils.DisplayDrawableImage(R.drawable.wather_yutian, img);
		}else if(values.equals("有雾")) {
			Utils.DisplayDrawableImage(R.drawable.wather_youwu, img);
		}else if(values.equals("晴天")) {
			Utils.DisplayDrawableImage(R.drawable.wather_qingtian, img);
		}
	}
	
	
	/**
	 * One timestamp shared by every caller, so the debounce window is global across all buttons.
	 */
	private static long lastClickTime;
    /**
     * Synchronized so that reading and updating lastClickTime happen together. The timestamp moves
     * only on accepted clicks. With clicks at 1000, 1400 and 1800 ms, the first is accepted, 1400
     * is rejected (400 < 500), and 1800 is accepted (800 since 1000).
     */
    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
    
    /**
     * 获取当前app的版本名
     * 
     * @param context
     * @return
     */
    public static String getVersionName(Context context) {
        // Reads the version name from this app's own PackageInfo.
        return getPackageInfo(context).versionName;
    }

    /**
     * 获取当前app的版本号
     * 
     * @param context
     * @return
     */
    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    /**
     * Looks up the running app's own package. Any exception is printed and null is returned
     * instead of being rethrown.
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;

        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);

            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pi;
    }
}
