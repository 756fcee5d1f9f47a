package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.apache.commons.fileupload.FileItem;

import java.io.File;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

/**
 * The back end's replacement (stand-in for the app's server at HttpConstant.SERVER_HOST): the
 * dispatch table, one entry for each method the app calls, each reply computed from the request
 * and the {@link Store}. Scalars go out as JSON strings, since the app casts them to String;
 * action replies carry respCode and respDesc. Methods under {@code own} need the session that
 * login or register handed out (header hkSessionId); without one they answer respCode 0100.
 */
public class Api {

	/** One request: method, decoded path segments, JSON body or multipart parts, and session. */
	public static class Call {
		public String method, sid, host, me;
		public final List<String> seg = new ArrayList<String>();
		public JSONObject body = new JSONObject();
		public final Map<String, List<String>> text = new HashMap<String, List<String>>();
		public final List<FileItem> files = new ArrayList<FileItem>();

		List<String> text(String name) {
			if (!text.containsKey(name)) {
				text.put(name, new ArrayList<String>());
			}
			return text.get(name);
		}

		/** Segment i; "", "null" and a missing segment are all null. */
		String seg(int i) {
			String v = i < seg.size() ? seg.get(i) : null;
			return v == null || v.isEmpty() || v.equals("null") ? null : v;
		}

		int page(int i) {
			try {
				return Math.max(1, Integer.parseInt(seg(i)));
			} catch (NumberFormatException e) {
				return 1;
			}
		}

		/** A body key or the first text part of that name, as a string; null when absent. */
		String p(String k) {
			Object v = body.get(k);
			if (v == null && text.containsKey(k)) {
				v = text.get(k).get(0);
			}
			return v == null ? null : s(v);
		}

		/** A list param: a JSON array, a string holding one, or repeated text parts. */
		List<Object> list(String k) {
			Object v = body.get(k);
			if (v instanceof String && ((String) v).trim().startsWith("[")) {
				v = JSON.parseArray((String) v);
			}
			List<Object> out = new ArrayList<Object>();
			if (v instanceof List) {
				out.addAll((List<?>) v);
			} else if (v != null) {
				out.add(v);
			} else if (text.containsKey(k)) {
				out.addAll(text.get(k));
			}
			return out;
		}

		FileItem file(String name) {
			for (FileItem f : files) {
				if (f.getFieldName().equals(name) && f.getSize() > 0) {
					return f;
				}
			}
			return null;
		}
	}

	interface Method {
		Object run(Call c) throws Exception;
	}

	static final int PAGE = 10;
	final Store store;
	private final Map<String, Method> open = new HashMap<String, Method>(), own = new HashMap<String, Method>();

	public Api(Store store) {
		this.store = store;
		final Store st = store;

		// ---- account
		open.put("login", c -> login(c));
		open.put("register", c -> {
			String email = c.p("email"), pw = c.p("password");
			if (empty(email) || empty(pw)) {
				return code("0002", "请填写邮箱和密码");
			}
			if (byEmail(email) != null) {
				return code("0001", "该邮箱已注册");
			}
			JSONObject u = newUser(c.p("nickname"));
			u.put("email", email.trim());
			u.put("salt", UUID.randomUUID().toString());
			u.put("pw", hash(u.getString("salt"), pw));
			locate(u, c);
			JSONObject r = code("0000", "注册成功");
			r.put("userID", u.getString("userID"));
			r.put("hkSessionId", session(u));
			return r;
		});
		open.put("restPwd", c -> byEmail(c.p("email")) == null ? code("0003", "email未注册")
				: code("0006", "发送成功,请查收！"));
		own.put("updatePwd", c -> {
			JSONObject u = st.users.get(c.me);
			if (!u.containsKey("pw") || !u.getString("pw").equals(hash(u.getString("salt"), c.p("oldPwd")))) {
				return code("2202", "原密码不正确！");
			}
			if (empty(c.p("newPwd"))) {
				return code("2201", "修改失败");
			}
			u.put("pw", hash(u.getString("salt"), c.p("newPwd")));
			return code("2200", "修改成功");
		});

		// ---- catalogue download and area cards
		open.put("areas", c -> o("areas", rows(st.list("areas"), "name", "areaID")));
		open.put("countries", c -> o("countries", rows(st.list("countries"), "name", "areaID", "countryID")));
		open.put("destinations", c -> o("destinations",
				rows(st.list("destinations"), "name", "countryID", "destinationID", "lng", "lat")));
		open.put("diveSites", c -> o("diveSites",
				rows(st.list("diveSites"), "name", "diveSiteID", "destinationID", "lng", "lat")));
		open.put("tags", c -> o("tags", rows(st.list("tags"), "name", "tagID")));
		open.put("getAreaCardCountries", c -> {
			List<Object> out = new ArrayList<Object>();
			for (JSONObject a : st.list("areas")) {
				List<Object> names = new ArrayList<Object>();
				for (JSONObject k : where("countries", "areaID", a.getString("areaID"))) {
					names.add(o("name", k.getString("name"), "countryID", k.getString("countryID")));
				}
				out.add(o("areaID", a.getString("areaID"), "name", a.getString("name"), "countries", names));
			}
			return out;
		});

		// ---- profiles
		own.put("getMyProfile", c -> {
			JSONObject u = st.users.get(c.me), r = profile(u, c.me);
			r.put("email", s(u.get("email")));
			r.put("userContacts", u.get("contacts"));
			r.put("residentDestnName", u.getString("residentDestnName"));
			return r;
		});
		open.put("getUserProfile", c -> {
			JSONObject u = st.users.get(c.seg(0));
			return u == null ? code("0404", "用户不存在") : profile(u, c.me);
		});
		own.put("updateNickname", c -> setField(c, "nickname", c.seg(0) != null, "昵称不能为空"));
		own.put("updateGender", c -> setField(c, "gender", "0".equals(c.seg(0)) || "1".equals(c.seg(0)), "请选择性别"));
		own.put("updatePersonalDes", c -> setField(c, "personalDes", true, ""));
		own.put("updateContact", c -> {
			List<Object> contacts = new ArrayList<Object>();
			for (Object x : c.list("contacts")) {
				Map<?, ?> m = (Map<?, ?>) x;
				contacts.add(o("contactType", s(m.get("contactType")), "contactInfo", s(m.get("contactInfo")),
						"isOpen", s(m.get("isOpen"))));
			}
			st.users.get(c.me).put("contacts", contacts);
			return code("2200", "修改成功");
		});
		own.put("updateHeadPic", c -> {
			if (c.file("img") == null) {
				return code("2201", "请选择图片");
			}
			String path = save(c.file("img"), "headimgs", "/u" + c.me, ".jpg");
			st.users.get(c.me).put("headPicPath", path);
			JSONObject r = code("2200", "修改头像成功");
			r.put("hkSessionId", path);
			return r;
		});
		own.put("updateBackPic", c -> {
			if (c.file("img") == null) {
				return code("2201", "请选择图片");
			}
			st.users.get(c.me).put("backPicPath", save(c.file("img"), "headimgs", "/u" + c.me, ".jpg"));
			return code("2200", "修改背景成功");
		});
		open.put("getBuddyDiveInfo", c -> {
			JSONObject u = st.users.get(c.seg(0));
			if (u == null) {
				return code("0404", "用户不存在");
			}
			// The owner sees every card with its review state; anyone else only the approved ones.
			List<Object> cards = new ArrayList<Object>();
			for (Object k : (List<Object>) u.get("licenses")) {
				if (u.getString("userID").equals(c.me) || "1".equals(((JSONObject) k).getString("authorized"))) {
					cards.add(k);
				}
			}
			return o("userID", u.getString("userID"), "bottles", u.getString("bottles"), "depth", u.getString("depth"),
					"residentDestnName", u.getString("residentDestnName"), "stampPath", u.getString("stampPath"),
					"licenses", cards);
		});
		own.put("updateUserDiveInfo", c -> updateDiveInfo(c));

		// ---- social graph, black list, search
		own.put("follow", c -> {
			String t = c.seg(0);
			if (t == null || t.equals(c.me) || !st.users.containsKey(t)) {
				return code("3001", "关注失败");
			}
			st.follows.add(c.me + ">" + t);
			return code("3000", "关注成功");
		});
		own.put("unfollow", c -> st.follows.remove(c.me + ">" + c.seg(0)) ? code("3002", "取消关注成功")
				: code("3003", "取消关注失败"));
		open.put("getUserBuddies", c -> o("buddies", userRows(page(Store.from(st.follows, c.seg(0)), c.page(1)), c.me)));
		open.put("getUserFans", c -> o("fans", userRows(page(Store.to(st.follows, c.seg(0)), c.page(1)), c.me)));
		open.put("getRecmdBuddies", c -> {
			List<JSONObject> all = new ArrayList<JSONObject>();
			for (JSONObject u : st.users.values()) {
				String id = u.getString("userID");
				if (!id.equals(c.me) && !Store.has(st.blacks, s(c.me), id)) {
					all.add(u);
				}
			}
			// People not yet followed first, then the most active (most logs).
			Collections.sort(all, Comparator.comparing((JSONObject u) -> follows(c.me, u.getString("userID")))
					.thenComparing(u -> -logsOf(u.getString("userID"), false).size()));
			List<String> ids = new ArrayList<String>();
			for (JSONObject u : all) {
				ids.add(u.getString("userID"));
			}
			return o("recmdBuddies", userRows(page(ids, c.page(0)), c.me));
		});
		open.put("searchBuddies", c -> {
			String kw = s(c.seg(0)).toLowerCase(Locale.ROOT);
			List<Object> out = new ArrayList<Object>();
			for (JSONObject u : st.users.values()) {
				if (!kw.isEmpty() && !u.getString("userID").equals(c.me)
						&& u.getString("nickname").toLowerCase(Locale.ROOT).contains(kw)) {
					out.add(o("userID", u.getString("userID"), "nickname", u.getString("nickname"), "picPath",
							u.getString("headPicPath"), "gender", u.getString("gender"), "followed",
							follows(c.me, u.getString("userID"))));
				}
			}
			return o("buddies", out);
		});
		own.put("pullBlack", c -> {
			String t = c.seg(0);
			if (t == null || t.equals(c.me) || !st.users.containsKey(t)) {
				return code("2001", "拉黑失败");
			}
			st.blacks.add(c.me + ">" + t);
			return code("2000", "拉黑成功");
		});
		own.put("cancelBlack", c -> st.blacks.remove(c.me + ">" + c.seg(0)) ? code("2002", "取消成功")
				: code("2003", "取消失败"));
		own.put("getBlackUsers", c -> {
			List<Object> out = new ArrayList<Object>();
			for (String id : Store.from(st.blacks, c.me)) {
				JSONObject u = st.users.get(id);
				out.add(o("userID", id, "nickname", u.getString("nickname"), "picPath", u.getString("headPicPath")));
			}
			return o("blackUsers", out);
		});

		// ---- messages and notices
		own.put("sendMsg", c -> {
			String to = c.p("toUserId");
			if (to == null || to.equals(c.me) || !st.users.containsKey(to) || empty(c.p("content"))) {
				return code("4001", "发送失败");
			}
			if (Store.has(st.blacks, to, c.me)) {
				return code("4002", "对方已将你拉黑");
			}
			st.messages.add(o("id", st.next(), "fromUserID", c.me, "toUserID", to, "msgType", s(c.p("msgType")),
					"message", c.p("content"), "time", now(), "read", false));
			return code("4000", "发送成功");
		});
		own.put("msgList", c -> {
			Map<String, JSONObject> last = new HashMap<String, JSONObject>();
			Map<String, Integer> unread = new HashMap<String, Integer>();
			for (JSONObject m : st.messages) {
				if (seenBy(m, c.me)) {
					String other = other(m, c.me);
					last.put(other, m);
					int n = unread.containsKey(other) ? unread.get(other) : 0;
					unread.put(other, n + (c.me.equals(m.getString("toUserID")) && !m.getBooleanValue("read") ? 1 : 0));
				}
			}
			List<JSONObject> lasts = new ArrayList<JSONObject>(last.values());
			Collections.sort(lasts, Comparator.comparing((JSONObject m) -> -m.getLongValue("time")));
			List<Object> out = new ArrayList<Object>();
			for (JSONObject m : lasts) {
				String other = other(m, c.me);
				out.add(o("message", m.getString("message"), "msgTime", time(m.getLongValue("time")), "unreadMsgs",
						s(unread.get(other)), "user", brief(st.users.get(other))));
			}
			return o("messages", out);
		});
		own.put("msgDetail", c -> {
			JSONObject buddy = st.users.get(c.seg(0));
			if (buddy == null) {
				return code("0404", "用户不存在");
			}
			List<JSONObject> talk = new ArrayList<JSONObject>();
			for (JSONObject m : st.messages) {
				if (seenBy(m, c.me) && buddy.getString("userID").equals(other(m, c.me))) {
					talk.add(m);
					if (c.me.equals(m.getString("toUserID"))) {
						m.put("read", true);
					}
				}
			}
			// Page 1 is the newest PAGE*2 messages, each page oldest to newest.
			int n = PAGE * 2, end = Math.max(0, talk.size() - (c.page(1) - 1) * n);
			List<Object> out = new ArrayList<Object>();
			for (JSONObject m : talk.subList(Math.max(0, end - n), end)) {
				out.add(o("fromUserID", m.getString("fromUserID"), "toUserID", m.getString("toUserID"), "msgType",
						m.getString("msgType"), "message", m.getString("message"), "msgTime",
						time(m.getLongValue("time"))));
			}
			return o("me", brief(st.users.get(c.me)), "buddy", brief(buddy), "messages", out);
		});
		own.put("delMsgs", c -> {
			for (JSONObject m : st.messages) {
				if (seenBy(m, c.me) && s(c.seg(0)).equals(other(m, c.me))) {
					m.put(c.me.equals(m.getString("fromUserID")) ? "delFrom" : "delTo", true);
				}
			}
			return code("2200", "清空成功");
		});
		own.put("getNotices", c -> {
			int chat = 0, auth = 0, cmt = 0;
			for (JSONObject m : st.messages) {
				chat += seenBy(m, c.me) && c.me.equals(m.getString("toUserID")) && !m.getBooleanValue("read") ? 1 : 0;
			}
			for (JSONObject a : st.auths) {
				auth += c.me.equals(a.getString("buddyID")) && a.getString("authed").equals("0") ? 1 : 0;
			}
			int seen = st.users.get(c.me).getIntValue("cmtSeen");
			for (JSONObject m : cmtsFor(c.me)) {
				cmt += Integer.parseInt(m.getString("id")) > seen ? 1 : 0;
			}
			return o("notices", list(o("type", "0", "num", s(chat)), o("type", "1", "num", s(auth)),
					o("type", "2", "num", s(cmt))));
		});

		// ---- dive logs
		open.put("getLogs", c -> {
			List<JSONObject> all = new ArrayList<JSONObject>();
			for (JSONObject l : st.logs.values()) {
				if (l.getString("open").equals("1")) {
					all.add(l);
				}
			}
			Collections.reverse(all);
			if ("2".equals(c.seg(0))) {
				Collections.sort(all, Comparator.comparing((JSONObject l) -> -heat(l)));
			}
			return o("logs", logItems(page(all, c.page(1))));
		});
		own.put("getFollowLogs", c -> {
			List<JSONObject> all = new ArrayList<JSONObject>();
			for (JSONObject l : st.logs.values()) {
				if (l.getString("open").equals("1") && Store.has(st.follows, c.me, l.getString("userID"))) {
					all.add(0, l);
				}
			}
			return o("buddyLogs", logItems(page(all, c.page(0))));
		});
		open.put("getUserLogs", c -> {
			List<Object> out = new ArrayList<Object>();
			for (JSONObject l : page(logsOf(s(c.seg(0)), s(c.seg(0)).equals(c.me)), c.page(1))) {
				out.add(logFull(l, c.me, false));
			}
			return o("logs", out);
		});
		open.put("logDetail", c -> {
			JSONObject l = st.logs.get(c.seg(0));
			if (l == null || !visible(l, c.me)) {
				return code("0404", "日志不存在");
			}
			l.put("views", l.getIntValue("views") + 1);
			return logFull(l, c.me, true);
		});
		own.put("publishLogOne", c -> {
			if (pics(c).isEmpty()) {
				return code("5001", "请至少上传一张图片");
			}
			JSONObject l = o("diveLogID", st.next(), "userID", c.me, "created", now(), "views", 0, "voicePath", "",
					"diveShopID", "0", "diveShopName", "", "startTime", "", "weather", "");
			for (String k : new String[] { "bottomTime", "depth", "surfaceTemperature", "visibility", "weight",
					"oPercent", "startBar", "endBar" }) {
				l.put(k, "0");
			}
			fillLog(l, c);
			st.logs.put(l.getString("diveLogID"), l);
			JSONObject r = code("5000", "发布成功");
			r.put("logID", l.getString("diveLogID"));
			return r;
		});
		own.put("editLog", c -> {
			JSONObject l = st.logs.get(c.p("diveLogID"));
			if (l == null || !l.getString("userID").equals(c.me) || pics(c).isEmpty()) {
				return code("7001", "编辑日志失败");
			}
			fillLog(l, c);
			return code("7000", "编辑日志成功");
		});
		own.put("publishLogTwo", c -> {
			JSONObject l = st.logs.get(c.p("diveLogID"));
			if (l == null || !l.getString("userID").equals(c.me)) {
				return code("5003", "保存失败");
			}
			l.put("diveShopID", c.p("diveShopID") == null ? "0" : c.p("diveShopID"));
			for (String k : new String[] { "diveShopName", "startTime", "bottomTime", "depth", "surfaceTemperature",
					"visibility", "weight", "oPercent", "startBar", "endBar", "weather" }) {
				if (c.p(k) != null) {
					l.put(k, c.p(k));
				}
			}
			return code("5002", "保存成功");
		});
		own.put("delLog", c -> {
			JSONObject l = st.logs.get(c.seg(0));
			if (l == null || !l.getString("userID").equals(c.me)) {
				return code("8001", "删除日志失败");
			}
			String id = l.getString("diveLogID");
			st.logs.remove(id);
			st.comments.values().removeIf(m -> m.getString("diveLogID").equals(id));
			st.auths.removeIf(a -> a.getString("diveLogID").equals(id));
			st.logPraises.removeIf(p -> p.endsWith(">" + id));
			st.logFavs.removeIf(p -> p.endsWith(">" + id));
			return code("8000", "删除日志成功");
		});
		own.put("praiseLog", c -> relate(st.logPraises, c, "logs", true, "1800", "点赞成功", "1801", "点赞失败"));
		own.put("unPraiseLog", c -> relate(st.logPraises, c, "logs", false, "1802", "取消成功", "1803", "取消失败"));
		own.put("favoriteLog", c -> relate(st.logFavs, c, "logs", true, "1300", "收藏成功", "1301", "收藏失败"));
		own.put("unFavoriteLog", c -> relate(st.logFavs, c, "logs", false, "1302", "取消成功", "1303", "取消失败"));
		open.put("getUserFavoriteLogs", c -> {
			List<JSONObject> all = new ArrayList<JSONObject>();
			for (String id : Store.from(st.logFavs, s(c.seg(0)))) {
				if (visible(st.logs.get(id), c.me)) {
					all.add(0, st.logs.get(id));
				}
			}
			return o("logs", cardLogs(page(all, c.page(1))));
		});
		own.put("cmtLog", c -> {
			JSONObject l = st.logs.get(c.p("diveLogID"));
			if (l == null || !visible(l, c.me) || empty(c.p("comments"))) {
				return code("2302", "评论失败");
			}
			String reply = st.users.containsKey(c.p("replyCommentsID")) ? c.p("replyCommentsID") : "";
			JSONObject m = o("id", st.next(), "diveLogID", l.getString("diveLogID"), "userID", c.me, "replyUserID",
					reply, "comments", c.p("comments"), "time", now());
			st.comments.put(m.getString("id"), m);
			JSONObject r = code("2301", "评论成功");
			r.put("hkSessionId", m.getString("id"));
			return r;
		});
		own.put("delCmt", c -> {
			JSONObject m = st.comments.get(c.seg(0));
			JSONObject l = m == null ? null : st.logs.get(m.getString("diveLogID"));
			if (m == null || !(c.me.equals(m.getString("userID")) || l != null && c.me.equals(l.getString("userID")))) {
				return code("2201", "删除评论失败");
			}
			st.comments.remove(m.getString("id"));
			return code("2200", "删除评论成功");
		});
		own.put("getUserLogCmt", c -> {
			List<Object> out = new ArrayList<Object>();
			int seen = 0;
			for (JSONObject m : cmtsFor(c.me)) {
				JSONObject l = st.logs.get(m.getString("diveLogID"));
				JSONObject r = comment(m);
				r.put("cmtDate", time(m.getLongValue("time")));
				r.put("destinationName", l.getString("destinationName"));
				r.put("picPath", picPath(l));
				out.add(0, r);
				seen = Math.max(seen, Integer.parseInt(m.getString("id")));
			}
			st.users.get(c.me).put("cmtSeen", Math.max(seen, st.users.get(c.me).getIntValue("cmtSeen")));
			return o("cmts", out);
		});
		open.put("getBuddyPics", c -> {
			List<JSONObject> all = new ArrayList<JSONObject>();
			for (JSONObject l : logsOf(s(c.seg(0)), s(c.seg(0)).equals(c.me))) {
				for (String p : strings(l.get("pics"))) {
					all.add(o("photoPath", p, "path", p, "destinationName", l.getString("destinationName"),
							"diveLogID", l.getString("diveLogID")));
				}
			}
			// Grouped by destination: the screen joins neighbouring pictures of one place.
			Collections.sort(all, Comparator.comparing((JSONObject p) -> p.getString("destinationName")));
			return o("pics", page(all, c.page(1)));
		});
		own.put("seekAuthorize", c -> {
			JSONObject l = st.logs.get(c.p("logID"));
			int asked = 0;
			for (Object x : l == null || !l.getString("userID").equals(c.me) ? new ArrayList<Object>() : c.list("users")) {
				String id = x instanceof Map ? s(((Map<?, ?>) x).get("userID")) : s(x);
				if (st.users.containsKey(id) && !id.equals(c.me)) {
					asked++;
					if (auth(l.getString("diveLogID"), id) == null) {
						st.auths.add(o("diveLogID", l.getString("diveLogID"), "buddyID", id, "authed", "0", "time", now()));
					}
				}
			}
			return asked > 0 ? code("6000", "认证申请发送成功") : code("6001", "认证申请发送失败");
		});
		own.put("getAuthorizeMsgs", c -> {
			List<Object> out = new ArrayList<Object>();
			for (JSONObject a : st.auths) {
				JSONObject l = st.logs.get(a.getString("diveLogID"));
				if (c.me.equals(a.getString("buddyID"))) {
					out.add(0, o("diveLogID", l.getString("diveLogID"), "authed", a.getString("authed"), "diveDate",
							l.getString("diveDate"), "destinationName", l.getString("destinationName"), "logDate",
							time(l.getLongValue("created")), "buddy", brief(st.users.get(l.getString("userID")))));
				}
			}
			return o("authMsgs", out);
		});
		own.put("authorizeLog", c -> {
			JSONObject a = auth(c.seg(0), c.me);
			if (a == null) {
				return code("6003", "认证失败");
			}
			a.put("authed", "1");
			return code("6002", "认证成功");
		});

		// ---- destinations, countries, sites, shops, tips, marine life, search
		open.put("getDestnsOrCountries", c -> {
			List<Object> out = new ArrayList<Object>();
			if ("1".equals(c.seg(1))) {
				for (JSONObject k : where("countries", "areaID", c.seg(0))) {
					out.add(o("id", k.getString("countryID"), "name", k.getString("name"), "enName", k.getString("enName")));
				}
			} else {
				for (JSONObject d : where("destinations", "hot", "1")) {
					out.add(o("id", d.getString("destinationID"), "name", d.getString("name"), "picPath",
							d.getString("picPath")));
				}
			}
			return o("datas", out);
		});
		open.put("getDestnsByCountry", c -> o("destns", page(destns(where("destinations", "countryID", c.seg(0))),
				c.page(1))));
		open.put("countryDetail", c -> {
			JSONObject k = st.find("countries", c.seg(0));
			if (k == null) {
				return code("0404", "国家不存在");
			}
			JSONObject r = pick(k, "countryID", "name", "enName", "des", "lat", "lng", "picPath");
			r.put("destns", destns(where("destinations", "countryID", k.getString("countryID"))));
			r.put("pics", gallery(k, "countryID"));
			r.put("mapPaths", paths(k.getJSONArray("mapPaths")));
			return r;
		});
		open.put("destnDetail", c -> {
			JSONObject d = st.find("destinations", c.seg(0));
			if (d == null) {
				return code("0404", "目的地不存在");
			}
			String id = d.getString("destinationID");
			JSONObject r = pick(d, "destinationID", "countryID", "name", "enName", "des", "lat", "lng", "picPath",
					"weather");
			r.put("favorited", Store.has(st.destFavs, s(c.me), id) ? "1" : "0");
			r.put("likeQty", s(Store.to(st.destPraises, id).size()));
			r.put("pics", gallery(d, "destinationID"));
			r.put("diveSite", rows(where("diveSites", "destinationID", id), "diveSiteID", "name", "des", "picPath"));
			r.put("diveShop", rows(where("diveShops", "destinationID", id), "diveShopID", "name", "des", "avgDiveprice",
					"picPath"));
			r.put("tips", tipsOf(id, c.me));
			return r;
		});
		open.put("getSitesByDestn", c -> o("sites", page(rows(where("diveSites", "destinationID", c.seg(0)),
				"diveSiteID", "name", "des", "picPath", "currentLevel", "difficult", "rate", "lat", "lng"), c.page(1))));
		open.put("getShopsByDestn", c -> o("shops", page(rows(where("diveShops", "destinationID", c.seg(0)),
				"diveShopID", "name", "des", "avgDiveprice", "picPath", "lat", "lng"), c.page(1))));
		open.put("diveSiteDetail", c -> {
			JSONObject d = st.find("diveSites", c.seg(0));
			if (d == null) {
				return code("0404", "潜点不存在");
			}
			JSONObject r = pick(d, "diveSiteID", "destinationID", "name", "des", "lat", "lng", "picPath", "difficult",
					"rate", "currentLevel", "waterTempMin", "waterTempMax", "visibilityMin", "visibilityMax", "depth",
					"diverLevel", "logRequire", "locationDes");
			r.put("pics", gallery(d, "diveSiteID"));
			r.put("mapPaths", paths(d.getJSONArray("mapPaths")));
			return r;
		});
		open.put("diveShopDetail", c -> {
			JSONObject d = st.find("diveShops", c.seg(0));
			if (d == null) {
				return code("0404", "潜店不存在");
			}
			JSONObject r = pick(d, "diveShopID", "destinationID", "name", "des", "address", "phone", "fax",
					"officeHours", "lat", "lng", "picPath");
			r.put("pics", gallery(d, "diveShopID"));
			return r;
		});
		open.put("getDestnPics", c -> {
			JSONObject d = st.find("destinations", c.seg(0));
			return o("pics", d == null ? new ArrayList<Object>() : gallery(d, "destinationID"));
		});
		own.put("favoriteDestn", c -> relate(st.destFavs, c, "destinations", true, "9000", "收藏成功", "9001", "收藏失败"));
		own.put("unFavoriteDestn", c -> relate(st.destFavs, c, "destinations", false, "2200", "取消成功", "2201", "取消失败"));
		own.put("praiseDestn", c -> relate(st.destPraises, c, "destinations", true, "1500", "点赞成功", "1501", "点赞失败"));
		own.put("unPraiseDestn", c -> relate(st.destPraises, c, "destinations", false, "2200", "取消成功", "2201", "取消失败"));
		open.put("getUserFavoriteDestns", c -> {
			List<JSONObject> all = new ArrayList<JSONObject>();
			for (String id : Store.from(st.destFavs, s(c.seg(0)))) {
				all.add(0, st.find("destinations", id));
			}
			return o("destns", page(destns(all), c.page(1)));
		});
		open.put("getTipsByDestnID", c -> o("tips", tipsOf(s(c.seg(0)), c.me)));
		own.put("pubDestnTips", c -> {
			if (st.find("destinations", c.p("destinationID")) == null || empty(c.p("tips"))) {
				return code("2201", "发布失败");
			}
			// A new tip waits for review ("0"): its author sees it, with a delete button; no one else does.
			JSONObject t = o("tipsID", st.next(), "destinationID", c.p("destinationID"), "userID", c.me, "tips",
					c.p("tips"), "status", "0", "time", now());
			st.tips.put(t.getString("tipsID"), t);
			return code("2200", "发布成功");
		});
		own.put("praiseTrips", c -> relate(st.tipPraises, c, null, true, "2200", "点赞成功", "2201", "点赞失败"));
		own.put("unPraiseTrips", c -> relate(st.tipPraises, c, null, false, "2200", "取消成功", "2201", "取消失败"));
		own.put("deleteTrips", c -> {
			JSONObject t = st.tips.get(c.seg(0));
			if (t == null || !t.getString("userID").equals(c.me)) {
				return code("2201", "删除失败");
			}
			st.tips.remove(t.getString("tipsID"));
			st.tipPraises.removeIf(p -> p.endsWith(">" + t.getString("tipsID")));
			return code("2200", "删除成功");
		});
		open.put("searchDestnColumn", c -> search(s(c.seg(0)).toLowerCase(Locale.ROOT)));
		open.put("getMarineLifesByType", c -> o("marineLifes", rows(where("marineLifes", "typeID", c.seg(0)),
				"marineLifeID", "typeID", "name", "enName", "picPath")));

		// ---- activities and nearby
		open.put("getActivities", c -> {
			List<Object> out = new ArrayList<Object>();
			for (JSONObject a : page(st.list("activities"), c.page(0))) {
				out.add(activity(a, false));
			}
			return o("activities", out);
		});
		open.put("activityDetail", c -> {
			JSONObject a = st.find("activities", c.seg(0));
			if (a == null) {
				return code("0404", "活动不存在");
			}
			st.activityViews.put(a.getString("activityPostID"), views(a) + 1);
			return activity(a, true);
		});
		open.put("nearbyBuddies", c -> nearby(c, users(c)));
		open.put("nearbyDiveSites", c -> nearby(c, rows(st.list("diveSites"), "diveSiteID", "name", "des", "picPath",
				"difficult", "rate", "currentLevel", "lat", "lng")));
		open.put("nearbyDiveShops", c -> nearby(c, rows(st.list("diveShops"), "diveShopID", "name", "des",
				"avgDiveprice", "picPath", "lat", "lng")));
		open.put("nearbyLogs", c -> {
			List<JSONObject> all = new ArrayList<JSONObject>();
			for (JSONObject l : st.logs.values()) {
				if (l.getString("open").equals("1") && !empty(l.getString("lat"))) {
					all.add(o("diveLogID", l.getString("diveLogID"), "picPath", picPath(l), "logDate",
							time(l.getLongValue("created")), "destinationName", l.getString("destinationName"),
							"logUser", brief(st.users.get(l.getString("userID"))), "lat", l.getString("lat"), "lng",
							l.getString("lng")));
				}
			}
			return nearby(c, all);
		});
		open.put("nearbyActivities", c -> {
			List<JSONObject> all = new ArrayList<JSONObject>();
			for (JSONObject a : st.list("activities")) {
				// This list shows pictures under resimgs, so its paths have no leading "/".
				JSONObject r = activity(a, false);
				r.put("picPath", a.getString("picPath"));
				all.add(r);
			}
			return nearby(c, all);
		});
	}

	/** Runs one call; null when the method is unknown. */
	public synchronized Object call(Call c) throws Exception {
		c.me = c.sid == null ? null : store.sessions.get(c.sid);
		Method m = open.get(c.method);
		if (m == null && own.containsKey(c.method)) {
			m = c.me != null ? own.get(c.method) : x -> code("0100", "请先登录");
		}
		return m == null ? null : m.run(c);
	}

	// ---------------------------------------------------------------- account

	private Object login(Call c) throws Exception {
		JSONObject u;
		String code = "1000";
		if (!empty(c.p("email"))) {
			u = byEmail(c.p("email"));
			if (u == null) {
				return code("1002", "该邮箱未注册");
			}
			if (!u.getString("pw").equals(hash(u.getString("salt"), s(c.p("password"))))) {
				JSONObject r = code("1001", "密码不正确");
				r.put("nickname", u.getString("nickname"));
				r.put("headPic", u.getString("headPicPath"));
				return r;
			}
		} else if (!empty(c.p("thirdId"))) {
			String key = c.p("thirdType") + ":" + c.p("thirdId");
			u = null;
			for (JSONObject x : store.users.values()) {
				u = key.equals(x.getString("third")) ? x : u;
			}
			if (u == null) {
				// First sign-in with this platform account: it is made now, and 1003 tells the
				// app to let the person confirm the nickname.
				u = newUser(c.p("nickname"));
				u.put("third", key);
				code = "1003";
			}
		} else {
			return code("1002", "请输入邮箱");
		}
		locate(u, c);
		JSONObject r = code(code, "登录成功");
		r.put("hkSessionId", session(u));
		r.put("userID", u.getString("userID"));
		r.put("nickname", u.getString("nickname"));
		r.put("headPic", u.getString("headPicPath"));
		r.put("shareServerUrl", "http://" + (c.host == null ? "127.0.0.1" : c.host) + "/telvanor_server/");
		return r;
	}

	private JSONObject newUser(String nickname) {
		String id = store.next();
		JSONObject u = o("userID", id, "nickname", empty(nickname) ? "潜友" + id : nickname.trim(), "gender", "",
				"personalDes", "", "headPicPath", "", "backPicPath", "", "lat", "", "lng", "", "bottles", "0", "depth",
				"0", "residentDestnName", "", "stampPath", "", "contacts", new ArrayList<Object>(), "licenses",
				new ArrayList<Object>(), "cmtSeen", 0);
		store.users.put(id, u);
		return u;
	}

	private String session(JSONObject u) {
		String sid = UUID.randomUUID().toString().replace("-", "");
		store.sessions.put(sid, u.getString("userID"));
		return sid;
	}

	/** The last known place of a user, from login or register; 0,0 means unknown. */
	private static void locate(JSONObject u, Call c) {
		double lat = num(c.p("lat")), lng = num(c.p("lng"));
		if (lat != 0 || lng != 0) {
			u.put("lat", s(lat));
			u.put("lng", s(lng));
		}
		u.put("platform", s(c.p("platform")));
	}

	private JSONObject byEmail(String email) {
		for (JSONObject u : store.users.values()) {
			if (email != null && email.trim().equalsIgnoreCase(u.getString("email"))) {
				return u;
			}
		}
		return null;
	}

	private static String hash(String salt, String pw) throws Exception {
		byte[] d = MessageDigest.getInstance("SHA-256").digest((salt + pw).getBytes("UTF-8"));
		return String.format("%064x", new java.math.BigInteger(1, d));
	}

	private Object setField(Call c, String key, boolean ok, String why) {
		if (!ok) {
			return code("2201", why);
		}
		store.users.get(c.me).put(key, s(c.seg(0)));
		return code("2200", "修改成功");
	}

	/** Replaces the user's dive info: counts, home destination, stamp and every license card. */
	private Object updateDiveInfo(Call c) throws Exception {
		JSONObject u = store.users.get(c.me);
		List<Object> old = (List<Object>) u.get("licenses"), cards = new ArrayList<Object>();
		String[] orgNames = { "PADI", "SSI", "SDI", "TDI", "PSAI", "GUE", "UTD", "CMAS" };
		for (FileItem f : c.files) {
			// Part name: license{org}_{diverLicenseID}_{licenseDate}_{authorized}; the date may
			// itself hold "_", so it is what lies between the id and the last "_".
			String n = f.getFieldName();
			int a = n.indexOf('_'), b = a < 0 ? -1 : n.indexOf('_', a + 1), z = n.lastIndexOf('_');
			if (!n.startsWith("license") || a < 0 || b < 0 || z <= b) {
				continue;
			}
			int org = Integer.parseInt(n.substring(7, a));
			String level = n.substring(a + 1, b), date = n.substring(b + 1, z), name = level;
			for (JSONObject o : store.orgs) {
				for (Object l : o.getJSONArray("licenses")) {
					if (o.getString("name").equals(orgNames[org - 1]) && level.equals(((JSONObject) l).getString("diverLicenseID"))) {
						name = ((JSONObject) l).getString("name");
					}
				}
			}
			// A card already reviewed keeps its state; a new or changed one waits for review.
			String authorized = "0";
			for (Object x : old) {
				JSONObject k = (JSONObject) x;
				if (k.getString("diveOrgName").equals(orgNames[org - 1]) && k.getString("diverLicenseID").equals(level)
						&& k.getString("licenseDate").equals(date)) {
					authorized = k.getString("authorized");
				}
			}
			cards.add(o("diveOrgName", orgNames[org - 1], "diverLicenseID", level, "licenseName", name, "licenseDate",
					date, "authorized", authorized, "picPath", save(f, "headimgs", "/u" + c.me, ".jpg")));
		}
		u.put("licenses", cards);
		u.put("stampPath", c.file("stampImg") == null ? "" : save(c.file("stampImg"), "headimgs", "/u" + c.me, ".jpg"));
		u.put("bottles", empty(c.p("bottles")) ? "0" : c.p("bottles"));
		u.put("depth", empty(c.p("depth")) ? "0" : c.p("depth"));
		u.put("residentDestnName", s(c.p("residentDestnName")));
		return code("2200", "修改潜水信息成功");
	}

	// ---------------------------------------------------------------- users

	private String follows(String a, String b) {
		return a != null && Store.has(store.follows, a, b) ? "1" : "0";
	}

	private JSONObject brief(JSONObject u) {
		return o("userID", u.getString("userID"), "nickname", u.getString("nickname"), "headPicPath",
				u.getString("headPicPath"));
	}

	private List<Object> userRows(List<String> ids, String viewer) {
		List<Object> out = new ArrayList<Object>();
		for (String id : ids) {
			JSONObject u = store.users.get(id), r = brief(u);
			r.put("gender", u.getString("gender"));
			r.put("personalDes", u.getString("personalDes"));
			r.put("isFollow", follows(viewer, id));
			r.put("isAuth", "0");
			out.add(r);
		}
		return out;
	}

	private JSONObject profile(JSONObject u, String viewer) {
		String id = u.getString("userID");
		JSONObject r = brief(u);
		for (String k : new String[] { "gender", "backPicPath", "personalDes", "bottles", "depth" }) {
			r.put(k, u.getString(k));
		}
		r.put("fans", s(Store.to(store.follows, id).size()));
		r.put("buddies", s(Store.from(store.follows, id).size()));
		r.put("isFollow", follows(viewer, id));
		List<JSONObject> mine = logsOf(id, id.equals(viewer)), favs = new ArrayList<JSONObject>();
		for (String l : Store.from(store.logFavs, id)) {
			if (visible(store.logs.get(l), viewer)) {
				favs.add(0, store.logs.get(l));
			}
		}
		r.put("userLogs", cardLogs(page(mine, 1)));
		r.put("userFavLogs", cardLogs(page(favs, 1)));
		List<Object> pics = new ArrayList<Object>();
		for (JSONObject l : mine) {
			for (String p : strings(l.get("pics"))) {
				if (pics.size() < PAGE) {
					pics.add(o("photoPath", p, "path", p, "destinationName", l.getString("destinationName"), "diveLogID",
							l.getString("diveLogID")));
				}
			}
		}
		r.put("userPics", pics);
		return r;
	}

	/** Users with a known place, for nearbyBuddies; isFollow is a number there. */
	private List<JSONObject> users(Call c) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject u : store.users.values()) {
			if (!u.getString("userID").equals(c.me) && !empty(u.getString("lat"))) {
				JSONObject r = brief(u);
				r.put("personalDes", u.getString("personalDes"));
				r.put("gender", u.getString("gender"));
				r.put("isFollow", Integer.parseInt(follows(c.me, u.getString("userID"))));
				r.put("lat", u.getString("lat"));
				r.put("lng", u.getString("lng"));
				out.add(r);
			}
		}
		return out;
	}

	// ---------------------------------------------------------------- messages

	private static boolean seenBy(JSONObject m, String me) {
		return me.equals(m.getString("fromUserID")) && !m.getBooleanValue("delFrom")
				|| me.equals(m.getString("toUserID")) && !m.getBooleanValue("delTo");
	}

	private static String other(JSONObject m, String me) {
		return me.equals(m.getString("fromUserID")) ? m.getString("toUserID") : m.getString("fromUserID");
	}

	/** Comments others made on my logs or in reply to me, oldest first. */
	private List<JSONObject> cmtsFor(String me) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject m : store.comments.values()) {
			JSONObject l = store.logs.get(m.getString("diveLogID"));
			if (!me.equals(m.getString("userID"))
					&& (me.equals(l.getString("userID")) || me.equals(m.getString("replyUserID")))) {
				out.add(m);
			}
		}
		return out;
	}

	// ---------------------------------------------------------------- logs

	private boolean visible(JSONObject l, String viewer) {
		return l != null && (l.getString("open").equals("1") || l.getString("userID").equals(viewer));
	}

	/** A user's logs, newest first; private ones only for the owner. */
	private List<JSONObject> logsOf(String uid, boolean own) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject l : store.logs.values()) {
			if (l.getString("userID").equals(uid) && (own || l.getString("open").equals("1"))) {
				out.add(0, l);
			}
		}
		return out;
	}

	private int heat(JSONObject l) {
		String id = l.getString("diveLogID");
		return l.getIntValue("views") + 3 * Store.to(store.logPraises, id).size() + 2 * commentsOf(id).size();
	}

	private List<JSONObject> commentsOf(String logId) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject m : store.comments.values()) {
			if (m.getString("diveLogID").equals(logId)) {
				out.add(0, m);
			}
		}
		return out;
	}

	private static String picPath(JSONObject l) {
		List<String> p = strings(l.get("pics"));
		return p.isEmpty() ? "" : p.get(0);
	}

	/** The image files of an upload, img0 .. img8 in index order (the indexes may have gaps). */
	private static List<FileItem> pics(Call c) {
		TreeMap<Integer, FileItem> byIndex = new TreeMap<Integer, FileItem>();
		for (FileItem f : c.files) {
			if (f.getFieldName().matches("img\\d+") && f.getSize() > 0) {
				byIndex.put(Integer.parseInt(f.getFieldName().substring(3)), f);
			}
		}
		return new ArrayList<FileItem>(byIndex.values());
	}

	/** Sets a log's casual data from a publishLogOne or editLog upload. */
	private void fillLog(JSONObject l, Call c) throws Exception {
		for (String k : new String[] { "content", "diveDate", "areaID", "countryID", "destinationID", "diveSiteID",
				"areaName", "countryName", "destinationName", "diveSiteName" }) {
			l.put(k, s(c.p(k)));
		}
		l.put("open", "0".equals(c.p("open")) ? "0" : "1");
		l.put("daySort", empty(c.p("daySort")) ? "1" : c.p("daySort"));
		JSONObject area = store.find("areas", l.getString("areaID")), country = store.find("countries",
				l.getString("countryID")), dest = store.find("destinations", l.getString("destinationID")),
				site = store.find("diveSites", l.getString("diveSiteID"));
		if (empty(l.getString("areaName")) && area != null) {
			l.put("areaName", area.getString("name"));
		}
		if (empty(l.getString("countryName")) && country != null) {
			l.put("countryName", country.getString("name"));
		}
		String content = l.getString("content");
		l.put("logSummary", content.length() > 40 ? content.substring(0, 40) + "…" : content);
		l.put("tags", strings(c.list("tags")));
		l.put("marineLifes", strings(c.list("marineLifes")));
		JSONObject place = site != null ? site : dest != null ? dest : store.users.get(c.me);
		l.put("lat", place.getString("lat"));
		l.put("lng", place.getString("lng"));
		String year = "/" + new SimpleDateFormat("yyyy").format(new Date());
		List<String> saved = new ArrayList<String>();
		for (FileItem f : pics(c)) {
			saved.add(save(f, "imgs", year, ".jpg"));
		}
		l.put("pics", saved);
		if (c.file("voice") != null) {
			l.put("voicePath", save(c.file("voice"), "voices", year, ".amr"));
		}
	}

	/** The log list item of the feeds (getLogs, getFollowLogs). */
	private List<Object> logItems(List<JSONObject> logs) {
		List<Object> out = new ArrayList<Object>();
		for (JSONObject l : logs) {
			String id = l.getString("diveLogID");
			out.add(o("diveLogID", id, "userID", l.getString("userID"), "logSummary", l.getString("logSummary"),
					"diveDate", l.getString("diveDate"), "destinationName", l.getString("destinationName"), "comments",
					s(commentsOf(id).size()), "views", s(l.get("views")), "voicePath", l.getString("voicePath"),
					"picPath", picPath(l), "logUser", brief(store.users.get(l.getString("userID")))));
		}
		return out;
	}

	/** The short card of a log (profile cards, favourites). */
	private List<Object> cardLogs(List<JSONObject> logs) {
		List<Object> out = new ArrayList<Object>();
		for (JSONObject l : logs) {
			out.add(o("diveLogID", l.getString("diveLogID"), "diveSiteName", l.getString("diveSiteName"),
					"destinationName", l.getString("destinationName"), "diveDate", l.getString("diveDate"), "logDate",
					time(l.getLongValue("created")), "picPath", picPath(l), "pics", photos(l)));
		}
		return out;
	}

	private static List<Object> photos(JSONObject l) {
		List<Object> out = new ArrayList<Object>();
		for (String p : strings(l.get("pics"))) {
			out.add(o("photoPath", p, "status", "2"));
		}
		return out;
	}

	/** Everything about a log, with the viewer's flags (logDetail, getUserLogs). */
	private JSONObject logFull(JSONObject l, String viewer, boolean withComments) {
		String id = l.getString("diveLogID");
		JSONObject author = store.users.get(l.getString("userID"));
		JSONObject r = pick(l, "diveLogID", "userID", "open", "content", "logSummary", "diveDate", "daySort", "areaID",
				"countryID", "destinationID", "diveSiteID", "areaName", "countryName", "destinationName",
				"diveSiteName", "lat", "lng", "voicePath", "diveShopID", "diveShopName", "startTime", "bottomTime",
				"depth", "surfaceTemperature", "visibility", "weight", "oPercent", "startBar", "endBar", "weather",
				"videoPath", "weightMeasure", "bottomTemperature", "airTemperature", "logOptions");
		long created = l.getLongValue("created");
		r.put("logDate", time(created));
		r.put("logDateDes", ago(created));
		r.put("picPath", picPath(l));
		r.put("pics", photos(l));
		r.put("headPicPath", author.getString("headPicPath"));
		JSONObject lu = brief(author);
		lu.put("personalDes", author.getString("personalDes"));
		r.put("logUser", lu);
		r.put("views", s(l.get("views")));
		r.put("praises", s(Store.to(store.logPraises, id).size()));
		r.put("favorites", s(Store.to(store.logFavs, id).size()));
		r.put("comments", s(commentsOf(id).size()));
		r.put("praised", viewer != null && Store.has(store.logPraises, viewer, id) ? "1" : "0");
		r.put("favorited", viewer != null && Store.has(store.logFavs, viewer, id) ? "1" : "0");
		r.put("myLog", l.getString("userID").equals(viewer) ? "1" : "0");
		List<Object> tags = new ArrayList<Object>(), lifes = new ArrayList<Object>(), auths = new ArrayList<Object>();
		Set<String> types = new LinkedHashSet<String>();
		for (String t : strings(l.get("tags"))) {
			JSONObject tag = store.find("tags", t);
			tags.add(o("tagID", t, "name", tag == null ? t : tag.getString("name")));
		}
		for (String m : strings(l.get("marineLifes"))) {
			JSONObject life = store.find("marineLifes", m);
			if (life != null) {
				lifes.add(pick(life, "marineLifeID", "typeID", "name", "enName", "picPath"));
				types.add(life.getString("typeID"));
			}
		}
		for (JSONObject a : store.auths) {
			if (a.getString("diveLogID").equals(id)) {
				JSONObject u = brief(store.users.get(a.getString("buddyID")));
				u.put("isAuth", a.getString("authed"));
				auths.add(u);
			}
		}
		r.put("tags", tags);
		r.put("marineLifes", lifes);
		r.put("marineLifeTypes", new ArrayList<String>(types));
		r.put("authUsers", auths);
		if (withComments) {
			List<Object> cmts = new ArrayList<Object>();
			for (JSONObject m : commentsOf(id)) {
				cmts.add(comment(m));
			}
			r.put("commentUsers", cmts);
		}
		return r;
	}

	private JSONObject comment(JSONObject m) {
		JSONObject reply = store.users.get(m.getString("replyUserID"));
		return o("logUserCommentsID", m.getString("id"), "diveLogID", m.getString("diveLogID"), "comments",
				m.getString("comments"), "cmtDate", time(m.getLongValue("time")), "dateDes", ago(m.getLongValue("time")),
				"cmtUser", brief(store.users.get(m.getString("userID"))), "replyUser",
				reply == null ? new JSONObject() : brief(reply));
	}

	private JSONObject auth(String logId, String buddy) {
		for (JSONObject a : store.auths) {
			if (a.getString("diveLogID").equals(logId) && a.getString("buddyID").equals(buddy)) {
				return a;
			}
		}
		return null;
	}

	/** Adds (or removes) the pair viewer>target in a relation, if the target exists. */
	private JSONObject relate(Set<String> rel, Call c, String kind, boolean add, String ok, String okDesc, String no,
			String noDesc) {
		String t = c.seg(0);
		boolean exists = t != null && (kind == null ? store.tips.containsKey(t)
				: kind.equals("logs") ? visible(store.logs.get(t), c.me) : store.find(kind, t) != null);
		boolean done = exists && (add ? rel.add(c.me + ">" + t) : rel.remove(c.me + ">" + t));
		return done ? code(ok, okDesc) : code(no, noDesc);
	}

	// ---------------------------------------------------------------- catalogue

	private List<JSONObject> where(String kind, String key, String value) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject r : store.list(kind)) {
			if (value != null && value.equals(r.getString(key))) {
				out.add(r);
			}
		}
		return out;
	}

	private static List<JSONObject> destns(List<JSONObject> dests) {
		return rows(dests, "destinationID", "countryID", "name", "enName", "des", "picPath", "lat", "lng");
	}

	/** A catalogue record's pictures as {path, picID, title}; picID is the record's id and a number. */
	private static List<Object> gallery(JSONObject r, String idKey) {
		List<Object> out = new ArrayList<Object>();
		List<String> p = strings(r.get("pics"));
		for (int i = 0; i < p.size(); i++) {
			out.add(o("path", p.get(i), "picID", r.getString(idKey) + "-" + (i + 1), "title", r.getString("name")));
		}
		return out;
	}

	private static List<Object> paths(List<Object> p) {
		List<Object> out = new ArrayList<Object>();
		for (Object x : p) {
			out.add(o("path", x));
		}
		return out;
	}

	private List<Object> tipsOf(String destId, String viewer) {
		List<Object> out = new ArrayList<Object>();
		for (JSONObject t : store.tips.values()) {
			boolean mine = t.getString("userID").equals(viewer);
			if (t.getString("destinationID").equals(destId) && (mine || t.getString("status").equals("1"))) {
				// A seed tip's author has no account here; the tip carries the nickname and picture.
				JSONObject u = store.users.containsKey(t.getString("userID")) ? store.users.get(t.getString("userID")) : t;
				out.add(0, o("tipsID", t.getString("tipsID"), "nickname", u.getString("nickname"), "headPicPath",
						u.getString("headPicPath"), "tips", t.getString("tips"), "tipsDate",
						new SimpleDateFormat("yyyy-MM-dd").format(new Date(t.getLongValue("time"))), "praise",
						s(Store.to(store.tipPraises, t.getString("tipsID")).size()), "myTips", mine ? "1" : "0",
						"status", t.getString("status")));
			}
		}
		return out;
	}

	private JSONObject search(String kw) {
		JSONObject r = new JSONObject(true);
		if (kw.isEmpty()) {
			return r;
		}
		List<Object> countries = new ArrayList<Object>(), destns = new ArrayList<Object>(),
				sites = new ArrayList<Object>(), shops = new ArrayList<Object>();
		for (JSONObject k : store.list("countries")) {
			if (matches(k, kw)) {
				countries.add(o("countryID", k.getString("countryID"), "countryName", k.getString("name"), "des",
						k.getString("des"), "picPath", k.getString("picPath"), "destnCount",
						s(where("destinations", "countryID", k.getString("countryID")).size())));
			}
		}
		for (JSONObject d : store.list("destinations")) {
			if (matches(d, kw)) {
				destns.add(o("destinationID", d.getString("destinationID"), "destinationName", d.getString("name"), "des",
						d.getString("des"), "picPath", d.getString("picPath"), "countryName",
						store.find("countries", d.getString("countryID")).getString("name")));
			}
		}
		for (String[] k : new String[][] { { "diveSites", "diveSiteID", "diveSiteName" },
				{ "diveShops", "diveShopID", "diveShopName" } }) {
			for (JSONObject x : store.list(k[0])) {
				if (matches(x, kw)) {
					JSONObject d = store.find("destinations", x.getString("destinationID"));
					(k[0].equals("diveSites") ? sites : shops).add(o(k[1], x.getString(k[1]), k[2], x.getString("name"),
							"des", x.getString("des"), "picPath", x.getString("picPath"), "destinationName",
							d.getString("name"), "countryName",
							store.find("countries", d.getString("countryID")).getString("name")));
				}
			}
		}
		String[] keys = { "countries", "destns", "diveSites", "diveShops" };
		List<?>[] lists = { countries, destns, sites, shops };
		// Every section goes out, empty or not: the client drops an empty reply unanswered.
		for (int i = 0; i < keys.length; i++) {
			r.put(keys[i], lists[i]);
		}
		return r;
	}

	private static boolean matches(JSONObject r, String kw) {
		return s(r.get("name")).toLowerCase(Locale.ROOT).contains(kw)
				|| s(r.get("enName")).toLowerCase(Locale.ROOT).contains(kw);
	}

	private int views(JSONObject a) {
		Integer v = store.activityViews.get(a.getString("activityPostID"));
		return v == null ? 0 : v;
	}

	private JSONObject activity(JSONObject a, boolean detail) {
		JSONObject d = store.find("destinations", a.getString("destinationID"));
		JSONObject r = pick(a, "activityPostID", "typeID", "title", "textSummary", "startDate", "endDate", "joinDate",
				"joinNum");
		r.put("typeName", a.getString("typeID").equals("1") ? "船宿" : "潜水");
		r.put("picPath", "/" + a.getString("picPath"));
		r.put("views", s(views(a)));
		r.put("comments", "0");
		r.put("favorites", "0");
		r.put("praises", "0");
		r.put("acUser", o("nickname", a.getString("organizer"), "headPicPath", ""));
		r.put("lat", d.getString("lat"));
		r.put("lng", d.getString("lng"));
		if (detail) {
			List<Object> pics = new ArrayList<Object>();
			for (String p : strings(a.get("pics"))) {
				pics.add(o("path", "/" + p, "title", a.getString("title")));
			}
			r.put("pics", pics);
			r.put("priceValue", a.getString("priceValue"));
			r.put("joinedNumber", "0");
			r.put("useContacts", a.get("useContacts"));
			r.put("destinationName", d.getString("name"));
			r.put("destnLat", d.getString("lat"));
			r.put("destnLng", d.getString("lng"));
		}
		return r;
	}

	/** The list named after the method, nearest to /{lng}/{lat} first, with the distance. */
	private JSONObject nearby(Call c, List<JSONObject> items) {
		final double lng = num(c.seg(0)), lat = num(c.seg(1));
		for (JSONObject r : items) {
			double km = km(lat, lng, num(r.getString("lat")), num(r.getString("lng")));
			r.put("km", km);
			r.put("distance", km < 1 ? Math.round(km * 1000) + "m" : String.format(Locale.ROOT, "%.1fkm", km));
		}
		Collections.sort(items, Comparator.comparing((JSONObject r) -> r.getDoubleValue("km")));
		for (JSONObject r : items) {
			r.remove("km");
		}
		return o(c.method, page(items, c.page(2)));
	}

	private static double km(double lat1, double lng1, double lat2, double lng2) {
		double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2), dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	// ---------------------------------------------------------------- weather

	/**
	 * A five-day forecast for the destination whose weather code this is, in the shape
	 * query.results.channel.item.forecast[{date, day, high, low, text}] with high and low in
	 * Fahrenheit. Temperatures follow from the destination's latitude and the season; the sky
	 * from the code and the date.
	 */
	public synchronized JSONObject weather(String code) {
		JSONObject d = null;
		for (JSONObject x : store.list("destinations")) {
			d = code.equals(x.getString("weather")) ? x : d;
		}
		if (d == null) {
			return o("query", o("count", 0, "results", null));
		}
		double lat = num(d.getString("lat")), abs = Math.abs(lat);
		String[] skies = abs < 23 ? new String[] { "Sunny", "Partly Cloudy", "PM Showers", "Mostly Sunny", "Rain" }
				: new String[] { "Sunny", "Partly Cloudy", "Mostly Clear", "Showers Early", "Clear" };
		Calendar cal = Calendar.getInstance(Locale.US);
		cal.setTime(new Date());
		List<Object> days = new ArrayList<Object>();
		for (int i = 0; i < 5; i++) {
			int doy = cal.get(Calendar.DAY_OF_YEAR);
			// Warmest about day 200 in the north and day 20 in the south.
			double season = Math.cos(2 * Math.PI * (doy - (lat >= 0 ? 200 : 20)) / 365.0);
			double mean = 28 - 0.45 * Math.max(0, abs - 12) + 0.22 * abs * season;
			String date = new SimpleDateFormat("d MMM yyyy", Locale.US).format(cal.getTime());
			java.util.Random day = new java.util.Random((code + date).hashCode());
			String text = skies[day.nextInt(skies.length)];
			double spread = text.contains("Rain") || text.contains("Showers") ? 3 : 4.5;
			mean += day.nextDouble() * 2 - 1;
			days.add(o("date", date, "day", new SimpleDateFormat("EEE", Locale.US).format(cal.getTime()), "high",
					s(Math.round((mean + spread) * 9 / 5 + 32)), "low", s(Math.round((mean - spread) * 9 / 5 + 32)),
					"text", text));
			cal.add(Calendar.DAY_OF_YEAR, 1);
		}
		JSONObject item = o("title", "Forecast for " + d.getString("enName"), "lat", d.getString("lat"), "long",
				d.getString("lng"), "forecast", days);
		return o("query", o("count", 1, "results", o("channel", o("title", d.getString("enName"), "location",
				o("city", d.getString("enName")), "item", item))));
	}

	// ---------------------------------------------------------------- helpers

	/** Saves an uploaded file under diveres/{dir}{sub}/ and gives its path relative to dir. */
	private String save(FileItem f, String dir, String sub, String ext) throws Exception {
		String name = f.getName() == null ? "" : f.getName();
		if (name.lastIndexOf('.') > 0) {
			ext = name.substring(name.lastIndexOf('.')).toLowerCase(Locale.ROOT);
		}
		String path = sub + "/" + store.next() + ext;
		File dest = new File(new File(store.files, dir), path);
		dest.getParentFile().mkdirs();
		java.nio.file.Files.write(dest.toPath(), f.get());
		return path;
	}

	static JSONObject code(String code, String desc) {
		return o("respCode", code, "respDesc", desc);
	}

	/** An ordered JSON object from key, value pairs. */
	static JSONObject o(Object... kv) {
		JSONObject m = new JSONObject(true);
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	static List<Object> list(Object... items) {
		List<Object> out = new ArrayList<Object>();
		Collections.addAll(out, items);
		return out;
	}

	/** The given keys of a record, scalars as strings ("" when missing). */
	static JSONObject pick(JSONObject r, String... keys) {
		JSONObject m = new JSONObject(true);
		for (String k : keys) {
			Object v = r.get(k);
			m.put(k, v instanceof List || v instanceof Map ? v : s(v));
		}
		return m;
	}

	static List<JSONObject> rows(List<JSONObject> records, String... keys) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject r : records) {
			out.add(pick(r, keys));
		}
		return out;
	}

	static <T> List<T> page(List<T> all, int page) {
		int from = Math.min(all.size(), (page - 1) * PAGE);
		return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + PAGE)));
	}

	static List<String> strings(Object v) {
		List<String> out = new ArrayList<String>();
		if (v instanceof List) {
			for (Object x : (List<?>) v) {
				if (!empty(s(x))) {
					out.add(s(x));
				}
			}
		}
		return out;
	}

	/** A scalar as the string the app reads: integral numbers without ".0", null as "". */
	static String s(Object v) {
		if (v == null) {
			return "";
		}
		if (v instanceof Double || v instanceof Float || v instanceof BigDecimal) {
			BigDecimal d = new BigDecimal(v.toString()).stripTrailingZeros();
			return d.scale() <= 0 ? d.toBigInteger().toString() : d.toPlainString();
		}
		return v.toString();
	}

	static double num(String v) {
		try {
			return v == null ? 0 : Double.parseDouble(v);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static boolean empty(String v) {
		return v == null || v.trim().isEmpty();
	}

	/** Wall-clock time, read through Date so that a host's clock stand-in does not touch it. */
	static long now() {
		return new Date().getTime();
	}

	static String time(long t) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t));
	}

	static String ago(long t) {
		long s = (now() - t) / 1000;
		return s < 60 ? "刚刚" : s < 3600 ? s / 60 + "分钟前" : s < 86400 ? s / 3600 + "小时前"
				: s < 30 * 86400 ? s / 86400 + "天前" : new SimpleDateFormat("yyyy-MM-dd").format(new Date(t));
	}
}
