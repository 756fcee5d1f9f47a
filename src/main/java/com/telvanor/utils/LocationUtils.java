/*
 * Fills GlobalCache's latitude and longitude. location first looks through the enabled providers
 * and stores the first last-known fix it finds, then asks the best enabled provider for one fresh
 * fix, which reaches the listener on the main thread. getInstance builds a new object on each
 * call, holding only the application context.
 */
package com.telvanor.utils;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * 定位：把位置写入 GlobalCache 的经纬度。The last known fix is taken at once, and one fresh fix
 * replaces it when it arrives. Without a fix (or without permission) both stay 0.
 */
public class LocationUtils {

	private Context mContext;

	private LocationUtils(Context context) {
		// The application context is kept instead of the caller's, so the object does not keep an
		// activity alive while it waits for the fix.
		mContext = context.getApplicationContext();
	}

	public static LocationUtils getInstance(Context context) {
		return new LocationUtils(context);
	}

	public void location() {
		LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
		if (manager == null) {
			return;
		}
		try {
			for (String provider : manager.getProviders(true)) {
				Location last = manager.getLastKnownLocation(provider);
				if (last != null) {
					saveLocation(last);
					break;
				}
			}
			String best = manager.getBestProvider(new Criteria(), true);
			if (best != null) {
				// requestSingleUpdate delivers at most one fix and then stops, so no later
				// removeUpdates call is needed.
				manager.requestSingleUpdate(best, mListener, Looper.getMainLooper());
			}
		} catch (SecurityException e) {
			LogUtils.e(e.getMessage());
		}
	}

	private void saveLocation(Location location) {
		GlobalCache.getInstance().setLatitude(location.getLatitude());
		GlobalCache.getInstance().setLongitude(location.getLongitude());
	}

	private final LocationListener mListener = new LocationListener() {

		@Override
		public void onLocationChanged(Location location) {
			saveLocation(location);
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	};
}
