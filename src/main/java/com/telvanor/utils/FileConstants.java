/*
 * Shared constants for file handling: status codes, non-negative for success and negative for
 * failure, a resource root under external storage read once when the class loads, cache subfolder
 * names and an image size.
 */
package com.telvanor.utils;

import android.os.Environment;

public class FileConstants {

	/** 文件处理 */
	// 成功
	public static final int FILE_CREATE = 0;
	public static final int FILE_EXISTS = 1;
	public static final int FILE_EXISTS_NULL = 2;

	// 失败
	public static final int FILE_ERROR = -1;
	public static final int FILE_ERROR_WRITE = -2;

	// 推送未成功的日志
	public static final String LOGS_PUSH_UNSUCCESS = "pushlogs";

	// 资源目录
	public static final String RESOURCE_DIRECTORY = Environment
			.getExternalStorageDirectory() + "/hiker/";

	// 文件夹
	public static final String CACHE_DATA_DIR = "data/";
	public static final String CACHE_IMAGE_DIR = "image/";
	/**
	 * Audio and message names start with a slash while data and image names do not, so callers
	 * must join them differently.
	 */
	public static final String CACHE_AUDIO_DIR = "/audio/";
	public static final String CACHE_MESSAGE_DIR = "/message/";

	public static final String FILE_SUFFIX = "";

	// 图片尺寸
	public static final int IMAGE_THBSIZE = 600;
}
