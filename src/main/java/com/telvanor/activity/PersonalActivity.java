/*
 * Shows and edits the signed-in user's profile. On create it requests the profile from the server,
 * and the callback fills the email, gender, nickname, introduction and avatar views. Tapping a row
 * opens an editor screen for a result, and onActivityResult copies the returned text back into the
 * row. The avatar row opens a bottom popup to take a photo or pick one from the gallery; the
 * chosen image is saved or resolved to a local file, uploaded, shown at once, and a successful
 * upload triggers another profile fetch.
 */
package com.telvanor.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telvanor.R;
import com.telvanor.base.BaseActivity;
import com.telvanor.http.HttpConstant;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestGetParameter;
import com.telvanor.http.request.UpFileBean;
import com.telvanor.model.Account;
import com.telvanor.model.ImageFile;
import com.telvanor.utils.GlobalCache;
import com.telvanor.utils.SafeSharePreferenceUtils;
import com.telvanor.utils.UpImageFileUtils;
import com.telvanor.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalActivity extends BaseActivity {

	private LinearLayout mHeadImage;
	private ImageView mPersonalHead;
	private TextView mEmailTv;
	private LinearLayout mSexLl;
	private TextView mSexTv;
	private LinearLayout mNickNameLl;
	private TextView mNickNameTv;
	private LinearLayout mPasswordLl;
	private LinearLayout mIntroduceLl;
	private LinearLayout mContactLl;
	private LinearLayout mDivingInformationLl;
	private TextView mIntroduceTv;
	/**
	 * User ID from the latest profile response; it stays null until that response arrives and is
	 * passed to the diving-information screen.
	 */
	private String mUserIDStr;
	/**
	 * Full server URL of the current avatar, built in the profile callback; the avatar tap opens
	 * it in the image viewer.
	 */
	private String scanHeadPathStr;

	/**
	 * The request codes must stay distinct, because onActivityResult tells the five results apart
	 * only by this code together with RESULT_OK.
	 */
	private static final int PICK_IMAGE_ACTIVITY_REQUEST_CODE = 200;
	private static final int CHANGE_NICKNAME_OK = 1991;
	private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
	private static final int CHANGE_GENDER_OK = 1992;
	private static final int CHANGE_INTRODUCE = 1993;
	private LinearLayout ll_popup;
	private PopupWindow pop = null;
	private View parentView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View mContentView = View.inflate(this, R.layout.activity_setting_personal, null);
		PersonalActivity.this.addView(mContentView);
		setTitle("个人信息");
		hiddenLeftButton(false);
		setButtonSwitchVisible(false);

		// The profile callback writes into views that initView looks up, so those fields must be
		// assigned before any response is handled.
		requestMyBasic();
		initView();
		
		// A stored login type of "2" hides the password row; a missing or empty type leaves it
		// visible.
		String type = SafeSharePreferenceUtils.getString("login_type", null);
		if(!TextUtils.isEmpty(type) && type.equals("2")){
			mPasswordLl.setVisibility(View.GONE);
		}
	}

	private void initView() {
		mPersonalHead = (ImageView) findViewById(R.id.personal_headimage);
		mPersonalHead.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ArrayList<String> mHeadList = new ArrayList<String>();
				// Builds a one-item list so the pager viewer opens on the current avatar at index
				// 0.
				mHeadList.add(scanHeadPathStr);
				imageBrower(0,mHeadList);				
			}
		});

		// The popup is built once here and shown again each time the avatar row is tapped.
		pop = new PopupWindow(this);

		View view = getLayoutInflater().inflate(R.layout.item_popupwindows,
				null);

		ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);

		pop.setWidth(LayoutParams.MATCH_PARENT);
		pop.setHeight(LayoutParams.WRAP_CONTENT);
		// A background drawable lets the focusable, outside-touchable popup close when the user
		// touches outside it.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.setContentView(view);

		RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
		Button bt1 = (Button) view
				.findViewById(R.id.item_popupwindows_camera);
		Button bt2 = (Button) view
				.findViewById(R.id.item_popupwindows_Photo);
		Button bt3 = (Button) view
				.findViewById(R.id.item_popupwindows_cancel);
		// Each dismiss path also clears the slide-in animation started when the popup opens, so
		// the next show starts it fresh.
		parent.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		bt1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// This capture intent sets no output file, so the camera app returns its result
				// through the intent, which onActivityResult handles.
				Intent getImageByCamera = new Intent(
						android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
				startActivityForResult(getImageByCamera,
						CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		bt2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				openAlbum();
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		bt3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});

		// This inflated layout is never attached to the window; it serves only as the anchor view
		// for showAtLocation.
		parentView = getLayoutInflater().inflate(R.layout.activity_my, null);

		mEmailTv = (TextView) findViewById(R.id.setting_personal_emailtv);

		mSexLl = (LinearLayout) findViewById(R.id.setting_personal_sexll);
		mSexTv = (TextView) findViewById(R.id.setting_personal_sextv);
		mSexLl.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String sSex = mSexTv.getText().toString();
				Intent mSexIntent = new Intent(PersonalActivity.this,
						PersonalGenderActivity.class);
				// Each editor receives the row's current text so it can start with the existing
				// value; the result comes back under a different lowercase key.
				mSexIntent.putExtra("Sex", sSex);
				startActivityForResult(mSexIntent, CHANGE_GENDER_OK);
			}
		});

		mIntroduceLl = (LinearLayout) findViewById(R.id.setting_personal_introducell);
		mIntroduceTv = (TextView) findViewById(R.id.setting_personal_introducetv);
		mIntroduceLl.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String sIntroduce = mIntroduceTv.getText().toString();
				Intent mIntroduceIntent = new Intent(PersonalActivity.this,
						PersonalIntroduceActivity.class);
				mIntroduceIntent.putExtra("Introduce", sIntroduce);
				startActivityForResult(mIntroduceIntent, CHANGE_INTRODUCE);
			}
		});

		mNickNameLl = (LinearLayout) findViewById(R.id.setting_personal_nicknamell);
		mNickNameTv = (TextView) findViewById(R.id.setting_personal_nicknametv);
		mNickNameLl.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String sNickName = mNickNameTv.getText().toString();
				Intent mNickNameIntent = new Intent(PersonalActivity.this,
						PersonalNickNameActivity.class);
				mNickNameIntent.putExtra("Nickname", sNickName);
				startActivityForResult(mNickNameIntent, CHANGE_NICKNAME_OK);
			}
		});

		mPasswordLl = (LinearLayout) findViewById(R.id.setting_personal_passwordll);
		mPasswordLl.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent mPwdIntent = new Intent(PersonalActivity.this,
						PersonalPasswordActivity.class);
				startActivity(mPwdIntent);
			}
		});

		mContactLl = (LinearLayout) findViewById(R.id.setting_personal_contactll);
		mContactLl.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent mContactIntent = new Intent(PersonalActivity.this,
						PersonalContactActivity.class);
				startActivity(mContactIntent);
			}
		});

		mHeadImage = (LinearLayout) findViewById(R.id.setting_personal_headll);
		mHeadImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Starts the slide-in animation on the popup content, then shows the popup at the
				// bottom of the screen with no offset.
				ll_popup.startAnimation(AnimationUtils.loadAnimation(
						PersonalActivity.this, R.anim.activity_translate_in));
				pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
			}
		});
		
		mDivingInformationLl = (LinearLayout) findViewById(R.id.setting_personal_divinginformationll);
		mDivingInformationLl.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent mDivingInformationIntent=new Intent(PersonalActivity.this,DivingInfomationActivity.class);
			    // Passes the ID saved by the profile callback; if the profile has not loaded yet,
			    // the extra is null.
			    mDivingInformationIntent.putExtra("userID", mUserIDStr);
				startActivity(mDivingInformationIntent);
			}
		});

	}

	public void openAlbum() {
		// Opens the system gallery picker on external image content; the chosen item's content URI
		// returns under PICK_IMAGE_ACTIVITY_REQUEST_CODE.
		Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, PICK_IMAGE_ACTIVITY_REQUEST_CODE);
	}

	@SuppressLint("NewApi")
	public static int readPictureDegree(String path) {
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each branch acts only on RESULT_OK; a cancelled or failed result from any launched
		// screen is ignored.
		if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE
				&& resultCode == RESULT_OK) {
			// 使用拍照控件获取照片（返回到data中的是Bitmap类型数据，这时候需要对数据进行一次存储，否则可能会出现保存成功，但是图片为空的问题）
			Bitmap photo = null;
			// Decoding tries the returned URI's file path first and falls back to the "data"
			// bitmap in the extras. With no extras, a failure toast is shown and the method
			// returns before any file is written.
			if (data != null) {
				Uri uri = data.getData();
				if (uri != null) {
					photo = BitmapFactory.decodeFile(uri.getPath());
				}
				if (photo == null) {
					Bundle bundle = data.getExtras();
					if (bundle == null) {
						Toast.makeText(this, "拍照失败", Toast.LENGTH_LONG).show();
						return;
					}
					photo = (Bitmap) bundle.get("data");
				}
				FileOutputStream fileOutputStream = null;
				try {
					// 设置照片的存储路径
					String saveDir = Environment.getExternalStorageDirectory()
							+ "/meitian_photos";

					File dir = new File(saveDir);
					if (!dir.exists()) {
						// mkdir creates only the last folder level, which is enough because the
						// parent is the external storage root.
						dir.mkdir();
					}

					// 设置照片的文件名，使用时间戳
					SimpleDateFormat t = new SimpleDateFormat("yyyyMMddHHmmssSSS");
					// A millisecond timestamp makes the name unique per capture, for example "MT"
					// plus a 17-digit yyyyMMddHHmmssSSS stamp plus ".jpg".
					String filename = "MT" + (t.format(new Date())) + ".jpg";
					File file = new File(saveDir, filename);

					// 将照片写入文件中
					fileOutputStream = new FileOutputStream(file);
					// Writes the bitmap to disk as a JPEG at full quality, so a file exists before
					// the upload helper reads it.
					photo.compress(Bitmap.CompressFormat.JPEG, 100,
							fileOutputStream);

					// 获取存储图片的路径，显示到控件上
					String picPath = file.getPath();
					if (picPath != null) {
						// The helper's result path, not the saved file, is what gets uploaded,
						// while the view shows the saved file directly.
						ImageFile img = UpImageFileUtils.decodeFile(
								Uri.parse(picPath), this, "headpath", 600);
						requestSendHead(img.path);
						Utils.DisplayFileImage(picPath, mPersonalHead);

					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(this, "拍照失败", Toast.LENGTH_LONG).show();
				} finally {
					// 关闭文件流
					if (fileOutputStream != null) {
						try {
							fileOutputStream.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}

		} else if (requestCode == PICK_IMAGE_ACTIVITY_REQUEST_CODE
				&& resultCode == RESULT_OK) {

			Uri uri = data.getData();
			// Asks the media provider for the DATA column so the picked content URI can be turned
			// into a file path for the upload helper.
			String[] filePathColumn = { MediaStore.Images.Media.DATA };
			Cursor cursor = getContentResolver().query(uri, filePathColumn,
					null, null, null);
			cursor.moveToFirst();
			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			String picturePath = cursor.getString(columnIndex);
			cursor.close();
			// A null path shows an upload-failure toast; a null result from the helper is skipped
			// with no message.
			if (picturePath != null) {
				ImageFile img = UpImageFileUtils.decodeFile(
						Uri.parse(picturePath), this, "headpath", 600);
				if (img != null) {
					requestSendHead(img.path);
					Utils.DisplayFileImage(img.path, mPersonalHead);
				}

			} else {
				Toast.makeText(getApplicationContext(), "上传失败", Toast.LENGTH_SHORT).show();
			}

		} else if (requestCode == CHANGE_NICKNAME_OK && resultCode == RESULT_OK) {
			if (data != null) {
				mNickNameTv.setText(data.getStringExtra("nickname"));
			}
		} else if (requestCode == CHANGE_GENDER_OK && resultCode == RESULT_OK) {
			if (data != null) {
				mSexTv.setText(data.getStringExtra("gender"));
			}
		} else if (requestCode == CHANGE_INTRODUCE && resultCode == RESULT_OK) {
			if (data != null) {
				mIntroduceTv.setText(data.getStringExtra("introduction"));
			}
		}
	}

	/**
	 * Handles the profile response as a map of fields; it runs after both the first load and each
	 * successful avatar upload.
	 */
	private RequestCallback myPsersonalCallBack = new RequestCallback() {

		@SuppressLint("NewApi")
		@SuppressWarnings("unchecked")
		@Override
		public void onSuccess(int status, Object data) {
			Map<String, Object> mymainRestult = (Map<String, Object>) data;
			// The contacts list is stored on the shared Account object and that object is put in
			// the global cache, so other screens can read the contacts.
			List<Map<String, Object>> mContactResult = (List<Map<String, Object>>) mymainRestult
					.get("userContacts");

			Account accouunt = Account.getAccouunt();
			accouunt.setContactInfo(mContactResult);
			GlobalCache.getInstance().setAccount(accouunt);

			mUserIDStr = (String) mymainRestult.get("userID");
			if (mymainRestult.containsKey("nickname")) {
				String mNickNameStr = (String) mymainRestult.get("nickname");
				// Nickname and email change the view only when the server sends a non-empty value;
				// otherwise the previous text stays.
				if (!Utils.isNullOrEmpty(mNickNameStr)) {
					mNickNameTv.setText(mNickNameStr);
				}
			}

			if (mymainRestult.containsKey("gender")) {
				String mNickNameStr = (String) mymainRestult.get("gender");
				if (!Utils.isNullOrEmpty(mNickNameStr)) {
					// Gender code "0" and code "1" each map to a fixed label; any other non-empty
					// code clears the row.
					if (mNickNameStr.equals("0")) {
						mSexTv.setText("女");
					} else if (mNickNameStr.equals("1")) {
						mSexTv.setText("男");
					} else {
						mSexTv.setText("");
					}
				}
			}

			if (mymainRestult.containsKey("email")) {
				String mNickNameStr = (String) mymainRestult.get("email");
				if (!Utils.isNullOrEmpty(mNickNameStr)) {
					mEmailTv.setText(mNickNameStr);
				}
			}

			if (mymainRestult.containsKey("headPicPath")) {
				String mHeadPicPathStr = (String) mymainRestult
						.get("headPicPath");
				if (!Utils.isNullOrEmpty(mHeadPicPathStr)) {
					// The viewer gets the full URL made from the server's icon prefix plus the
					// relative path, while the image loader is given only the relative path.
					String iconPath = HttpConstant.TELVANOR_SERVER_ICONPATH
							+ mHeadPicPathStr;
					scanHeadPathStr = iconPath;
					Utils.DisplayIconImage(mHeadPicPathStr, mPersonalHead);
				}
			}

			if (mymainRestult.containsKey("personalDes")) {
				String mPersonalDesStr = (String) mymainRestult
						.get("personalDes");
				// Unlike nickname and email, an empty or null introduction clears the row.
				if (!Utils.isNullOrEmpty(mPersonalDesStr)) {
					mIntroduceTv.setText(mPersonalDesStr);
				} else {
					mIntroduceTv.setText("");
				}

			}
		}

		@Override
		public void onFinshed(int status, Object data) {
			disMissProgressDialog();
		}

	};

	private void requestMyBasic() {
		showProgressDialog();
		RequestGetParameter mMyBasicParams = new RequestGetParameter();
		// RequestBean comes from getInstance, so the method name and parameters are set again
		// before every send.
		RequestBean request = RequestBean.getInstance();
		request.setMethod("getMyProfile");
		request.setGetParams(mMyBasicParams);
		HttpManager.getInstance().httpRequest(this, request, myPsersonalCallBack,
				false);
	}

	private RequestCallback sendHeadCallBack = new RequestCallback() {

		@Override
		public void onSuccess(int status, Object data) {
			if (!Utils.isNullOrEmpty(data)) {
				@SuppressWarnings("unchecked")
				Map<String, String> mHeadResult = (Map<String, String>) data;
				if (!Utils.isNullOrEmpty(mHeadResult)) {
					// Only respCode "2200" counts as success: the returned hkSessionId is saved
					// under "headPic", a toast is shown, and the profile is fetched again to
					// refresh the avatar and its URL. Any other code does nothing here.
					if ("2200".equals(mHeadResult.get("respCode"))) {
						SafeSharePreferenceUtils.saveString("headPic",
								mHeadResult.get("hkSessionId"));
						showToast("修改头像成功");
						requestMyBasic();
					}
				}
			}
		}

		@Override
		public void onFinshed(int status, Object data) {
			disMissProgressDialog();
		}
	};

	/**
	 * Uploads the local file at path as the "img" part of an updateHeadPic request; the result
	 * goes to sendHeadCallBack.
	 */
	private void requestSendHead(String path) {
		UpFileBean bean = UpFileBean.getInstance();
		bean.setMethod("updateHeadPic");
		Map<String, Object> mapHead = new HashMap<String, Object>();
		mapHead.put("img", path);
		bean.setFilePaths(mapHead);
		HttpManager.getInstance().httpUpFile(this, bean, sendHeadCallBack);
	}
	
	/**
	 * Opens the full-screen pager viewer on the given URL list, starting at position.
	 */
	protected void imageBrower(int position, ArrayList<String> urls2) {
		Intent intent = new Intent(this, ImagePagerActivity.class);
		intent.putExtra("image_urls", urls2);
		intent.putExtra("image_index", position);
		startActivity(intent);
	}
	
	/****
     * 友盟统计用
     ****/
    @Override
    protected void onPause() {
            super.onPause();
            // The analytics agent expects matching onPause and onResume calls for each activity to
            // measure the time spent on this screen.
            MobclickAgent.onPause(this);           
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
		MobclickAgent.onResume(this);
    }
}
