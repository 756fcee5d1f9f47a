package com.telvanor.http.request;

import java.util.Map;

/**
 * 上传文件的请求：接口方法名、文字参数和文件路径。
 * Values are a String or a List of Strings; file values are a path or a List of paths.
 */
public class UpFileBean {

	private String method;
	private Map<String, Object> params;
	private Map<String, Object> filePaths;

	/**
	 * A new bean each time, so that an upload that sets no params sends none left over from an
	 * earlier one.
	 */
	public static UpFileBean getInstance() {
		return new UpFileBean();
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public Map<String, Object> getParams() {
		return params;
	}

	public void setParams(Map<String, Object> params) {
		this.params = params;
	}

	public Map<String, Object> getFilePaths() {
		return filePaths;
	}

	public void setFilePaths(Map<String, Object> filePaths) {
		this.filePaths = filePaths;
	}
}
