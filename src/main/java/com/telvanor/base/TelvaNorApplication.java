/*
 * Runs app-wide setup once per start of the main process. onCreate looks up the current process
 * name by pid. Only in "com.telvanor" does it store the instance and set up preferences and
 * RequestManager. It then records the screen size in GlobalCache, starts location and configures
 * the global ImageLoader. In any other process getInstance returns null.
 */
package com.telvanor.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.view.WindowManager;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.telvanor.http.RequestManager;
import com.telvanor.utils.GlobalCache;
import com.telvanor.utils.LocationUtils;
import com.telvanor.utils.SafeSharePreferenceUtils;

import java.io.File;

public class TelvaNorApplication extends Application {
	
	private static TelvaNorApplication mApplication;
	
	public static synchronized TelvaNorApplication getInstance(){
		return mApplication;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		// If no running process matches this pid, the name is null and equalsIgnoreCase returns
		// false, so setup is skipped.
		String curProcessName = getProcessName(getApplicationContext());
		// Application.onCreate runs in every process of the app. Initialisation happens only in
		// the one named "com.telvanor", so other processes skip it.
		if("com.telvanor".equalsIgnoreCase(curProcessName)){
			// Stored only in the main process; getInstance returns null anywhere this branch did
			// not run.
			mApplication = this;
			SafeSharePreferenceUtils.init(mApplication);
			RequestManager.init(this);
			getDisplayWidthAndHeigth();
			LocationUtils.getInstance(mApplication).location();
			initImageLoader(this);
			
		}
	}
	
	private String getProcessName(Context context) {
		int pid = android.os.Process.myPid();
		ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Scans the running processes for the entry whose pid matches this one.
		for(ActivityManager.RunningAppProcessInfo appProcess: mActivityManager.getRunningAppProcesses()){
			if(appProcess.pid == pid){
				return appProcess.processName;
			}
		}
		return null;
	}
	
	private void getDisplayWidthAndHeigth() {
		WindowManager wm = (WindowManager)getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		
		// Stored once at startup, so later rotation does not update these values.
		GlobalCache.getInstance().setScreenWidth(width);
		GlobalCache.getInstance().setScreenHeigth(height);
	}
	
	/**
	 * create/init the config of imageLoader
	 * @param context
	 */
	public static void initImageLoader(Context context) {
		// Disk cache folder for images: telvanor/imgCache, resolved through
		// StorageUtils.getOwnCacheDirectory.
		File cacheDir = StorageUtils.getOwnCacheDirectory(context, "telvanor/imgCache");
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
		.memoryCacheExtraOptions(480, 800) // max width, max height（缓存在内存的最大尺寸）
		.threadPriority(Thread.NORM_PRIORITY - 2) // 设置线程的优先级
		.denyCacheImageMultipleSizesInMemory() // 当同一个Uri获取不同大小的图片，缓存到内存时，只缓存一个。默认会缓存多个不同的大小的相同图片
		.tasksProcessingOrder(QueueProcessingType.LIFO) // 设置图片下载和显示的工作队列排序	
		.memoryCacheSize(100)	// 设置内存缓存的最大值
		.discCache(new UnlimitedDiscCache(cacheDir)) // 设置磁盘缓存位置（sd卡）
		.build();
		
		// ImageLoader must be initialised before images are displayed through it; onCreate runs
		// this once in the main process.
		ImageLoader.getInstance().init(config);
	}
}
