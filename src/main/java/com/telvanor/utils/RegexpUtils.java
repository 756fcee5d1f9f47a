/*
 * Validates a list of form fields against rules read from the raw XML resource regexplist, stops
 * at the first failing field and shows a short toast. Each field's type is used as an element tag
 * name in that XML. The first matching element's pattern attribute is the regex, and its tip
 * attribute is appended to the field label in the error message. The XML is parsed again on every
 * call. Any exception shows the generic failure message and returns false.
 */
package com.telvanor.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.telvanor.R;
import com.telvanor.base.TelvaNorApplication;
import com.telvanor.model.RegexpBean;

import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class RegexpUtils {
	private static final String ITEM = "rule ";
	private static final String PATTERN = "pattern";
	private static final String TIP = "tip";
	private static final String TYPE = "type";
	private static final String ENCODE = "UTF-8";

	private static final String MATCHERROR = "校验失败";
	private static final String VALUENOTNULL = "请输入";

	private static final String TAG = RegexpUtils.class.getSimpleName();

	public static boolean regexpDate(ArrayList<RegexpBean> pDate) {
		return regexpDate(pDate, null);
	}

	/**
	 * 正则校验
	 * 
	 * @param pData
	 */
	public static boolean regexpDate(ArrayList<RegexpBean> pData,
			View.OnClickListener dialogListener) {
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Document doc = builder.parse(TelvaNorApplication.getInstance()
					.getResources().openRawResource(R.raw.regexplist));
			Element root = doc.getDocumentElement();
			int length = pData.size();
			for (int i = 0; i < length; i++) {
				// A null entry throws here and ends in the catch block with the generic failure
				// message.
				Element e = (Element) root.getElementsByTagName(
						pData.get(i).getType()).item(0);
				RegexpBean regexpItem = pData.get(i);
				if (regexpItem == null) {
					showMessage(MATCHERROR);
					return false;
				}
				// 校验是否已输入

				if ("".equals(regexpItem.getValue())
						|| (regexpItem.getValue() == null)) {
					// An empty or null value fails for every item, required or not, before any
					// pattern is checked; the message is the prompt followed by the label.
					showMessage(VALUENOTNULL + regexpItem.getLable());
					return false;
				}
				// 校验规则
				if (regexpItem.isRequired()) {
					if (regexpItem.getValue() != null) {
						String regex = e.getAttribute(PATTERN);
						// matches needs the whole value to match, e.g. "\\d{4}" accepts "1234" but
						// rejects "12345". A missing pattern attribute gives an empty regex, which
						// accepts only an empty value.
						if (!regexpItem.getValue().matches(regex)) {
							showMessage(new StringBuilder(String.valueOf(regexpItem.getLable()))
									.append(e.getAttribute(TIP)).toString());
							return false;
						}
					}
				} else {
					// Items not marked required skip the pattern and pass once non-empty.
					if ("".equals(regexpItem.getValue())
							|| (regexpItem.getValue() == null)) {
						showMessage(VALUENOTNULL + regexpItem.getLable());
						return false;
					}
				}
			}
			// Reached when every item is non-empty and each required one matched; an empty list
			// returns true.
			return true;
		} catch (Exception e) {
			showMessage(MATCHERROR);
			LogUtils.e(e.getMessage());
			return false;
		}
	}

	/**
	 * Empty or null messages are dropped; toasts use the current activity from GlobalCache.
	 */
	private static void showMessage(String msg) {
		if (!TextUtils.isEmpty(msg)) {
			Toast.makeText(GlobalCache.getInstance().getCurActivity(), msg,
					Toast.LENGTH_SHORT).show();
		}
	}
}
