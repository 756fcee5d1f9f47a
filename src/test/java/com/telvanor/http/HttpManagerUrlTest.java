package com.telvanor.http;

import static org.junit.Assert.assertEquals;

import com.android.volley.Request;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestGetParameter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A GET request's parameters follow its method as path segments, in order. */
@RunWith(RobolectricTestRunner.class)
public class HttpManagerUrlTest {

	@Test
	public void getParamsBecomePathSegmentsInOrder() {
		final List<String> urls = new ArrayList<String>();
		HttpManager manager = new HttpManager() {
			@Override
			protected void executeRequest(Request<?> request) {
				urls.add(request.getUrl());
			}
		};
		RequestBean request = RequestBean.getInstance();
		request.setMethod("destnDetail");
		request.setGetParams(new RequestGetParameter().setParams("destinationID", "a b").setParams("pageNum", 2));
		manager.httpRequest(RuntimeEnvironment.getApplication(), request, new RequestCallback() {
			@Override
			public void onSuccess(int httpCode, Object result) {
			}

			@Override
			public void onFinshed(int httpCode, Object result) {
			}
		}, false);
		assertEquals(HttpConstant.TELVANOR_SERVER + "destnDetail/a+b/2", urls.get(0));
	}
}
