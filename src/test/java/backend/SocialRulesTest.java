package backend;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONArray;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The back end's rules for follow lists and paging, over HTTP. */
public class SocialRulesTest {
	private static Backend server;

	@BeforeClass
	public static void start() throws Exception {
		server = Backend.start(0);
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	@Test
	public void followLists() throws Exception {
		Client a = new Client(server), b = new Client(server);
		String ida = a.signUp("a@x.cn", "甲"), idb = b.signUp("b@x.cn", "乙");
		assertEquals("3001", a.get("follow/" + ida).getString("respCode"));
		assertEquals("3000", a.get("follow/" + idb).getString("respCode"));
		assertEquals(idb, a.get("getUserBuddies/" + ida + "/1").getJSONArray("buddies").getJSONObject(0).getString("userID"));
		// isFollow is seen from the caller: b sees that it does not follow its fan a yet.
		JSONArray fans = b.get("getUserFans/" + idb + "/1").getJSONArray("fans");
		assertEquals(ida, fans.getJSONObject(0).getString("userID"));
		assertEquals("0", fans.getJSONObject(0).getString("isFollow"));
		assertEquals("1", a.get("getUserProfile/" + idb).getString("isFollow"));
		assertEquals("1", b.get("getUserProfile/" + idb).getString("fans"));
		assertEquals("3002", a.get("unfollow/" + idb).getString("respCode"));
		assertEquals("3003", a.get("unfollow/" + idb).getString("respCode"));
		assertEquals(0, b.get("getUserFans/" + idb + "/1").getJSONArray("fans").size());
	}

	@Test
	public void paging() throws Exception {
		Client star = new Client(server), fan = new Client(server);
		String id = star.signUp("star@x.cn", "星");
		for (int i = 0; i < Api.PAGE + 1; i++) {
			fan.signUp("fan" + i + "@x.cn", "粉" + i);
			fan.get("follow/" + id);
		}
		// Pages run on from page 1, and a page past the end is empty, never the last one again.
		assertEquals(Api.PAGE, star.get("getUserFans/" + id + "/1").getJSONArray("fans").size());
		assertEquals("粉10", star.get("getUserFans/" + id + "/2").getJSONArray("fans").getJSONObject(0).getString("nickname"));
		assertEquals(0, star.get("getUserFans/" + id + "/3").getJSONArray("fans").size());
	}
}
