/*
 * Drives the dive-log editor under Robolectric and checks each outcome in two places: the user's
 * log list fetched from the server through logs(), and the local SQLite row read through saved().
 * Most tests share one path through the helpers at the end. openEditor signs a new user up and
 * opens the editor from the feed's quick menu. fill picks the first place at each of four levels,
 * types a text and hands a camera bitmap back as the activity result. finishPage then waits for
 * the page started after sending, and details opens the log from there. incompleteLogIsNotSent and
 * dateAndDiveNumberFromWheels instead start the editor directly with an empty Intent and never
 * sign up.
 */
package com.telvanor.write;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telvanor.AppTest;
import com.telvanor.R;
import com.telvanor.activity.AddLabelActivity;
import com.telvanor.activity.AddVisibiltyActivity;
import com.telvanor.activity.CommonShareLogActivity;
import com.telvanor.activity.EditDstnActivity;
import com.telvanor.activity.LogDetailsActivity;
import com.telvanor.activity.LogFinishActivity;
import com.telvanor.activity.MajorShareLogActivity;
import com.telvanor.activity.MyMainActivity;
import com.telvanor.activity.MyOffLineActivity;
import com.telvanor.activity.MyOutLineActivity;
import com.telvanor.activity.MyTimeLineActivity;
import com.telvanor.activity.SelectDiveShopsActivity;
import com.telvanor.activity.SelectDstnActivity;
import com.telvanor.activity.SelectSeaLifeActivity;
import com.telvanor.activity.TheLogMainActivity;
import com.telvanor.activity.UserInfoListActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvanor.http.HttpConstant;
import com.telvanor.model.CommonShareLogInfo;
import com.telvanor.model.UserInfo;
import com.telvanor.sqlite.DatabaseManager;
import com.telvanor.utils.GlobalCache;
import com.telvanor.utils.SafeSharePreferenceUtils;
import com.telvanor.utils.Utils;
import com.telvanor.view.WheelView;
import com.telvanor.waterfall.XLlistview.XListView;
import com.telvanor.view.withindex.AlphabetListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Writing a log from the quick menu: publish, professional data, certification, edit, delete, offline. */
public class WriteLogTest extends AppTest {

	/** A destination, text and a photo, then "发送": the log is on the server, and in SQLite once shown. */
	@Test
	public void publishLog() throws Exception {
		// fill leaves a destination, the text 海龟 and one photo, so only the text differs in this
		// test.
		CommonShareLogActivity share = fill(openEditor());
		// A text of this user's own, so that the feed shows when its newest card is this log.
		String text = "海龟 " + userId;
		((EditText) share.findViewById(R.id.et_textmsg)).setText(text);
		// tw_base_right is the editor's send button; finishPage polls for the next started
		// activity rather than expecting it right after this click.
		share.findViewById(R.id.tw_base_right).performClick();
		LogFinishActivity finish = finishPage(share);
		// The finish page carries the new log's id in its diveLogID extra, and that id is compared
		// below with both the server copy and the SQLite row.
		String id = finish.getIntent().getStringExtra("diveLogID");
		// Null means nothing else was queued after the finish page was taken, so one send started
		// exactly one page.
		assertNull("one finish page", shadowOf(share).getNextStartedActivity());
		// logs() reads page 1 of this user's logs, and index 0 is taken as this log; the user was
		// created fresh in openEditor.
		JSONObject log = logs().getJSONObject(0);
		assertEquals(id, log.getString("diveLogID"));
		// 沙丁鱼风暴 is the dive site that fill reaches by taking the first entry at each of the four
		// levels; the same site ends the located path in destinationByLocationOrByHand.
		assertEquals("沙丁鱼风暴", log.getString("diveSiteName"));
		assertEquals(text, log.getString("content"));
		// The single 64×48 bitmap from fill's camera result gives exactly one picture in the
		// uploaded log.
		assertEquals(1, log.getJSONArray("pics").size());
		details(finish);
		// The SQLite checks come only after details has waited for the detail page. Status "1" is
		// also the value offlineLogSentFromTimeline waits for once an upload is done, against "0"
		// while unsent.
		assertEquals(id, saved().getDivelogId());
		assertEquals("1", saved().getStatus());
		// Shown again from the feed, it keeps its one row.
		TheLogMainActivity feed = tab(TheLogMainActivity.class);
		XListView latest = (XListView) feed.findViewById(R.id.thelog_list_new);
		// The tab shows the page cached when it first opened, then the server's.
		waitFor(() -> latest.getChildCount() > 2 && text.equals(text(latest.getChildAt(2), R.id.tw_logdivemsg)));
		latest.performItemClick(latest.getChildAt(2), 1, 0);
		LogDetailsActivity again = next(feed, LogDetailsActivity.class);
		// tw_logdataedit becomes visible only when the log has loaded, so this wait means the
		// detail page has finished loading.
		waitFor(() -> again.findViewById(R.id.tw_logdataedit).getVisibility() == View.VISIBLE);
		// saved() fails on a second row, so this checks that showing the log again from the feed
		// did not insert another one.
		assertEquals(id, saved().getDivelogId());
	}

	/** "下一步" uploads the casual part, then the shop and the defaults go with "发布". */
	@Test
	public void professionalData() throws Exception {
		CommonShareLogActivity share = fill(openEditor());
		// bt_next is "下一步"; the wait covers the time between this click and the professional page
		// being started.
		share.findViewById(R.id.bt_next).performClick();
		waitFor(() -> shadowOf(share).peekNextStartedActivity() != null);
		MajorShareLogActivity major = next(share, MajorShareLogActivity.class);
		major.findViewById(R.id.tw_diveshops).performClick();
		SelectDiveShopsActivity shops = next(major, SelectDiveShopsActivity.class);
		AbsListView list = (AbsListView) shops.findViewById(R.id.xListview_divesite);
		waitFor(() -> rows(list) > 0);
		// populateItems lays out the list's rows so that getChildAt returns views; without it the
		// list has no children here.
		shadowOf(list).populateItems();
		// Child 1 is the shop 白沙潜水中心 checked below. The shop list then returns to the professional
		// page, which next picks up as a new MajorShareLogActivity instance.
		list.performItemClick(list.getChildAt(1), 1, 1);
		major = next(shops, MajorShareLogActivity.class);
		assertEquals("白沙潜水中心", text(major, R.id.tw_diveshops));
		major.findViewById(R.id.tw_weight).performClick();
		// The weight popup's seek bar at 6 becomes the weight "6" asserted in the uploaded log.
		View menu = popup();
		((SeekBar) menu.findViewById(R.id.seekBar_weight)).setProgress(6);
		menu.findViewById(R.id.button_weight_finish).performClick();
		// On the professional page tw_base_right is "发布".
		major.findViewById(R.id.tw_base_right).performClick();
		finishPage(major);
		assertNull("one finish page", shadowOf(major).getNextStartedActivity());
		JSONObject log = logs().getJSONObject(0);
		assertEquals("白沙潜水中心", log.getString("diveShopName"));
		assertEquals("6", log.getString("weight"));
		// The test never touches oxygen or weather, so 21 and 晴天 are the values the professional
		// page sends unchanged.
		assertEquals("21", log.getString("oPercent"));
		assertEquals("晴天", log.getString("weather"));
	}

	/** No buddy picked shows the code's message; a picked one is asked to certify the log. */
	@Test
	public void askBuddiesToCertify() throws Exception {
		// The account 张三 is created before openEditor signs up the writer, so the buddy picker has
		// someone other than the writer.
		signUp("张三");
		CommonShareLogActivity share = fill(openEditor());
		share.findViewById(R.id.tw_base_right).performClick();
		LogFinishActivity finish = finishPage(share);
		AbsListView grid = (AbsListView) finish.findViewById(R.id.gridview_authentication);
		shadowOf(grid).populateItems();
		// The first cell of the certification grid opens the buddy picker for a result.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		UserInfoListActivity users = next(finish, UserInfoListActivity.class);
		// Confirming with nobody picked keeps the picker open and only shows the toast.
		users.findViewById(R.id.tw_base_right).performClick();
		assertEquals("请选择潜伴", toast());
		((RadioButton) users.findViewById(R.id.radiobtn_user)).setChecked(true);
		AbsListView list = ((AlphabetListView) users.findViewById(R.id.tsc_aListView_sys)).mListView;
		waitFor(() -> rows(list) > 0);
		shadowOf(list).populateItems();
		list.performItemClick(list.getChildAt(1), 1, 1);
		users.findViewById(R.id.tw_base_right).performClick();
		// Results are handed back by hand: the picker's result code goes to the finish page
		// together with the intent it was started with.
		shadowOf(finish).receiveResult(shadowOf(finish).getNextStartedActivityForResult().intent,
				shadowOf(users).getResultCode(), null);
		// Three cells after one buddy is picked; the count stays unchanged if the result is not
		// delivered.
		assertEquals(3, grid.getAdapter().getCount());
		finish.findViewById(R.id.button_authentication_finish).performClick();
		// The request is sent in the background, and 认证申请发送成功 is the toast shown once it has been
		// accepted.
		waitFor(() -> "认证申请发送成功".equals(toast()));
		// Reads the log back from the server with the stored session id and expects exactly one
		// authUsers entry, the buddy picked above.
		assertEquals(1, as(SafeSharePreferenceUtils.getString("hiker_sessionid", ""), "logDetail/"
				+ finish.getIntent().getStringExtra("diveLogID"), null).getJSONArray("authUsers").size());
	}

	/** The own log's menu reopens the draft and uploads the edit; delete removes it everywhere. */
	@Test
	public void editAndDeleteOwnLog() throws Exception {
		CommonShareLogActivity share = fill(openEditor());
		share.findViewById(R.id.tw_base_right).performClick();
		LogDetailsActivity details = details(finishPage(share));
		// tw_logdataedit opens the menu of the user's own log, and btn_editlog reopens the editor
		// on the draft.
		details.findViewById(R.id.tw_logdataedit).performClick();
		popup().findViewById(R.id.btn_editlog).performClick();
		CommonShareLogActivity edit = next(details, CommonShareLogActivity.class);
		EditText text = (EditText) edit.findViewById(R.id.et_textmsg);
		// The draft holds the text that fill typed.
		assertEquals("海龟", text.getText().toString());
		text.setText("海龟和鲨鱼");
		// The server's photo is sent again from the image cache once it has shown.
		String photo = HttpConstant.TELVANOR_SERVER_IMGPATH + CommonShareLogInfo.getInstance().getPhotoList().get(0).get("photoPath");
		waitFor(() -> ImageLoader.getInstance().getDiscCache().get(photo).exists());
		Thread.sleep(600); // "发送" takes no second tap within half a second (Utils.isFastClick)
		edit.findViewById(R.id.tw_base_right).performClick();
		details = details(finishPage(edit));
		// The edited text must reach both the server copy and the SQLite row.
		assertEquals("海龟和鲨鱼", logs().getJSONObject(0).getString("content"));
		assertEquals("海龟和鲨鱼", saved().getDiveTextMsg());

		details.findViewById(R.id.tw_logdataedit).performClick();
		// The same menu holds btn_deletelog, and its success toast is polled for because the
		// delete completes later.
		popup().findViewById(R.id.btn_deletelog).performClick();
		waitFor(() -> "删除日志成功".equals(toast()));
		assertEquals(0, logs().size());
		// saved() returns a new UserInfo when no row is left, so a null id means the SQLite row is
		// gone.
		assertNull(saved().getId());
	}

	/** Without a network the log stays local and unsent, in the offline list; the timeline's send icon uploads it. */
	@Test
	public void offlineLogSentFromTimeline() throws Exception {
		CommonShareLogActivity share = fill(openEditor());
		ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network is kept so it can be restored after the offline send.
		NetworkInfo online = net.getActiveNetworkInfo();
		// With no active network the send stays local, giving the status "0" asserted below.
		shadowOf(net).setActiveNetworkInfo(null);
		share.findViewById(R.id.tw_base_right).performClick();
		finishPage(share);
		assertEquals("0", saved().getStatus());
		// The network comes back before the timeline is opened, so the later send can upload.
		shadowOf(net).setActiveNetworkInfo(online);

		MyMainActivity my = tab(MyMainActivity.class);
		// mymain_oxygenTv opens the tabbed outline screen.
		my.findViewById(R.id.mymain_oxygenTv).performClick();
		TabHost tabs = next(my, MyOutLineActivity.class).getTabHost();
		// The content intent of the tab tagged "one" is started directly to check the offline
		// list.
		MyOffLineActivity offline = start(MyOffLineActivity.class, shadowOf(shadowOf(tabs).getSpecByTag("one")).getContentAsIntent());
		// The unsent log is the only row in the offline list.
		assertEquals(1, ((AbsListView) offline.findViewById(R.id.myoutline_listview)).getAdapter().getCount());
		((android.view.ViewGroup) my.findViewById(R.id.my_main_gallery)).getChildAt(0).performClick();
		MyTimeLineActivity timeline = next(my, MyTimeLineActivity.class);
		AbsListView list = (AbsListView) timeline.findViewById(R.id.mytimeline_listview);
		// Waits 600 ms for the timeline list to fill before its rows are laid out.
		later(600);
		shadowOf(list).populateItems();
		// Child 2 of the timeline is the unsent log; its send icon must be visible before it is
		// clicked.
		View send = list.getChildAt(2).findViewById(R.id.senddiary_img);
		assertEquals(View.VISIBLE, send.getVisibility());
		send.performClick();
		// Polls until the upload shows on both sides: one log on the server, and the SQLite row's
		// status changed to "1".
		waitFor(() -> logs().size() == 1 && "1".equals(saved().getStatus()));
		JSONObject log = logs().getJSONObject(0);
		assertEquals("海龟", log.getString("content"));
		// The oxygen percentage is compared between the server and SQLite rather than with a fixed
		// number.
		assertEquals(log.getString("oPercent"), saved().getoPercent());
	}

	/** Sending needs the four places, a photo and a text or voice; else nothing is sent. */
	@Test
	public void incompleteLogIsNotSent() {
		// No destination and no photo are set, and only the text below is typed, so the check
		// fails on the missing places and photo.
		CommonShareLogActivity share = start(CommonShareLogActivity.class, new Intent());
		((EditText) share.findViewById(R.id.et_textmsg)).setText("海龟");
		share.findViewById(R.id.bt_next).performClick();
		assertEquals("信息输入不全", toast());
		// Nothing may be started after the failed check: the editor stays open.
		assertNull(shadowOf(share).getNextStartedActivity());
	}

	/** The day's dive number follows the dives stored for the date picked; the wheel can change it. */
	@Test
	public void dateAndDiveNumberFromWheels() {
		CommonShareLogActivity share = start(CommonShareLogActivity.class, new Intent());
		TextView date = (TextView) share.findViewById(R.id.tw_time), count = (TextView) share.findViewById(R.id.tw_count);
		// 第1潜 is shown when no dives are stored for the date.
		assertEquals("第1潜", count.getText().toString());
		// Storing 2 dives for the shown date makes the next dive the third: committing the date
		// wheel recounts from the store, 2 + 1 = 3.
		Utils.saveDiveCount(date.getText().toString(), 2);
		date.performClick();
		popup().findViewById(R.id.btn_time_commit).performClick();
		assertEquals("第3潜", count.getText().toString());
		count.performClick();
		View wheel = popup();
		((WheelView) wheel.findViewById(R.id.count)).setCurrentItem(4);
		wheel.findViewById(R.id.btn_count_commit).performClick();
		assertEquals("第5潜", count.getText().toString());
		// The chosen number is also kept in the shared CommonShareLogInfo singleton, as the string
		// "5".
		assertEquals("5", CommonShareLogInfo.getInstance().getDiveCount());
	}

	/** The path from the nearest place to the phone's location, or typed by hand past the country. */
	@Test
	public void destinationByLocationOrByHand() throws Exception {
		signUp("潜水员");
		startSignedIn();
		CommonShareLogActivity share = start(CommonShareLogActivity.class, new Intent());
		TextView path = (TextView) share.findViewById(R.id.et_destination);
		share.findViewById(R.id.tw_autolocation).performClick();
		// With no coordinates in GlobalCache, the location popup reports 没找到位置.
		assertEquals("您当前的位置是:\n没找到位置", located());
		// At 9.94, 123.37 the nearest place is 沙丁鱼风暴, and the popup shows its full four-level
		// path.
		GlobalCache.getInstance().setLatitude(9.94);
		GlobalCache.getInstance().setLongitude(123.37);
		share.findViewById(R.id.tw_autolocation).performClick();
		assertEquals("您当前的位置是:\n东南亚>菲律宾>宿雾>沙丁鱼风暴", located());
		popup().findViewById(R.id.btn_autolocation_commit).performClick();
		assertEquals("东南亚>菲律宾>宿雾>沙丁鱼风暴", path.getText().toString());

		// Clearing the singleton's destination list makes the picker open with no area chosen.
		CommonShareLogInfo.getInstance().getDstnList().clear();
		path.performClick();
		SelectDstnActivity dstn = next(share, SelectDstnActivity.class);
		// No area yet: the breadcrumbs leave the areas listed.
		click(dstn, R.id.tw_selectdstn2);
		click(dstn, R.id.tw_selectdstn3);
		click(dstn, R.id.tw_selectdstn4);
		AbsListView places = (AbsListView) dstn.findViewById(R.id.lw_select_destination);
		// Two picks choose the area and the country; the last row of the third level is the
		// hand-entry row that opens EditDstnActivity.
		for (int level = 0; level < 2; level++) {
			shadowOf(places).populateItems();
			places.performItemClick(places.getChildAt(0), 0, 0);
		}
		shadowOf(places).populateItems();
		places.getChildAt(places.getChildCount() - 1).performClick();
		EditDstnActivity hand = next(dstn, EditDstnActivity.class);
		((EditText) hand.findViewById(R.id.edittext_editdstn)).setText("长滩岛");
		hand.findViewById(R.id.tw_base_right).performClick();
		// A destination alone is refused; the dive site field must also be filled.
		assertEquals("目的地信息输入不完整", toast());
		((EditText) hand.findViewById(R.id.edittext_editdive)).setText("蓝洞");
		hand.findViewById(R.id.tw_base_right).performClick();
		share = next(hand, CommonShareLogActivity.class);
		// The typed names replace the last two levels under the area and country that were picked.
		assertEquals("东南亚>菲律宾>长滩岛>蓝洞", text(share, R.id.et_destination));
	}

	/** A tag, a sea-life species and "not on the feed" go with the log. */
	@Test
	public void tagsSeaLifeAndFeedChoice() throws Exception {
		CommonShareLogActivity share = fill(openEditor());
		AbsListView grid = (AbsListView) share.findViewById(R.id.grid_label);
		shadowOf(grid).populateItems();
		// The first cell of the tag grid opens the tag picker.
		grid.getChildAt(0).findViewById(R.id.tw_itemaddlabel).performClick();
		AddLabelActivity labels = next(share, AddLabelActivity.class);
		grid = (AbsListView) labels.findViewById(R.id.gw_addlabel);
		shadowOf(grid).populateItems();
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		// The counter text ends with 已选1个 after one tag is picked.
		assertTrue(text(labels, R.id.tw_addlabel_size).endsWith("已选1个"));
		labels.findViewById(R.id.tw_base_right).performClick();
		share = next(labels, CommonShareLogActivity.class);

		grid = (AbsListView) share.findViewById(R.id.grid_visibilty);
		shadowOf(grid).populateItems();
		// The first cell of the sea-life grid opens the kind picker, and a picked kind leads
		// straight on to the species picker.
		grid.getChildAt(0).findViewById(R.id.img_itemsharevisiblity).performClick();
		AddVisibiltyActivity kinds = next(share, AddVisibiltyActivity.class);
		grid = (AbsListView) kinds.findViewById(R.id.gw_addvisibilty);
		shadowOf(grid).populateItems();
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		SelectSeaLifeActivity lifes = next(kinds, SelectSeaLifeActivity.class);
		AbsListView species = (AbsListView) lifes.findViewById(R.id.gw_selectsealife);
		// The species come from the server, so the test waits until the adapter has rows.
		waitFor(() -> species.getAdapter().getCount() > 0);
		shadowOf(species).populateItems();
		species.performItemClick(species.getChildAt(0), 0, 0);
		lifes.findViewById(R.id.tw_base_right).performClick();
		share = next(lifes, CommonShareLogActivity.class);

		((CheckBox) share.findViewById(R.id.checkBox_logifshow)).setChecked(false);
		// Unchecking shows the toast at once, and the log is then sent with open "0".
		assertEquals("您的文章将不会出现在日志首页", toast());
		share.findViewById(R.id.tw_base_right).performClick();
		finishPage(share);
		JSONObject log = logs().getJSONObject(0);
		assertEquals("0", log.getString("open"));
		assertEquals(1, log.getJSONArray("tags").size());
		// The first species in the grid carries typeID 14.
		assertEquals("14", log.getJSONArray("marineLifes").getJSONObject(0).getString("typeID"));
	}

	/**
	 * Reads the currently shown popup, so it must be called right after tw_autolocation has been
	 * clicked.
	 */
	static String located() {
		return text(popup(), R.id.tw_autolocation1);
	}

	// ---------------------------------------------------------------------------------------

	/** Signs a new user in, and opens the log editor from the quick menu's first button. */
	CommonShareLogActivity openEditor() throws Exception {
		// The quick menu's button1 on the feed tab is the one that opens the editor.
		signUp("潜水员");
		startSignedIn();
		return menu(tab(TheLogMainActivity.class), R.id.button1, CommonShareLogActivity.class);
	}

	/** Picks the first area, country, destination and site, writes a text and takes a photo. */
	static CommonShareLogActivity fill(CommonShareLogActivity share) {
		share.findViewById(R.id.et_destination).performClick();
		SelectDstnActivity dstn = next(share, SelectDstnActivity.class);
		AbsListView places = (AbsListView) dstn.findViewById(R.id.lw_select_destination);
		// Four picks at index 0 choose area, country, destination and dive site; the picker then
		// returns to the editor, which next takes up as a new instance.
		for (int level = 0; level < 4; level++) {
			shadowOf(places).populateItems();
			places.performItemClick(places.getChildAt(0), 0, 0);
		}
		share = next(dstn, CommonShareLogActivity.class);
		((EditText) share.findViewById(R.id.et_textmsg)).setText("海龟");
		AbsListView photos = (AbsListView) share.findViewById(R.id.grid_photo);
		shadowOf(photos).populateItems();
		// The first photo cell opens a popup whose btn_photograph starts the camera.
		photos.getChildAt(0).findViewById(R.id.img_itemsharephoto).performClick();
		popup().findViewById(R.id.btn_photograph).performClick();
		// The camera request is taken from the for-result queue so that it can be answered.
		Intent camera = shadowOf(share).getNextStartedActivityForResult().intent;
		// Starting for a result is also recorded in the plain queue, so that entry is drained here
		// to keep it from being taken later as the next activity a test expects.
		shadowOf(share).getNextStartedActivity();
		// Under "data" the result carries the small bitmap that a camera intent returns.
		shadowOf(share).receiveResult(camera, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)));
		// Waits 600 ms so the editor has taken the photo in before the caller goes on.
		later(600);
		return share;
	}

	/**
	 * Waits until from has started an activity and takes it as the LogFinishActivity; used after
	 * both 发送 and 发布.
	 */
	static LogFinishActivity finishPage(Activity from) {
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		return next(from, LogFinishActivity.class);
	}

	/** The finish page's "查看日志", once the log has loaded. */
	static LogDetailsActivity details(LogFinishActivity finish) {
		finish.findViewById(R.id.button_authentication_logdetails).performClick();
		LogDetailsActivity details = next(finish, LogDetailsActivity.class);
		// The edit menu becomes visible once the log has loaded; the 600 ms after it let the page
		// settle before its views are used.
		waitFor(() -> details.findViewById(R.id.tw_logdataedit).getVisibility() == View.VISIBLE);
		later(600);
		return details;
	}

	/** The rows of a list past its headers and footers. */
	static int rows(AbsListView list) {
		// The cast only works for lists that have header or footer views, since only those lists
		// wrap their adapter.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	/** The signed-in user's logs on the server, as the app asks for them. */
	JSONArray logs() throws Exception {
		// Only page 1 is read, with the session id stored in shared preferences for the signed-in
		// user.
		return as(SafeSharePreferenceUtils.getString("hiker_sessionid", ""), "getUserLogs/" + userId + "/1", null)
				.getJSONArray("logs");
	}

	/** The local copy of the user's one log: a log has one row at most. */
	UserInfo saved() {
		List<UserInfo> rows = DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).QueryUserAllLog(userId);
		// Every call therefore also checks that no step stored the same log twice.
		assertTrue("one row a log", rows.size() <= 1);
		return rows.isEmpty() ? new UserInfo() : rows.get(0);
	}
}
