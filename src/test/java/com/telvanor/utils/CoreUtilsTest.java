/*
 * Checks the utility classes one at a time under Robolectric: encoded preferences, dated dive
 * counts, the e-mail rule, the file cache, the activity stack, location, emoticons, the license
 * JSON, distance, the weather icon and voice playback. Tests share only the application context
 * and singletons such as GlobalCache and ActivityManager. The e-mail check sets a current activity
 * in GlobalCache first, and its failure is read back as the latest toast.
 */
package com.telvanor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.ImageView;

import com.telvanor.R;
import com.telvanor.model.RegexpBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CoreUtilsTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void preferencesAreEncryptedAndFallBackToDefaults() {
		// A string, boolean and int read back as saved, yet no raw value in the telvanor_safe file
		// equals "s1", so values are not stored as plain text.
		SafeSharePreferenceUtils.saveString("hiker_sessionid", "s1");
		SafeSharePreferenceUtils.saveBoolean("login_status", true);
		SafeSharePreferenceUtils.saveInt("login_third_type", 2);
		assertEquals("s1", SafeSharePreferenceUtils.getString("hiker_sessionid", ""));
		assertTrue(SafeSharePreferenceUtils.getBoolean("login_status", false));
		assertEquals(2, SafeSharePreferenceUtils.getInt("login_third_type", -1));
		assertFalse(app.getSharedPreferences("telvanor_safe", 0).getAll().containsValue("s1"));

		// Saving null leaves getString returning null when the default is null.
		SafeSharePreferenceUtils.saveString("nickname", null);
		assertNull(SafeSharePreferenceUtils.getString("nickname", null));
		// After clearDataByKey, login_status reads its default.
		SafeSharePreferenceUtils.clearDataByKey(app, new String[] { "login_status" });
		assertFalse(SafeSharePreferenceUtils.getBoolean("login_status", false));
		// hiker_usered lives in UtilSharedPreference's store and is false on a fresh app.
		assertFalse(UtilSharedPreference.getBooleanValue(app, "hiker_usered"));
	}

	@Test
	public void aDiveCountIsDeletedOnceItsDayHasPassed() {
		// Keys use the yyyy-MM-dd form; deleteDiveCount keeps today's count of 2 but removes the
		// past day's 3, which then reads 0.
		String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
		Utils.saveDiveCount(today, 2);
		Utils.saveDiveCount("2025-05-01", 3);
		Utils.deleteDiveCount(today);
		Utils.deleteDiveCount("2025-05-01");
		assertEquals(2, Utils.getDiveCount(today));
		assertEquals(0, Utils.getDiveCount("2025-05-01"));
	}

	@Test
	public void emailRuleFromRawResource() {
		GlobalCache.getInstance().setCurActivity(Robolectric.buildActivity(Activity.class).setup().get());
		// An address with a domain passes; one ending at @ fails and shows the e-mail format
		// toast.
		assertTrue(RegexpUtils.regexpDate(list(new RegexpBean("电子邮箱", "diver@sea.example", "email"))));
		assertFalse(RegexpUtils.regexpDate(list(new RegexpBean("电子邮箱", "diver@", "email"))));
		assertEquals("电子邮箱格式不正确", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void fileCacheRoundTrip() {
		String dir = FileConstants.RESOURCE_DIRECTORY + "data/dest_praise/";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("status", "1");
		// Nothing is cached before the first write, so readObject returns null.
		assertEquals(null, FileCacheUtils.readObject(dir, "p"));
		FileCacheUtils.writeObject(dir, "p", map);
		assertEquals(FileConstants.FILE_EXISTS, FileCacheUtils.checkFileStatus(dir, "p"));
		assertEquals(map, FileCacheUtils.readObject(dir, "p"));
		FileCacheUtils.deleteFile(dir, "p");
		// After deleteFile the status is anything but FILE_EXISTS.
		assertTrue(FileCacheUtils.checkFileStatus(dir, "p") != FileConstants.FILE_EXISTS);
	}

	@Test
	public void finishAllActivityEndsActivitiesThatRemoveThemselves() {
		// Each SelfRemoving activity leaves the manager's list inside finish, so finishAllActivity
		// must finish both while its list shrinks.
		List<Activity> activities = new ArrayList<Activity>();
		for (int i = 0; i < 2; i++) {
			activities.add(Robolectric.buildActivity(SelfRemoving.class).setup().get());
			ActivityManager.getInstance().addActivity(activities.get(i));
		}
		ActivityManager.getInstance().finishAllActivity();
		assertTrue(activities.get(0).isFinishing() && activities.get(1).isFinishing());
	}

	public static class SelfRemoving extends Activity {
		@Override
		public void finish() {
			super.finish();
			ActivityManager.getInstance().removeActivity(this);
		}
	}

	@Test
	public void locationFixGoesToGlobalCache() {
		LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(18.2);
		fix.setLongitude(109.5);
		// With GPS enabled and a fix at 18.2, 109.5 simulated, location() copies that fix into
		// GlobalCache.
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(manager).simulateLocation(fix);
		LocationUtils.getInstance(app).location();
		assertEquals(18.2, GlobalCache.getInstance().getLatitude(), 1e-9);
		assertEquals(109.5, GlobalCache.getInstance().getLongitude(), 1e-9);
	}

	@Test
	public void emoticonCodesBecomeImagesFromTheShippedTable() {
		// getFileText loads the table before conversion; in "hi[e1] [x]" only [e1], at index 2,
		// has an entry and becomes the emoji_1 image, so there is one span and [x] stays text.
		FaceConversionUtil.getInstace().getFileText(app);
		SpannableString s = FaceConversionUtil.getInstace().getExpressionString(app, "hi[e1] [x]");
		ImageSpan[] spans = s.getSpans(0, s.length(), ImageSpan.class);
		assertEquals(1, spans.length);
		assertEquals(2, s.getSpanStart(spans[0]));
		assertEquals(R.drawable.emoji_1, shadowOf(spans[0].getDrawable()).getCreatedFromResId());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void licenseJsonListsLevelsOfEachAgency() {
		// Each agency's first license has a String name and diverLicenseID; an empty string parses
		// to an empty map.
		Map<String, Object> data = AuthencitionJsonDataReader.setData(AuthencitionJsonDataReader.getJson(app, "license.json"));
		List<String> names = new ArrayList<String>();
		for (Map<String, Object> org : (List<Map<String, Object>>) data.get("orgs")) {
			names.add((String) org.get("name"));
			Map<String, Object> level = ((List<Map<String, Object>>) org.get("licenses")).get(0);
			assertTrue(level.get("name") instanceof String && level.get("diverLicenseID") instanceof String);
		}
		assertTrue(names.containsAll(Arrays.asList("PADI", "SSI", "SDI", "TDI", "PSAI", "GUE", "UTD", "CMAS")));
		assertTrue(AuthencitionJsonDataReader.setData("").isEmpty());
	}

	@Test
	public void distanceIsInMetresLongitudeFirst() {
		// One degree of longitude at 60°N is half of one at the equator (111319.49 m).
		assertEquals(55659.7, MapMath.distance(0, 60, 1, 60), 1);
	}

	@Test
	public void noWeatherTextShowsTheSunnyIcon() {
		ImageView img = new ImageView(app);
		// Null weather text still sets an icon, the sunny one.
		Utils.setWeatherIcon(null, img);
		assertEquals(R.drawable.weather_sunny, shadowOf(img.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void voicePlaysAgainAfterStop() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> {
			// As on a phone, a stopped player refuses a new source until it is reset.
			shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
			players.add(player);
		});
		// The last player created must be playing after stop and a second start, whether the old
		// one was reset or a new one made.
		SoundUse sound = new SoundUse();
		sound.startplay("voice.amr");
		sound.stopplay();
		sound.startplay("voice.amr");
		assertTrue(players.get(players.size() - 1).isPlaying());
	}

	/**
	 * Wraps one bean in a mutable ArrayList, the type regexpDate takes.
	 */
	private static ArrayList<RegexpBean> list(RegexpBean bean) {
		return new ArrayList<RegexpBean>(Arrays.asList(bean));
	}
}
