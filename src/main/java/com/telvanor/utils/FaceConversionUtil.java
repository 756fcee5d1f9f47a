package com.telvanor.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 评论表情：把文字中的表情代码（如 "[e1]"）换成表情图片。The table of codes and drawable names is
 * the asset "emoji", one "code,drawable" pair a line, loaded once by getFileText.
 */
public class FaceConversionUtil {

	private static final String FACE_FILE = "emoji";
	private static final Pattern FACE_CODE = Pattern.compile("\\[[^\\[\\]]+\\]");

	private static FaceConversionUtil instance;

	// 表情代码 -> drawable名
	private volatile Map<String, String> mFaces = new HashMap<String, String>();

	public static synchronized FaceConversionUtil getInstace() {
		if (instance == null)
			instance = new FaceConversionUtil();
		return instance;
	}

	/** Loads the emoticon table from the assets. */
	public void getFileText(Context context) {
		Map<String, String> faces = new HashMap<String, String>();
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(context.getAssets().open(FACE_FILE), "UTF-8"));
			for (String line; (line = br.readLine()) != null;) {
				String[] pair = line.trim().split(",");
				if (pair.length == 2) {
					faces.put(pair[0], pair[1]);
				}
			}
			br.close();
		} catch (Exception e) {
			LogUtils.e(e.getMessage());
		}
		mFaces = faces;
	}

	/** The text with each known emoticon code shown as its image; other text stays as it is. */
	public SpannableString getExpressionString(Context context, String str) {
		SpannableString spannable = new SpannableString(str);
		Matcher matcher = FACE_CODE.matcher(str);
		while (matcher.find()) {
			String name = mFaces.get(matcher.group());
			if (name == null) {
				continue;
			}
			int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
			if (resId != 0) {
				spannable.setSpan(new ImageSpan(context, resId), matcher.start(), matcher.end(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannable;
	}
}
