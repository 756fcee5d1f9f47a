/*
 * Covers two behaviours of HttpManager. In the first, an anonymous subclass records each Volley
 * request's URL instead of sending it, which shows that GET parameters are appended after the
 * method as path segments in the order they were set, with a space encoded as '+'. In the second,
 * 15 blocked tasks fill the shared static thread pool, and submitting one more must return without
 * throwing.
 */
package com.telvanor.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.Request;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestGetParameter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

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
		// destinationID "a b" and pageNum 2 give "destnDetail/a+b/2".
		assertEquals(HttpConstant.TELVANOR_SERVER + "destnDetail/a+b/2", urls.get(0));
	}

	/** With all 15 workers busy, one more cache read is dropped and the caller goes on. */
	@Test
	public void oneMoreTaskReturnsWhileAllWorkersAreBusy() throws Exception {
		// started reports when all 15 tasks are running, and release holds them until the end.
		CountDownLatch started = new CountDownLatch(15), release = new CountDownLatch(1);
		try {
			for (int i = 0; i < 15; i++) {
				HttpManager.mThreadPool.execute(() -> {
					started.countDown();
					try {
						release.await();
					} catch (InterruptedException e) {
					}
				});
			}
			// Waiting until every task is running ensures the extra task meets a full pool.
			assertTrue(started.await(10, TimeUnit.SECONDS));
			// An exception thrown here would fail the test.
			HttpManager.mThreadPool.execute(() -> { });
		} finally {
			// The workers are released even when an assertion fails, so the static pool is free
			// for later tests.
			release.countDown();
		}
	}
}
