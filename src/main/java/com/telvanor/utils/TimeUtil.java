/*
 * Date helpers: parsing a month-day-time string, checking a string strictly against a given
 * format, and a null test.
 */
package com.telvanor.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

	public static Date stringToDate(String dateString) {

        // With a ParsePosition, parse returns null on failure instead of throwing; the year is not
        // read, so it takes the formatter's default.
        ParsePosition position = new ParsePosition(0);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");

        Date dateValue = simpleDateFormat.parse(dateString, position);

        return dateValue;
    }
	
	
	/**
	 * 日期型判断方法的封装
	 */
	public static boolean isDate(String str_input, String rDateFormat) {
		boolean blnIsDate = false;
		// null gives false without building a formatter; an empty string reaches the parser,
		// throws and also gives false.
		if (!isNull(str_input)) {
			// An invalid pattern throws here, outside the try, so the exception reaches the
			// caller.
			SimpleDateFormat formatter = new SimpleDateFormat(rDateFormat);
			// Strict parsing rejects out-of-range fields, e.g. "2-30" under "M-d" throws instead
			// of rolling into March.
			formatter.setLenient(false);
			try {
				formatter.format(formatter.parse(str_input));
				blnIsDate = true;
			} catch (Exception e) {
				// 如果throw java.text.ParseException或者NullPointerException，就说明格式不对;
				blnIsDate = false;
			}
		}
		return blnIsDate;
	}

	/**
	 * 验证是否为空
	 */
	public static boolean isNull(String str) {
		if (str == null) {
			return true;
		} else {
			return false;
		}
	}
}
