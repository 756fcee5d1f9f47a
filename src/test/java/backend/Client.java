package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Test helper: calls the back end's replacement over HTTP the way the app does. */
class Client {
	private final String base;
	/** Sent as the hkSessionId header when set. */
	String sid;

	Client(Backend server) {
		base = server.url() + "/telvanor_server/api/";
	}

	/** GET method/segment/segment... */
	JSONObject get(String path) throws Exception {
		return call(path, null);
	}

	/** A JSON POST of the key, value pairs. */
	JSONObject post(String method, Object... kv) throws Exception {
		JSONObject body = new JSONObject();
		for (int i = 0; i < kv.length; i += 2) {
			body.put((String) kv[i], kv[i + 1]);
		}
		return call(method, body.toJSONString());
	}

	/** Registers and logs in; keeps the session and gives the user id. */
	String signUp(String email, String nickname) throws Exception {
		post("register", "email", email, "password", "abc123", "nickname", nickname, "platform", "1");
		JSONObject r = post("login", "loginType", "1", "email", email, "password", "abc123", "platform", "1");
		sid = r.getString("hkSessionId");
		return r.getString("userID");
	}

	private JSONObject call(String path, String body) throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL(base + path).openConnection();
		if (sid != null) {
			con.setRequestProperty("hkSessionId", sid);
		}
		if (body != null) {
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = con.getOutputStream();
			out.write(body.getBytes(StandardCharsets.UTF_8));
			out.close();
		}
		return JSON.parseObject(new String(Store.readAll(con.getInputStream()), StandardCharsets.UTF_8));
	}
}
