package com.telvanor.http.request;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 请求参数：接口方法名、POST参数、GET参数和缓存文件名。
 * Each caller takes a bean, sets what its request needs and hands it to HttpManager, which reads
 * the method and the cache name again when the answer comes: so every request has its own bean.
 */
public class RequestBean {

	private String method;
	private RequestParameter params;
	private RequestGetParameter getParams;
	// 缓存文件名，HttpManager先返回这个文件里的数据，读完后清空
	private String fileName;

	public static RequestBean getInstance() {
		return new RequestBean();
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public RequestParameter getParams() {
		return params;
	}

	public void setParams(RequestParameter params) {
		this.params = params;
	}

	public RequestGetParameter getGetParams() {
		return getParams;
	}

	public void setGetParams(RequestGetParameter getParams) {
		this.getParams = getParams;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * A list of maps as a JSON array, for a POST parameter: each map becomes a JSON object.
	 */
	public JSONArray setListParams(List<Map<String, Object>> list) {
		return new JSONArray(list);
	}
}
