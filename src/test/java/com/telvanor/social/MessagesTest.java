/*
 * The buddy sends a message before the user starts the app. The user opens the conversation list
 * from the trips tab's menu, opens the chat and sends an empty reply, then a real one. Pausing and
 * resuming the chat must pick up a new incoming message, and two back-to-back sends must each keep
 * their own text. Last, the chat settings toggle the black list and clear the conversation. The
 * chat is built through an ActivityController so the test can pause and resume it.
 */
package com.telvanor.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.telvanor.R;
import com.telvanor.activity.ComposeChatActivity;
import com.telvanor.activity.ComposeChatListActivity;
import com.telvanor.activity.SettingMsgActivity;
import com.telvanor.activity.StealthMainActivity;
import com.telvanor.utils.SafeSharePreferenceUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Private messages, the black list and clearing a conversation. */
public class MessagesTest extends SocialTest {

	@Test
	public void conversationsReplyBlackListAndClear() throws Exception {
		String[] buddy = diver("海马", 0, 0);
		signUp("收信人");
		as(buddy[1], "sendMsg", "{toUserId:'" + userId + "',msgType:1,content:'明天潜水吗'}");
		startSignedIn();
		String me = SafeSharePreferenceUtils.getString("hiker_sessionid", "");
		ComposeChatListActivity chats = menu(tab(StealthMainActivity.class), R.id.button3, ComposeChatListActivity.class);
		final ListView list = chats.findViewById(R.id.xListView_composechatlist);
		// One conversation plus 2 further adapter positions.
		waitFor(() -> list.getAdapter().getCount() == 1 + 2);
		assertEquals("明天潜水吗", text(list.getAdapter().getView(1, null, list), R.id.textView_chatMsg));
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);

		// The chat is built from the intent the list fired, not through next, so the test holds
		// the controller for pause and resume.
		ActivityController<ComposeChatActivity> screen = Robolectric.buildActivity(ComposeChatActivity.class,
				opened(chats, ComposeChatActivity.class)).setup();
		ComposeChatActivity chat = screen.get();
		final ListView talk = chat.findViewById(R.id.listview_composechat);
		waitFor(() -> talk.getAdapter().getCount() == 1);
		// A send with the input still empty must add nothing; otherwise the wait for exactly 2
		// entries would be overshot.
		chat.findViewById(R.id.btn_send).performClick();
		((EditText) chat.findViewById(R.id.et_sendchatmessage)).setText("好的");
		chat.findViewById(R.id.btn_send).performClick();
		waitFor(() -> talk.getAdapter().getCount() == 2);
		// Both the incoming message and the reply must be stored on the back end.
		assertEquals(2, as(buddy[1], "msgDetail/" + userId + "/1", null).getJSONArray("messages").size());
		// Resumed after a pause, the chat polls again: the buddy's new message shows.
		screen.pause();
		// The message is sent while the chat is paused, so only the polling restarted by resume
		// can bring it in.
		as(buddy[1], "sendMsg", "{toUserId:'" + userId + "',msgType:1,content:'几点'}");
		screen.resume();
		waitFor(() -> talk.getAdapter().getCount() == 3);
		// Two quick sends: each local copy shows its own text.
		EditText input = chat.findViewById(R.id.et_sendchatmessage);
		input.setText("八点");
		chat.findViewById(R.id.btn_send).performClick();
		input.setText("码头见");
		chat.findViewById(R.id.btn_send).performClick();
		waitFor(() -> talk.getAdapter().getCount() == 5);
		// Compared as sets because the order of the two local copies is not fixed; only that each
		// shows its own text.
		assertEquals(new HashSet<Object>(Arrays.asList("八点", "码头见")), new HashSet<Object>(Arrays.asList(
				((Map<?, ?>) talk.getAdapter().getItem(3)).get("message"), ((Map<?, ?>) talk.getAdapter().getItem(4)).get("message"))));

		chat.findViewById(R.id.tw_base_right).performClick();
		SettingMsgActivity settings = next(chat, SettingMsgActivity.class);
		settings.findViewById(R.id.toggleButton_settingmsg).performClick();
		waitFor(() -> "拉黑成功".equals(toast()));
		// The black list toggle is checked on the back end after each toast, first on and then
		// off.
		assertTrue(as(me, "getBlackUsers", null).toJSONString().contains(buddy[0]));
		settings.findViewById(R.id.toggleButton_settingmsg).performClick();
		waitFor(() -> "取消成功".equals(toast()));
		assertFalse(as(me, "getBlackUsers", null).toJSONString().contains(buddy[0]));
		settings.findViewById(R.id.btn_cleanmsg).performClick();
		waitFor(() -> "清空成功".equals(toast()));
		// Clearing must empty the user's whole message list on the server.
		assertTrue(as(me, "msgList", null).getJSONArray("messages").isEmpty());
		// Leaving the list stops its polling.
		chats.findViewById(R.id.img_base_close).performClick();
	}
}
