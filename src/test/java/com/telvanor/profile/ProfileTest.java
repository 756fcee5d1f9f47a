/*
 * Walks the signed-in user's own page and the personal-information editors end to end. Setup goes
 * through the server's API with signUp and as(); then the app is started signed in and driven by
 * clicks, and waitFor covers the asynchronous replies. The personal screen starts each editor for
 * result, and the shadows do not deliver that result, so save and back relay it to the caller by
 * hand; ProfileChecksTest reuses both. jpeg writes the picture file that the album pick returns.
 */
package com.telvanor.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvanor.AppTest;
import com.telvanor.R;
import com.telvanor.activity.DivingInfomationActivity;
import com.telvanor.activity.ImagePagerActivity;
import com.telvanor.activity.MyAttentionActivity;
import com.telvanor.activity.MyCollectionActivity;
import com.telvanor.activity.MyFansActivity;
import com.telvanor.activity.MyMainActivity;
import com.telvanor.activity.MyPicturesActivity;
import com.telvanor.activity.MyTimeLineActivity;
import com.telvanor.activity.PersonalActivity;
import com.telvanor.activity.PersonalContactActivity;
import com.telvanor.activity.PersonalGenderActivity;
import com.telvanor.activity.PersonalIntroduceActivity;
import com.telvanor.activity.PersonalNickNameActivity;
import com.telvanor.activity.PersonalPasswordActivity;
import com.telvanor.activity.SetActivity;
import com.telvanor.utils.SafeSharePreferenceUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The own profile and the personal information. */
public class ProfileTest extends AppTest {

	@Test
	public void myProfileShowsOwnPageAndChangesItsBackground() throws Exception {
		// Fan follows Myself before the app starts, so Myself's follower count reads 1; the
		// description and gender are then set with Myself's session.
		signUp("Fan");
		String fan = session();
		signUp("Myself");
		as(fan, "follow/" + userId, null);
		String mine = session();
		as(mine, "updatePersonalDes/Wrecks", null);
		as(mine, "updateGender/0", null);
		startSignedIn();
		MyMainActivity my = tab(MyMainActivity.class);
		waitFor(() -> "Myself".equals(text(my, R.id.mymain_nicknametv)));
		assertEquals("Wrecks", text(my, R.id.mymain_personaldestv));
		assertEquals("1", text(my, R.id.my_main_share));
		// Gender 0 shows the sex icon, and the follow icon is hidden on one's own page.
		assertEquals(View.VISIBLE, my.findViewById(R.id.mymian_seximg).getVisibility());
		assertEquals(View.GONE, my.findViewById(R.id.mymain_attentionimg).getVisibility());

		// The background from the album is uploaded.
		my.findViewById(R.id.mymain_backgroundimg).performClick();
		// The popup's album choice starts an activity for result, which the test answers with a
		// file URI for a 72-pixel-wide JPEG.
		popup().findViewById(R.id.item_popupwindows_Photo).performClick();
		Intent album = shadowOf(my).getNextStartedActivityForResult().intent;
		shadowOf(my).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg("back.jpg", 72))));
		waitFor(() -> "修改背景成功".equals(toast()));

		// The gallery's children are timeline, pictures and collection in that order, so children
		// 1, 2 and 0 open pictures, collection and timeline. Each tap must pass the own user id.
		ViewGroup cards = (ViewGroup) my.findViewById(R.id.my_main_gallery);
		View[] taps = { my.findViewById(R.id.my_main_share), my.findViewById(R.id.my_main_comment),
				my.findViewById(R.id.mymain_divinginformationimg), cards.getChildAt(1), cards.getChildAt(2), cards.getChildAt(0) };
		Class<?>[] opens = { MyFansActivity.class, MyAttentionActivity.class, DivingInfomationActivity.class,
				MyPicturesActivity.class, MyCollectionActivity.class, MyTimeLineActivity.class };
		for (int i = 0; i < taps.length; i++) {
			taps[i].performClick();
			Intent intent = opened(my, opens[i]);
			// The log card passes "userId", the others "userID".
			assertEquals(userId, intent.getStringExtra(opens[i] == MyTimeLineActivity.class ? "userId" : "userID"));
		}

		// Opened again, the page shows the new background.
		ImageView back = (ImageView) tab(MyMainActivity.class).findViewById(R.id.mymain_backgroundimg);
		// A width of 72 distinguishes the uploaded background from any other drawable the view may
		// hold.
		waitFor(() -> back.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) back.getDrawable()).getBitmap().getWidth() == 72);
	}

	@Test
	public void personalInformationIsSavedAndShownAgain() throws Exception {
		signUp("Before");
		startSignedIn();
		PersonalActivity personal = openPersonal();

		// Each editor is opened from its row, filled and saved; save relays the result so the
		// personal screen has updated before the next row is tapped.
		personal.findViewById(R.id.setting_personal_nicknamell).performClick();
		PersonalNickNameActivity nick = next(personal, PersonalNickNameActivity.class);
		((TextView) nick.findViewById(R.id.setting_nicknameet)).setText("After");
		save(personal, nick);
		personal.findViewById(R.id.setting_personal_sexll).performClick();
		PersonalGenderActivity gender = next(personal, PersonalGenderActivity.class);
		gender.findViewById(R.id.setting_sex_woman_rl).performClick();
		save(personal, gender);
		personal.findViewById(R.id.setting_personal_introducell).performClick();
		PersonalIntroduceActivity intro = next(personal, PersonalIntroduceActivity.class);
		((TextView) intro.findViewById(R.id.personal_introduce_edit)).setText("Wrecks and caves");
		save(personal, intro);
		personal.findViewById(R.id.setting_personal_contactll).performClick();
		PersonalContactActivity contact = next(personal, PersonalContactActivity.class);
		((TextView) contact.findViewById(R.id.mycontact_qqet)).setText("12345");
		// The QQ toggle is tapped once; the reopened contact screen later shows the number as 公开.
		contact.findViewById(R.id.mycontact_qqtb).performClick();
		save(personal, contact);
		personal.findViewById(R.id.setting_personal_passwordll).performClick();
		PersonalPasswordActivity pwd = next(personal, PersonalPasswordActivity.class);
		// The old field gets the account's password, and both new fields get xyz789.
		for (int id : new int[] { R.id.personal_pwd_old, R.id.personal_pwd_new, R.id.personal_pwd_newagain }) {
			((TextView) pwd.findViewById(id)).setText(id == R.id.personal_pwd_old ? password : "xyz789");
		}
		save(personal, pwd);
		assertEquals("修改成功", toast());
		// A successful change also stores the new password under login_password.
		assertEquals("xyz789", SafeSharePreferenceUtils.getString("login_password", null));

		// The head picture from the camera is uploaded, then opens full screen.
		personal.findViewById(R.id.setting_personal_headll).performClick();
		popup().findViewById(R.id.item_popupwindows_camera).performClick();
		// The camera answers with a 40 by 30 bitmap in the data extra rather than a file.
		Intent camera = shadowOf(personal).getNextStartedActivityForResult().intent;
		shadowOf(personal).receiveResult(camera, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
		waitFor(() -> "修改头像成功".equals(toast()));
		// The upload stores the new picture's name under headPic. The pager may still be opened
		// with the old picture, so the tap repeats until the first image URL ends with that name.
		String head = SafeSharePreferenceUtils.getString("headPic", null);
		waitFor(() -> {
			personal.findViewById(R.id.personal_headimage).performClick();
			Intent pager = opened(personal, ImagePagerActivity.class);
			return String.valueOf(pager.getStringArrayListExtra("image_urls").get(0)).endsWith(head);
		});

		// A new personal screen must get these values back from the server, not from the first
		// screen's views.
		PersonalActivity again = openPersonal();
		waitFor(() -> "After".equals(text(again, R.id.setting_personal_nicknametv)));
		assertEquals("女", text(again, R.id.setting_personal_sextv));
		assertEquals("Wrecks and caves", text(again, R.id.setting_personal_introducetv));
		again.findViewById(R.id.setting_personal_contactll).performClick();
		PersonalContactActivity contacts = next(again, PersonalContactActivity.class);
		assertEquals("12345", text(contacts, R.id.mycontact_qqet));
		assertEquals("公开", text(contacts, R.id.mycontact_qqisopentv));
		// Signing in through the API with the new password returns the same user id.
		assertEquals(userId, call("login", "loginType", "1", "email", email, "password", "xyz789").getString("userID"));

		// The new head picture heads the own timeline.
		MyMainActivity my = tab(MyMainActivity.class);
		waitFor(() -> "After".equals(text(my, R.id.mymain_nicknametv)));
		((ViewGroup) my.findViewById(R.id.my_main_gallery)).getChildAt(0).performClick();
		MyTimeLineActivity timeline = next(my, MyTimeLineActivity.class);
		// populateItems lays out the timeline's rows so the head image view can be found.
		shadowOf((AbsListView) timeline.findViewById(R.id.mytimeline_listview)).populateItems();
		ImageView face = timeline.findViewById(R.id.imageView_head);
		// Width 40 matches the camera bitmap, so the new head picture is the one drawn.
		waitFor(() -> ((BitmapDrawable) face.getDrawable()).getBitmap().getWidth() == 40);
	}

	/** Opens 个人信息 as a user does: the menu switch on the fifth tab, 设置, then the personal row. */
	private PersonalActivity openPersonal() {
		SetActivity set = menu(tab(MyMainActivity.class), R.id.button6, SetActivity.class);
		set.findViewById(R.id.setting_personal_ll).performClick();
		PersonalActivity personal = next(set, PersonalActivity.class);
		// The email row is filled from the server, so once it matches the screen has loaded.
		waitFor(() -> email.equals(text(personal, R.id.setting_personal_emailtv)));
		return personal;
	}

	/** Taps the editor's 保存, waits until the server's answer closes it, and hands its result back. */
	static void save(Activity caller, Activity editor) {
		// The editor finishes only after the server replies, so waiting for isFinishing ensures
		// its result is set before back relays it.
		editor.findViewById(R.id.tw_base_right).performClick();
		waitFor(() -> editor.isFinishing());
		back(caller, editor);
	}

	/** Hands the finished activity's result back to the one that started it. */
	static void back(Activity caller, Activity done) {
		// The request is matched by an intent naming the finished activity's class, so it must
		// equal the one the caller started for result; the finished activity's result code and
		// data are passed on.
		shadowOf(caller).receiveResult(new Intent(caller, done.getClass()), shadowOf(done).getResultCode(),
				shadowOf(done).getResultIntent());
	}

	/** A picture file as the camera or the album gives it. */
	static File jpeg(String name, int width) throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		FileOutputStream out = new FileOutputStream(file);
		// A bitmap of the given width and 20 pixels high, saved as JPEG at quality 90; tests
		// recognise the picture later by its width.
		Bitmap.createBitmap(width, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		return file;
	}
}
