package com.telvanor.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 读取 assets 中的认证机构及等级（license.json）：
 * {"orgs":[{"name":机构,"licenses":[{"name":等级,"diverLicenseID":id}]}]}
 */
public class AuthencitionJsonDataReader {

	/** The asset's text, or "" when it can't be read. */
	public static String getJson(Context context, String fileName) {
		try {
			InputStream in = context.getAssets().open(fileName);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			LogUtils.e(e.getMessage());
			return "";
		}
	}

	/** The JSON object as a map; an empty map when the text is no JSON object. */
	@SuppressWarnings("unchecked")
	public static Map<String, Object> setData(String json) {
		try {
			Object data = JSON.parse(json);
			if (data instanceof Map) {
				return (Map<String, Object>) data;
			}
		} catch (Exception e) {
			LogUtils.e(e.getMessage());
		}
		return new HashMap<String, Object>();
	}
}
