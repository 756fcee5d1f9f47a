/*
 * Covers two lists reached from the feed's menu: a buddy's requests to certify a log, and the
 * comments on one's own logs. Accounts, logs and requests are made through the API with ReadTest's
 * helpers. The signed-in feed's menu opens each screen. Results are checked on screen and by
 * reading the log back from the server with the author's session.
 */
package com.telvanor.read;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.telvanor.R;
import com.telvanor.activity.AllComentActivity;
import com.telvanor.activity.AuthenticationActivity;
import com.telvanor.activity.ComentActivity;
import com.telvanor.activity.LogDetailsActivity;

import org.junit.Test;

/** Certifying buddies' logs, and the comments on one's own logs. */
public class BuddyLogsTest extends ReadTest {

	@Test
	public void approvesABuddysRequestToCertifyALog() throws Exception {
		signUp("Bob");
		String bobSid = session(), log = publish(bobSid, "content", "Drift", "diveDate", "2025-06-01", "destinationName", "薄荷");
		signUp("Ann");
		// Bob asks Ann, the last account signed up, to certify his log.
		as(bobSid, "seekAuthorize", "{logID:'" + log + "',users:[{userID:'" + userId + "'}]}");
		AuthenticationActivity auth = menu(signedInFeed(), R.id.button4, AuthenticationActivity.class);
		ListView list = (ListView) auth.findViewById(R.id.xListView_authentication);
		// The list also counts a header and a footer, so more than two children means the request
		// row exists at index 1.
		waitFor(() -> list.getChildCount() > 2);
		View row = list.getChildAt(1);
		assertEquals("Bob 薄荷 2025-06-01", text(row, R.id.textView_authenticationName) + " "
				+ text(row, R.id.textView_authenticationDstn) + " " + text(row, R.id.textView_authenticationDiveTime));
		row.findViewById(R.id.button_authenticationCommit).performClick();
		// A tap on the row before the reply opens the log; the reply still marks the tapped entry.
		list.performItemClick(row, 1, 1);
		waitFor(() -> "认证成功".equals(toast()));
		ImageView mark = (ImageView) list.getChildAt(1).findViewById(R.id.button_authenticationCommit);
		// The second drawable marks the entry as certified.
		assertEquals(R.drawable.authenticaion2_3x, drawn(mark));
		// The server's copy confirms Ann is now recorded as having certified.
		assertEquals("1", as(bobSid, "logDetail/" + log, null).getJSONArray("authUsers").getJSONObject(0).getString("isAuth"));
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertEquals(log, opened(auth, LogDetailsActivity.class).getStringExtra("diveLogID"));

		// Bob deletes the log: a pull to refresh that finds no request empties the list.
		as(bobSid, "delLog/" + log, null);
		// A downward drag from y 10 to 460 in 100-pixel steps, then a release, triggers the pull
		// to refresh.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
		for (int y = 60; y <= 460; y += 100) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 50, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 50, 460, 0));
		waitFor(() -> auth.findViewById(R.id.image_authennotdata).isShown());
		assertEquals(2, list.getCount()); // the header and the footer
	}

	@Test
	public void repliesToACommentOnMyLog() throws Exception {
		signUp("Bob");
		String bob = userId, bobSid = session();
		signUp("Ann");
		// Ann publishes and Bob comments, so Ann's comment list holds exactly Bob's comment.
		String log = publish(session(), "content", "Manta", "destinationName", "四王岛");
		as(bobSid, "cmtLog", "{diveLogID:'" + log + "',comments:'Lucky you'}");
		AllComentActivity all = menu(signedInFeed(), R.id.button7, AllComentActivity.class);
		ListView list = (ListView) all.findViewById(R.id.listView_allcoment);
		waitFor(() -> list.getChildCount() == 1);
		assertEquals("Lucky you", text(list.getChildAt(0), R.id.textView_allcomentreplayinfo));
		list.getChildAt(0).findViewById(R.id.textView_allcomentreply).performClick();
		ComentActivity reply = next(all, ComentActivity.class);
		TextView input = (TextView) reply.findViewById(R.id.editText_comentreply);
		// The reply hint names the commenter; the reply posted below must point replyUser at Bob's
		// id.
		assertEquals("回复@Bob:", input.getHint().toString());
		input.setText("Thanks");
		reply.findViewById(R.id.tw_base_right).performClick();
		waitFor(() -> reply.isFinishing());
		JSONObject posted = as(bobSid, "logDetail/" + log, null).getJSONArray("commentUsers").getJSONObject(0);
		assertEquals("Thanks " + bob, posted.getString("comments") + " " + posted.getJSONObject("replyUser").getString("userID"));
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals(log, opened(all, LogDetailsActivity.class).getStringExtra("diveLogID"));
	}
}
