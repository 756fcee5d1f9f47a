/*
 * Checks the log detail screen as Ann reads Bob's log: its fields, media, links, like, favourite,
 * comments and share. bobsLog publishes Bob's log through the API and then signs Ann up, so the
 * inherited session is Ann's. bob, bobSid and log keep Bob's side for later API calls. Each test
 * opens the log as the newest in the feed through openNewestLog, drives the screen, and where it
 * matters reads the log back with Bob's session.
 */
package com.telvanor.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvanor.R;
import com.telvanor.activity.BuddyInfoActivity;
import com.telvanor.activity.DiveShopDetailActivity;
import com.telvanor.activity.ImagePagerActivity;
import com.telvanor.activity.LogDetailsActivity;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Reading a log, liking and favouriting it, commenting on it and sharing it. */
public class LogDetailsTest extends ReadTest {

	/**
	 * Set by bobsLog: Bob's user id, his session and the id of his published log.
	 */
	private String bob, bobSid, log;

	/** Bob's log, which Ann (the last signUp) reads. */
	private void bobsLog(String... fields) throws Exception {
		signUp("Bob");
		bob = userId;
		bobSid = session();
		log = publish(bobSid, fields);
		signUp("Ann");
	}

	@Test
	public void showsEveryPartOfTheLog() throws Exception {
		// Two tags and two marine lives each fill one of the wrapped rows counted below.
		bobsLog("content", "Sardines", "destinationName", "宿雾", "diveSiteName", "沙丁鱼风暴", "diveDate", "2025-05-01",
				"tags", "1", "tags", "2", "marineLifes", "1", "marineLifes", "3", "voice", "AMR");
		// publishLogTwo adds the shop, depth and weather shown on the screen.
		as(bobSid, "publishLogTwo", "{diveLogID:'" + log + "',diveShopID:'1',diveShopName:'白沙潜水中心',depth:'18',weather:'晴天'}");
		// Ann is asked and certifies, so the certified-users row gets one entry.
		as(bobSid, "seekAuthorize", "{logID:'" + log + "',users:[{userID:'" + userId + "'}]}");
		as(session(), "authorizeLog/" + log, null);
		// A comment from Bob replying to Ann's id, with an [e1] token, shows the reply prefix and
		// one image span for the token.
		as(bobSid, "cmtLog", "{diveLogID:'" + log + "',comments:'Hi [e1]',replyCommentsID:'" + userId + "'}");
		// Media players report a length of 3000 ms, which the voice label shows as 3'.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		LogDetailsActivity a = openNewestLog();
		assertEquals("Bob|Sardines|宿雾|沙丁鱼风暴|2025-05-01|18m|白沙潜水中心|晴天|3'", text(a, R.id.tw_logdatausername) + "|"
				+ text(a, R.id.tw_logdatacontent) + "|" + text(a, R.id.tw_logdatadstn) + "|" + text(a, R.id.tw_logdatadivesite)
				+ "|" + text(a, R.id.tw_logdatadivedate) + "|" + text(a, R.id.tw_logdatadivedepth) + "|"
				+ text(a, R.id.tw_logdatadiveshop) + "|" + text(a, R.id.tw_logdataweathe) + "|" + text(a, R.id.tw_logdetavoice));
		// No dive time was published, and its row is hidden.
		assertEquals(View.GONE, shown(a, R.id.layout_logdatadivetime));
		assertEquals(2, ((ViewGroup) a.findViewById(R.id.linebreak_see)).getChildCount());
		assertEquals(1, ((ViewGroup) a.findViewById(R.id.linebreak_user)).getChildCount());
		assertEquals(2, ((ViewGroup) a.findViewById(R.id.linebreak_label)).getChildCount());
		ListView comments = (ListView) a.findViewById(R.id.logdetails_list);
		TextView comment = (TextView) comments.getChildAt(0).findViewById(R.id.logdetails_comment_msg_tw);
		assertEquals("回复@Ann:Hi [e1]", comment.getText().toString());
		assertEquals(1, ((Spanned) comment.getText()).getSpans(0, comment.length(), ImageSpan.class).length);

		a.findViewById(R.id.img_logdatavoice).performClick();
		assertTrue(((android.graphics.drawable.AnimationDrawable) a.findViewById(R.id.img_logdatavoice).getBackground()).isRunning());
		a.findViewById(R.id.img_logdataicon).performClick();
		assertEquals(bob, opened(a, BuddyInfoActivity.class).getStringExtra("userID"));
		a.findViewById(R.id.tw_logdatadiveshop).performClick();
		assertEquals("1", opened(a, DiveShopDetailActivity.class).getStringExtra("diveShopID"));

		a.findViewById(R.id.img_logdetailsphoto1).performClick();
		ImagePagerActivity pager = next(a, ImagePagerActivity.class);
		ImageView photo = (ImageView) pager.findViewById(R.id.image);
		waitFor(() -> pager.findViewById(R.id.loading).getVisibility() == View.GONE);
		// A press held for 1000 ms on the full-screen photo opens a popup; its button saves the
		// picture into DCIM/Camera, which is created first.
		long t = SystemClock.uptimeMillis();
		photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
		later(1000);
		new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").mkdirs();
		popup().findViewById(R.id.btn_editlog).performClick();
		assertEquals("保存成功", toast());
	}

	/**
	 * Comment rows are newest first: after a post, the new comment is row 0.
	 */
	private static String comment(ListView list, int i) {
		return text(list.getChildAt(i), R.id.logdetails_comment_msg_tw);
	}

	@Test
	public void likeAndFavouriteChangeCountsAndIcons() throws Exception {
		bobsLog("content", "Reef");
		LogDetailsActivity a = openNewestLog();
		ImageView like = (ImageView) a.findViewById(R.id.img_logdatalike), fav = (ImageView) a.findViewById(R.id.img_logdatacollect);
		// Each tap toggles: the first sets the count to 1 with the filled icon, the second returns
		// it to 0 with the plain icon.
		a.findViewById(R.id.like_bt).performClick();
		waitFor(() -> text(a, R.id.tw_logdatalike).equals("1"));
		assertEquals(R.drawable.likeed_3x, drawn(like));
		a.findViewById(R.id.collect_bt).performClick();
		waitFor(() -> text(a, R.id.tw_logdatacollect).equals("1"));
		assertEquals(R.drawable.favoritesed_3x, drawn(fav));
		assertEquals("收藏成功", toast());

		a.findViewById(R.id.like_bt).performClick();
		waitFor(() -> text(a, R.id.tw_logdatalike).equals("0"));
		assertEquals(R.drawable.like_3x, drawn(like));
		a.findViewById(R.id.collect_bt).performClick();
		waitFor(() -> text(a, R.id.tw_logdatacollect).equals("0"));
		assertEquals(R.drawable.favorites_3x, drawn(fav));
		// The server's count confirms the like was withdrawn.
		assertEquals("0", as(bobSid, "logDetail/" + log, null).getString("praises"));
	}

	@Test
	public void commentsRepliesAndDeletesButSendsNoEmptyComment() throws Exception {
		bobsLog("content", "Wreck");
		as(bobSid, "cmtLog", "{diveLogID:'" + log + "',comments:'Come along'}");
		LogDetailsActivity a = openNewestLog();
		ListView list = (ListView) a.findViewById(R.id.logdetails_list);
		// comment_bt opens the input; sending raises the count from 1 to 2 and puts the new
		// comment at row 0.
		a.findViewById(R.id.comment_bt).performClick();
		((TextView) a.findViewById(R.id.et_sendmessage)).setText("Great dive");
		a.findViewById(R.id.btn_send).performClick();
		waitFor(() -> text(a, R.id.tw_logdatacomment).equals("2") && comment(list, 0).equals("Great dive"));

		// Row 1 is Bob's comment, not Ann's, so the delete button is hidden and only a reply is
		// offered.
		list.getChildAt(1).performClick();
		assertEquals(View.GONE, popup().findViewById(R.id.btn_deletecomment).getVisibility());
		popup().findViewById(R.id.btn_commentlog).performClick();
		TextView input = (TextView) a.findViewById(R.id.et_sendmessage);
		assertEquals("回复@Bob:", input.getHint().toString());
		input.setText("Thanks");
		a.findViewById(R.id.btn_send).performClick();
		waitFor(() -> text(a, R.id.tw_logdatacomment).equals("3") && comment(list, 0).equals("回复@Bob:Thanks"));

		// Row 0 is Ann's own reply, so it can be deleted, and the count falls back to 2.
		list.getChildAt(0).performClick();
		popup().findViewById(R.id.btn_deletecomment).performClick();
		waitFor(() -> text(a, R.id.tw_logdatacomment).equals("2"));
		assertEquals("删除评论成功", toast());
		assertEquals("Great dive", comment(list, 0));

		// Sending an empty input only hides the input row: no waiting dialog shows, and the server
		// still has two comments.
		a.findViewById(R.id.comment_bt).performClick();
		a.findViewById(R.id.btn_send).performClick();
		assertEquals(View.GONE, shown(a, R.id.rl_input));
		assertEquals(false, ShadowDialog.getLatestDialog().isShowing());
		assertEquals(2, as(bobSid, "logDetail/" + log, null).getJSONArray("commentUsers").size());
	}

	@Test
	public void sharesTheTitleTextAndLinkOfTheLog() throws Exception {
		bobsLog("content", "Night dive", "diveSiteName", "沙丁鱼风暴");
		openNewestLog().findViewById(R.id.share).performClick();
		// The toast carries the share's title, text and link: the title is built from the author's
		// name and dive site, and the link from the backend URL and the log id.
		assertEquals("分享成功: Bob的沙丁鱼风暴潜水日记\nBob的沙丁鱼风暴潜水日记\n" + BACKEND.url()
				+ "/telvanor_server/share/diveLog/" + log, toast());
	}

	@Test
	public void countsStayWhenTheServerRefuses() throws Exception {
		bobsLog("content", "Cave");
		LogDetailsActivity a = openNewestLog();
		// Ann likes through the API first while the screen still shows no like, so the screen's
		// like request is refused and the count and icon stay.
		as(session(), "praiseLog/" + log, null);
		a.findViewById(R.id.like_bt).performClick();
		// The waiting dialog closing marks that the reply has been handled.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("0", text(a, R.id.tw_logdatalike));
		assertEquals(R.drawable.like_3x, drawn((ImageView) a.findViewById(R.id.img_logdatalike)));
	}
}
