/*
 * Takes a signed-up user from the My tab through the diving information screen. The test sets the
 * bottle count and depth, picks a resident destination and adds a PADI card with an album picture,
 * a level and a date. It then attaches a stamp from the camera, saves, reopens the screen and
 * checks that each value comes back. back, jpeg and save come from ProfileTest, and album and
 * camera results are delivered by hand through receiveResult.
 */
package com.telvanor.profile;

import static com.telvanor.profile.ProfileTest.back;
import static com.telvanor.profile.ProfileTest.jpeg;
import static com.telvanor.profile.ProfileTest.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telvanor.AppTest;
import com.telvanor.R;
import com.telvanor.activity.DivingCertificationActivity;
import com.telvanor.activity.DivingCertificationLevelActivity;
import com.telvanor.activity.DivingInfomationActivity;
import com.telvanor.activity.MyMainActivity;
import com.telvanor.activity.SelectDstnActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Diving information and certification cards, saved and shown again. */
public class DivingInfoTest extends AppTest {

	@Test
	public void divingInformationAndCertificationsAreSavedAndShownAgain() throws Exception {
		signUp("Diver");
		startSignedIn();
		MyMainActivity my = tab(MyMainActivity.class);
		my.findViewById(R.id.mymain_divinginformationimg).performClick();
		// A controller is kept so the screen can be taken through its restart callbacks later, the
		// way it would be on returning from the selection screen.
		ActivityController<DivingInfomationActivity> info = Robolectric.buildActivity(DivingInfomationActivity.class,
				shadowOf(my).getNextStartedActivity()).setup();
		DivingInfomationActivity dive = info.get();
		// The test waits for the loading dialog to close so the load has finished before the
		// fields are edited.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		((TextView) dive.findViewById(R.id.totalbottle)).setText("42");
		((TextView) dive.findViewById(R.id.themaxdepth)).setText("30");

		// Resident destination: area, country and destination from SQLite.
		dive.findViewById(R.id.divinginformation_dest_add).performClick();
		SelectDstnActivity select = next(dive, SelectDstnActivity.class);
		ListView places = (ListView) select.findViewById(R.id.lw_select_destination);
		// Area and country, then the country breadcrumb lists the area's countries again.
		shadowOf(places).performItemClick(0);
		Object country = places.getItemAtPosition(0);
		shadowOf(places).performItemClick(0);
		// The country breadcrumb lists the area's countries again, so the first item matches the
		// one kept.
		click(select, R.id.tw_selectdstn2);
		assertEquals(country, places.getItemAtPosition(0));
		// Two taps, on a country and then a destination, complete the choice and finish the
		// selection.
		for (int i = 1; i < 3; i++) {
			shadowOf(places).performItemClick(0);
		}
		assertTrue(select.isFinishing());
		info.pause().stop().restart().start().resume();
		String place = text(dive, R.id.divinginformation_dest);
		assertTrue(place.length() > 0);

		// A PADI card: its picture from the album, its level from license.json, its date.
		dive.findViewById(R.id.divinginformation_padi_add).performClick();
		DivingCertificationActivity card = next(dive, DivingCertificationActivity.class);
		card.findViewById(R.id.divingcertification_photoll).performClick();
		popup().findViewById(R.id.btn_selectphonephoto).performClick();
		Intent album = shadowOf(card).getNextStartedActivityForResult().intent;
		// The album answers with a file Uri for a small JPEG.
		shadowOf(card).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg("card.jpg", 30))));
		card.findViewById(R.id.divingcertification_levelll).performClick();
		DivingCertificationLevelActivity level = next(card, DivingCertificationLevelActivity.class);
		ListView levels = (ListView) level.findViewById(R.id.divingcertificationlevel_listview);
		// The levels come from license.json; row 1 is the "Advanced Open Water Diver" checked at
		// the end.
		waitFor(() -> levels.getChildCount() > 1);
		levels.getChildAt(1).performClick();
		back(card, level);
		card.findViewById(R.id.divingcertification_datell).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months start at 0, so 4 is May, which gives "2020-05-06".
		date.updateDate(2020, 4, 6);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "2020-05-06".equals(text(card, R.id.divingcertification_datetv)));
		save(dive, card);

		// The stamp from the camera.
		dive.findViewById(R.id.divinginformation_signature_add).performClick();
		popup().findViewById(R.id.btn_photograph).performClick();
		Intent camera = shadowOf(dive).getNextStartedActivityForResult().intent;
		// The camera returns its picture as a bitmap in the "data" extra.
		shadowOf(dive).receiveResult(camera, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
		dive.findViewById(R.id.tw_base_right).performClick();
		waitFor(() -> dive.isFinishing());
		assertEquals("修改潜水信息成功", toast());

		my.findViewById(R.id.mymain_divinginformationimg).performClick();
		DivingInfomationActivity shown = next(my, DivingInfomationActivity.class);
		ListView padi = (ListView) shown.findViewById(R.id.divinginformation_padi);
		// The reopened screen loads from the back end, so the test waits for the saved values and
		// exactly one card.
		waitFor(() -> "42".equals(text(shown, R.id.totalbottle)) && padi.getChildCount() == 1);
		assertEquals("30", text(shown, R.id.themaxdepth));
		assertEquals(place, text(shown, R.id.divinginformation_dest));
		assertEquals(View.VISIBLE, shown.findViewById(R.id.personal_diving_signatureimage).getVisibility());
		View row = padi.getChildAt(0);
		assertEquals("Advanced Open Water Diver", text(row, R.id.divinglicense_nametv));
		assertEquals("2020-05-06", text(row, R.id.divinglicense_datetv));
		// A newly added card is shown as under review.
		assertEquals("审核中...", text(row, R.id.divinglicense_statetv));
	}
}
