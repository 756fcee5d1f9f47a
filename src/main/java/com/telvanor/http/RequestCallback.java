/*
 * Base callback whose default onError shows a long toast, but only for the neterror and normal
 * codes; subclasses supply onSuccess and onFinshed.
 */
package com.telvanor.http;

import android.widget.Toast;

import com.telvanor.base.TelvaNorApplication;
import com.telvanor.http.exception.ClientError;

public abstract class RequestCallback implements HttpBaseRequestCallback {

	@Override
	public void onError(int httpCode, String msg) {

		if ((ClientError.neterror.getCode() == httpCode) || ClientError.normal.getCode() == httpCode) {
			Toast.makeText(TelvaNorApplication.getInstance().getApplicationContext(), msg, Toast.LENGTH_LONG).show();
		}
	}

}
