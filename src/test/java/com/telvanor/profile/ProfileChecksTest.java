/*
 * Checks the refusals and branches of the personal editors and the diving-card screens against the
 * in-process backend. Each test first creates a fresh account with signIn, which stores the
 * session, password and user id that the screens read from preferences and GlobalCache. Text is
 * set directly on the editors' fields and submitted with the shared right title button, then the
 * toast or the server's copy of the profile is checked. The card test writes the backend's user
 * store by reflection, so the order of sign-ins and the session switch decide whose view is
 * tested.
 */
package com.telvanor.profile;

import static com.telvanor.profile.ProfileTest.back;
import static com.telvanor.profile.ProfileTest.save;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telvanor.AppTest;
import com.telvanor.R;
import com.telvanor.activity.DivingCertificationActivity;
import com.telvanor.activity.DivingCertificationLevelActivity;
import com.telvanor.activity.DivingInfomationActivity;
import com.telvanor.activity.PersonalGenderActivity;
import com.telvanor.activity.PersonalIntroduceActivity;
import com.telvanor.activity.PersonalNickNameActivity;
import com.telvanor.activity.PersonalPasswordActivity;
import com.telvanor.utils.GlobalCache;
import com.telvanor.utils.SafeSharePreferenceUtils;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;

import backend.Api;

/** The checks and branches that the personal and diving information rest on. */
public class ProfileChecksTest extends AppTest {

	@Test
	public void passwordChecksRunInOrderAndTheServerJudgesTheOldOne() throws Exception {
		signIn("Diver");
		PersonalPasswordActivity pwd = start(PersonalPasswordActivity.class, new Intent());
		// Each row holds the old password, the new one, its repeat and the expected toast; each
		// row fails exactly one check while passing the ones before it. For example, the fourth
		// row has a valid 6-character new password whose repeat differs. The toast is read right
		// after the click, so these checks answer without waiting for the server.
		String[][] cases = { { "", "abc123", "abc123", "旧密码不能为空" }, { "abc", "abc123", "abc123", "旧密码输入有误！" },
				{ "abc123", "abc12", "abc12", "新密码应由6-16位数字或字母组成" }, { "abc123", "abc124", "abc125", "两次密码输入不一致" } };
		for (String[] c : cases) {
			type(pwd, c);
			assertEquals(c[3], toast());
		}
		// A well-formed old password that is not the account's passes every local check, so only
		// the server's reply can refuse it; the stored login password must stay as signIn saved
		// it.
		type(pwd, new String[] { "zzz999", "xyz789", "xyz789" });
		waitFor(() -> "原密码不正确！".equals(toast()));
		assertEquals(password, SafeSharePreferenceUtils.getString("login_password", password));
	}

	@Test
	public void emptyOrOverlongTextIsRefused() throws Exception {
		signIn("Diver");
		PersonalNickNameActivity nick = start(PersonalNickNameActivity.class, new Intent().putExtra("Nickname", "Diver"));
		((TextView) nick.findViewById(R.id.setting_nicknameet)).setText("");
		nick.findViewById(R.id.tw_base_right).performClick();
		assertEquals("请输入昵称", toast());

		// An empty Introduce extra with no typing leaves the field empty, so the save is refused.
		PersonalIntroduceActivity intro = start(PersonalIntroduceActivity.class, new Intent().putExtra("Introduce", ""));
		intro.findViewById(R.id.tw_base_right).performClick();
		assertEquals("请输入个人简介", toast());
		((TextView) intro.findViewById(R.id.personal_introduce_edit)).setText("0123456789012345678901234567890123");
		// The 34-character text set at once is cut to its first 30 characters, the counter reads
		// 0, and a toast names the limit of 30.
		assertEquals("012345678901234567890123456789", text(intro, R.id.personal_introduce_edit));
		assertEquals("0", text(intro, R.id.personal_introduce_edit_num));
		assertEquals("超过字数限制 显示长度为30", toast());
	}

	@Test
	public void genderSavedUntouchedKeepsTheShownOne() throws Exception {
		String session = signIn("Diver");
		// Saving without touching the choice must send the gender passed in the Sex extra: 男
		// reaches the server's profile as "1" and 女 as "0".
		for (String sex : new String[] { "男", "女" }) {
			PersonalGenderActivity gender = start(PersonalGenderActivity.class, new Intent().putExtra("Sex", sex));
			gender.findViewById(R.id.tw_base_right).performClick();
			// The editor finishes only after its update is answered, so the profile is read after
			// that.
			waitFor(() -> gender.isFinishing());
			assertEquals(sex.equals("男") ? "1" : "0", as(session, "getMyProfile", null).getString("gender"));
		}
	}

	@Test
	public void othersSeeOnlyApprovedCardsAndTheOwnerEditsOneInPlace() throws Exception {
		String owner = signIn("Owner"), ownerId = userId;
		// The backend's private store and its users map are reached by reflection so the owner's
		// licenses can be set directly: one approved card, one not.
		Field store = Api.class.getDeclaredField("store");
		store.setAccessible(true);
		Field users = store.getType().getDeclaredField("users");
		users.setAccessible(true);
		// The server's review has approved the first card only.
		((Map<String, JSONObject>) users.get(store.get(BACKEND.api))).get(ownerId).put("licenses", JSON.parseArray(
				"[{diveOrgName:'PADI',diverLicenseID:'101',licenseName:'Open Water Diver',licenseDate:'2019-01-01',authorized:'1',picPath:'card.jpg'},"
						+ "{diveOrgName:'PADI',diverLicenseID:'102',licenseName:'Advanced Open Water Diver',licenseDate:'2020-01-01',authorized:'0',picPath:'card.jpg'}]"));
		// signIn overwrites the stored session and user id, so the owner's cards are now fetched
		// as the viewer, who gets only the approved one.
		signIn("Viewer");
		ListView other = cards(ownerId);
		assertEquals(1, other.getChildCount());
		assertEquals("审核通过", text(other.getChildAt(0), R.id.divinglicense_statetv));

		// Restoring the owner's session and id makes the same screen list both cards, with the
		// second shown as pending.
		SafeSharePreferenceUtils.saveString("hiker_sessionid", owner);
		GlobalCache.getInstance().setUserId(ownerId);
		ListView own = cards(ownerId);
		assertEquals(2, own.getChildCount());
		assertEquals("审核中...", text(own.getChildAt(1), R.id.divinglicense_statetv));
		// The list's context is the DivingInfomationActivity started by cards; the card editor's
		// result is relayed back to it.
		DivingInfomationActivity info = (DivingInfomationActivity) own.getContext();
		own.getChildAt(0).performClick();
		DivingCertificationActivity card = next(info, DivingCertificationActivity.class);
		assertEquals("2019-01-01", text(card, R.id.divingcertification_datetv));
		card.findViewById(R.id.divingcertification_levelll).performClick();
		DivingCertificationLevelActivity level = next(card, DivingCertificationLevelActivity.class);
		ListView levels = (ListView) level.findViewById(R.id.divingcertificationlevel_listview);
		// The level list fills after a server reply, so the test waits for a third row before
		// picking index 2.
		waitFor(() -> levels.getChildCount() > 2);
		levels.getChildAt(2).performClick();
		back(card, level);
		save(info, card);
		// The first card takes the new level in place: the adapter still counts 2 rather than 3,
		// and the edited card is pending again.
		waitFor(() -> "Rescue Diver".equals(text(own.getChildAt(0), R.id.divinglicense_nametv)));
		assertEquals(2, own.getAdapter().getCount());
		assertEquals("审核中...", text(own.getChildAt(0), R.id.divinglicense_statetv));
	}

	/** The PADI cards of a diver's 潜水信息, as the signed-in user sees them. */
	private static ListView cards(String of) {
		DivingInfomationActivity info = start(DivingInfomationActivity.class, new Intent().putExtra("userID", of));
		ListView padi = (ListView) info.findViewById(R.id.divinginformation_padi);
		// The list fills only after the server answers, hence the wait for a first row.
		waitFor(() -> padi.getChildCount() > 0);
		return padi;
	}

	/**
	 * Fills the old, new and repeat fields from the first three entries, in that order, and
	 * submits; a fourth entry (the expected toast in the cases table) is ignored.
	 */
	private static void type(PersonalPasswordActivity pwd, String[] old_new_again) {
		int[] ids = { R.id.personal_pwd_old, R.id.personal_pwd_new, R.id.personal_pwd_newagain };
		for (int i = 0; i < 3; i++) {
			((TextView) pwd.findViewById(ids[i])).setText(old_new_again[i]);
		}
		pwd.findViewById(R.id.tw_base_right).performClick();
	}

	/** A new account whose session the app holds, as after a sign-in; returns the session. */
	private String signIn(String nickname) throws Exception {
		// signUp sets the inherited userId and password for the new account; the next lines copy
		// them, with the session, where the screens look for a signed-in user.
		signUp(nickname);
		String session = session();
		SafeSharePreferenceUtils.saveString("hiker_sessionid", session);
		SafeSharePreferenceUtils.saveString("login_password", password);
		GlobalCache.getInstance().setUserId(userId);
		return session;
	}
}
