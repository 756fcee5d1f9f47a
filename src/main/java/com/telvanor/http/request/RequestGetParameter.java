/*
 * Ordered map of query parameters that callers fill through chained setParams calls. String values
 * are URL-encoded in UTF-8 when they are stored, and any other value is kept as given, so callers
 * must pass raw text.
 */
package com.telvanor.http.request;

import com.telvanor.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;

/**
 * 用于以GET方式传递参数的接口 
 */
public class RequestGetParameter extends LinkedHashMap<String, Object> {
    private static final long serialVersionUID = -8435520458849956568L;

    public RequestGetParameter setParams(String key, Object value) {
        try {
            // Because encoding happens here, "a b" is stored as "a+b", and a value that is already
            // encoded is encoded again ("%20" becomes "%2520").
            if (value instanceof String) {
                String valueStr = (String) value;
                try {
                    valueStr = URLEncoder.encode(valueStr, "UTF-8");
                    put(key, valueStr);
                } catch (UnsupportedEncodingException e) {
                    LogUtils.e(e.getMessage());
                };
            } else {
                put(key, value);
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        return this;
    }
}
