/*
 * One shared in-memory holder. getInstance creates it on the first call, and each setter stores
 * its value by reference for any screen to read later. Nothing here is saved to disk, so every
 * field starts as null or 0 in each new process.
 */
package com.telvanor.utils;

import android.app.Activity;

import com.telvanor.model.Account;

import java.util.List;
import java.util.Map;

/**
 * 内存中的全局数据，应用退出即清空。Lists are kept by reference, not copied; a latitude or
 * longitude of 0 means no location fix.
 */
public class GlobalCache {

	private static GlobalCache instance;

	private Account account;
	private Activity curActivity;
	private List<Map<String, String>> dstnSystemPics;
	/**
	 * LocationUtils writes both of these together from one fix; until then both are 0.
	 */
	private double latitude;
	private double longitude;
	private List<Map<String, Object>> noticsInfo;
	/**
	 * The value is whatever the caller measured; nothing in this class computes it.
	 */
	private int screenWidth;
	private int screenHeigth;
	/**
	 * Stored as a plain string, with no checks.
	 */
	private String shareServerUrl;
	private String userId;
	// 选中的潜伴
	private List<Map<String, Object>> userInfo;
	private List<Map<String, Object>> googleMapDataList;
	private List<Map<String, Object>> weatherList;

	/**
	 * Synchronized so that two threads making the first call at the same moment still get the same
	 * instance.
	 */
	public static synchronized GlobalCache getInstance() {
		if (instance == null)
			instance = new GlobalCache();
		return instance;
	}

	public Account getAccount() {
		return account;
	}

	public void setAccount(Account account) {
		this.account = account;
	}

	public Activity getCurActivity() {
		return curActivity;
	}

	public void setCurActivity(Activity curActivity) {
		this.curActivity = curActivity;
	}

	/**
	 * Returns the caller's own list, so a change made through one reader is seen by all the
	 * others.
	 */
	public List<Map<String, String>> getDstnSystemPics() {
		return dstnSystemPics;
	}

	public void setDstnSystemPics(List<Map<String, String>> dstnSystemPics) {
		this.dstnSystemPics = dstnSystemPics;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public List<Map<String, Object>> getNoticsInfo() {
		return noticsInfo;
	}

	public void setNoticsInfo(List<Map<String, Object>> noticsInfo) {
		this.noticsInfo = noticsInfo;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	public void setScreenHeigth(int screenHeigth) {
		this.screenHeigth = screenHeigth;
	}

	public String getShareServerUrl() {
		return shareServerUrl;
	}

	public void setShareServerUrl(String shareServerUrl) {
		this.shareServerUrl = shareServerUrl;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * Null until set, like every list here, so readers must check for null.
	 */
	public List<Map<String, Object>> getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(List<Map<String, Object>> userInfo) {
		this.userInfo = userInfo;
	}

	public List<Map<String, Object>> getGoogleMapDataList() {
		return googleMapDataList;
	}

	public void setGoogleMapDataList(List<Map<String, Object>> googleMapDataList) {
		this.googleMapDataList = googleMapDataList;
	}

	public List<Map<String, Object>> getWeatherList() {
		return weatherList;
	}

	public void setWeatherList(List<Map<String, Object>> weatherList) {
		this.weatherList = weatherList;
	}
}
