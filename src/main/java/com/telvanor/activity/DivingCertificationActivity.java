/*
 * Edits one certification card and hands it back as an activity result. onCreate reads the card's
 * current values from the intent. The photo, level and date rows each update only their own field,
 * and the save button returns all of them with RESULT_OK. Photos come either from the camera, into
 * a new file under the public pictures directory, or from the album through MediaStore. Both
 * sources set mType to "2". The camera's file path is kept in the saved state, so it survives if
 * this activity is recreated while the camera app is in front.
 */
package com.telvanor.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telvanor.R;
import com.telvanor.base.BaseActivity;
import com.telvanor.utils.Utils;
import com.telvanor.view.DivingInfomationMenu;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Calendar;

/**
 * 潜水认证：one certification card of the agency in the "Mechanism" extra. It takes the card's
 * photo (camera or album), its level (DivingCertificationLevelActivity) and its date, and returns
 * them to DivingInfomationActivity. Editing a card brings its values in "pic", "name", "date",
 * "orgId", "type" and "isedit".
 */
public class DivingCertificationActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * The request codes tell onActivityResult which screen replied.
	 */
	private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
	private static final int PICK_IMAGE_ACTIVITY_REQUEST_CODE = 200;
	/** DivingCertificationLevelActivity answers with this result code, not RESULT_OK. */
	private static final int CERTIFICATION_LEVEL = 2001;

	private ImageView mPhotoImg;
	private TextView mLevelTv, mDateTv;
	/**
	 * Created on each tap of the photo row. Its buttons call back into onClick, so btn_photograph
	 * and btn_selectphonephoto arrive only after it exists.
	 */
	private DivingInfomationMenu menuWindow_photo;
	private String mMechanism;
	/** "1": picPath is relative to the server's icon path; "2": a local file to upload. */
	private String mType;
	private String mPicPath;
	private String mLicenseName;
	/**
	 * The level's orgId from DivingCertificationLevelActivity, returned as "diverLicenseID".
	 */
	private String mDiverLicenseID;
	private String mLicenseDate;
	private boolean isEdit;
	/**
	 * The absolute path the camera is told to write to. It is set just before the camera starts.
	 */
	private String mCameraFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// Restores the path set by takePicture if the activity was recreated while the camera
			// was in front.
			mCameraFile = savedInstanceState.getString("mCameraFile");
		}
		View view = View.inflate(this, R.layout.activity_divingcertification, null);
		addView(view);
		setButtonSwitchVisible(false);
		setRigthButtonText("保存");
		Intent intent = getIntent();
		mMechanism = intent.getStringExtra("Mechanism");
		mPicPath = intent.getStringExtra("pic");
		mLicenseName = intent.getStringExtra("name");
		mLicenseDate = intent.getStringExtra("date");
		mDiverLicenseID = intent.getStringExtra("orgId");
		mType = intent.getStringExtra("type");
		// Not used here, only passed back as "isedit" on save.
		isEdit = intent.getBooleanExtra("isedit", false);
		// With no "Mechanism" extra, the title becomes "null认证".
		setTitle(mMechanism + "认证");

		mPhotoImg = (ImageView) findViewById(R.id.divingcertification_photo_img);
		mLevelTv = (TextView) findViewById(R.id.mycertification_leveltv);
		mDateTv = (TextView) findViewById(R.id.divingcertification_datetv);
		findViewById(R.id.divingcertification_photoll).setOnClickListener(this);
		findViewById(R.id.divingcertification_levelll).setOnClickListener(this);
		findViewById(R.id.divingcertification_datell).setOnClickListener(this);
		showPhoto();
		mLevelTv.setText(mLicenseName);
		mDateTv.setText(mLicenseDate);
	}

	private void showPhoto() {
		// Any other mType, null included, shows no photo and leaves the layout's image.
		if ("1".equals(mType)) {
			Utils.DisplayIconImage(mPicPath, mPhotoImg);
		} else if ("2".equals(mType)) {
			Utils.DisplayFileImage(mPicPath, mPhotoImg);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.divingcertification_photoll:
			menuWindow_photo = new DivingInfomationMenu(this, this);
			menuWindow_photo.showAtLocation(v, Gravity.CENTER, 0, 0);
			break;
		case R.id.btn_photograph:
			takePicture();
			menuWindow_photo.dismiss();
			break;
		case R.id.btn_selectphonephoto:
			startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
					PICK_IMAGE_ACTIVITY_REQUEST_CODE);
			menuWindow_photo.dismiss();
			break;
		case R.id.divingcertification_levelll:
			Intent levelIntent = new Intent(this, DivingCertificationLevelActivity.class);
			levelIntent.putExtra("Mechanism", mMechanism);
			startActivityForResult(levelIntent, CERTIFICATION_LEVEL);
			break;
		case R.id.divingcertification_datell:
			Calendar calendar = Calendar.getInstance();
			new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

				@Override
				public void onDateSet(DatePicker view, int year, int month, int day) {
					// DatePicker months start at zero, hence the +1. Picking the third month gives
					// 2, written as "03", and days are padded the same way.
					mLicenseDate = String.format("%d-%02d-%02d", year, month + 1, day);
					mDateTv.setText(mLicenseDate);
				}
			}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
			break;
		case R.id.tw_base_right:
			// DivingInfomationActivity takes a card only with its photo, level and date.
			if (TextUtils.isEmpty(mPicPath) || TextUtils.isEmpty(mLicenseName) || TextUtils.isEmpty(mLicenseDate)) {
				Toast.makeText(this, "认证信息输入不完整", Toast.LENGTH_LONG).show();
				break;
			}
			Intent data = new Intent();
			data.putExtra("picPath", mPicPath);
			data.putExtra("licenseName", mLicenseName);
			data.putExtra("licenseDate", mLicenseDate);
			data.putExtra("mMechanism", mMechanism);
			data.putExtra("diverLicenseID", mDiverLicenseID);
			data.putExtra("type", mType);
			data.putExtra("isedit", isEdit);
			setResult(RESULT_OK, data);
			finish();
			break;
		default:
			// Other ids, such as the title bar's own buttons, go to BaseActivity.
			super.onClick(v);
			break;
		}
	}

	/*
	 * 打开相机拍摄证书，照片写到图片目录下的文件里
	 */
	private void takePicture() {
		File outDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		if (!outDir.exists()) {
			outDir.mkdirs();
		}
		// The name is the current time in milliseconds, so each shot gets a new file.
		File outFile = new File(outDir, System.currentTimeMillis() + ".jpg");
		mCameraFile = outFile.getAbsolutePath();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT the camera writes the full image to that file, which is why the result
		// is read from mCameraFile and not from the returned intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outFile));
		startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("mCameraFile", mCameraFile);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
			// A cancelled shot fails the RESULT_OK check, so the previous photo stays.
			setLocalPhoto(mCameraFile);
		} else if (requestCode == PICK_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK && data != null
				&& data.getData() != null) {
			setLocalPhoto(getRealPathFromURI(data.getData()));
		} else if (requestCode == CERTIFICATION_LEVEL && resultCode == CERTIFICATION_LEVEL && data != null) {
			mLicenseName = data.getStringExtra("level");
			mDiverLicenseID = data.getStringExtra("orgId");
			mLevelTv.setText(mLicenseName);
		}
	}

	private void setLocalPhoto(String path) {
		mPicPath = path;
		mType = "2";
		showPhoto();
	}

	/**
	 * Reads the file path from the image's DATA column. A null cursor, an empty cursor or a
	 * missing column throws into the catch, which falls back to the Uri's own path.
	 */
	private String getRealPathFromURI(Uri contentUri) {
		String result;
		Cursor cursor = null;
		try {
			cursor = getContentResolver().query(contentUri, new String[] { MediaStore.Images.Media.DATA },
					null, null, null);
			cursor.moveToFirst();
			result = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
		} catch (Exception e) {
			result = contentUri.getPath();
		} finally {
			// The cursor is closed whether the lookup worked or not.
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
