/*
 * Result callbacks for a request: success data, error message, then a final call after either.
 */
package com.telvanor.http;

interface HttpBaseRequestCallback {

	public void onSuccess(int httpCode, Object result);

	public void onError(int httpCode, String mesage);

	public void onFinshed(int httpCode, Object result);

}
