package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.alibaba.fastjson.JSONObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The back end's rules for accounts and sessions, over HTTP. */
public class AccountRulesTest {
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
	public void registerThenLogin() throws Exception {
		Client c = new Client(server);
		JSONObject reg = c.post("register", "email", "sea@x.cn", "password", "abc123", "nickname", "海", "platform", "1");
		assertEquals("0000", reg.getString("respCode"));
		assertEquals("0001", c.post("register", "email", "SEA@x.cn", "password", "x", "nickname", "y").getString("respCode"));
		assertEquals("1002", c.post("login", "loginType", "1", "email", "no@x.cn", "password", "abc123").getString("respCode"));
		assertEquals("1001", c.post("login", "loginType", "1", "email", "sea@x.cn", "password", "abc124").getString("respCode"));
		JSONObject in = c.post("login", "loginType", "1", "email", "sea@x.cn", "password", "abc123", "platform", "1");
		assertEquals("1000", in.getString("respCode"));
		assertEquals(reg.getString("userID"), in.getString("userID"));
		assertEquals("海", in.getString("nickname"));
		assertNotEquals(reg.getString("hkSessionId"), in.getString("hkSessionId"));
		// A platform account is made on its first sign-in (1003) and known after that (1000).
		JSONObject first = c.post("login", "loginType", "2", "thirdType", 1, "thirdId", "wx7", "nickname", "浪");
		assertEquals("1003", first.getString("respCode"));
		JSONObject again = c.post("login", "loginType", "2", "thirdType", 1, "thirdId", "wx7", "nickname", "浪");
		assertEquals("1000", again.getString("respCode"));
		assertEquals(first.getString("userID"), again.getString("userID"));
	}

	@Test
	public void sessions() throws Exception {
		Client c = new Client(server);
		String id = c.signUp("reef@x.cn", "礁");
		String sid = c.sid;
		c.sid = null;
		assertEquals("0100", c.get("getMyProfile").getString("respCode"));
		assertEquals("0100", c.get("follow/" + id).getString("respCode"));
		c.sid = "not-a-session";
		assertEquals("0100", c.get("getNotices").getString("respCode"));
		// Public reads need no session.
		assertEquals(7, c.get("areas").getJSONArray("areas").size());
		c.sid = sid;
		JSONObject me = c.get("getMyProfile");
		assertEquals(id, me.getString("userID"));
		assertEquals("reef@x.cn", me.getString("email"));
		assertEquals("2200", c.get("updateNickname/" + "%E7%A4%81+2%2F3").getString("respCode"));
		assertEquals("礁 2/3", c.get("getMyProfile").getString("nickname"));
	}
}
