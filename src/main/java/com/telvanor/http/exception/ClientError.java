package com.telvanor.http.exception;

/**
 * 客户端错误：没有网络，或请求失败。
 * The codes differ from HttpManager's 1000 (reply) and 1001 (cache), which callers test for.
 */
public enum ClientError {

	neterror(1002, "网络不可用，请检查网络设置"),
	normal(1003, "服务器开小差了..");

	private final int code;
	private final String msg;

	private ClientError(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}
}
