/*
 * Shows a user's profile screen: another user's, with the id taken from the "userID" intent extra,
 * or, when the running instance is a MyMainActivity, the signed-in user's own, where the
 * background image can be replaced. onCreate picks the user id and mode-specific buttons, initView
 * builds three summary cards and a camera/album popup, and requestBuddyBasic fetches the profile,
 * which myCallBack writes into the views and adapters. A new background goes takePicture or
 * openAlbum, then onActivityResult, then setImageView, which uploads the file and shows it rotated
 * by its EXIF orientation. Following goes through reuqestFollow and myFollowCallBack, which share
 * isFollowStr with the click listener installed by myCallBack.
 */
package com.telvanor.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvanor.R;
import com.telvanor.adapter.CardPicturesAdapter;
import com.telvanor.adapter.MyDiaryAdapter;
import com.telvanor.base.BaseActivity;
import com.telvanor.http.HttpConstant;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestGetParameter;
import com.telvanor.http.request.UpFileBean;
import com.telvanor.utils.GlobalCache;
import com.telvanor.utils.LogUtils;
import com.telvanor.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @详情: 好友信息界面
 */
public class BuddyInfoActivity extends BaseActivity{

	/**
	 * Request codes that onActivityResult uses to tell a camera result from an album result; the
	 * two values only need to differ.
	 */
	private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
	private static final int PICK_IMAGE_ACTIVITY_REQUEST_CODE = 200;
	/**
	 * Full head-image URL (server icon prefix plus the returned relative path), passed to the
	 * timeline screen and the full-screen viewer; stays null until the profile response carries a
	 * non-empty headPicPath.
	 */
	private String headPathStr;
	/**
	 * Follow state as text, "1" meaning already followed; set from the profile response and
	 * changed by myFollowCallBack on codes 3000 and 3002, and read by the follow button at click
	 * time.
	 */
	private String isFollowStr;
	private TextView mNickNameTv,mPersonalDesTv,mFansTv,mAttentionTv,mOxygenTv,mDepthTv;
	private ImageView mGenderImg,mHeadImage,mBackgroundImg,mAttentionImg,mDivingInformationImg,mLetterImg;
	private LinearLayout mGallery;
	private String mNickNameStr,mPersonalDesStr;
	private PopupWindow pop = null;
	private LinearLayout ll_popup; 
	private View parentView;
	private CardPicturesAdapter mPicsAdapter;
	private MyDiaryAdapter mDiaryAdapter,mFavDiaryAdapter;
	/**
	 * Static so the camera output path outlives this instance; it is also written to the saved
	 * state so it can be restored once the process has been recreated and the static is null
	 * again.
	 */
	private static String picFileFullName;
	/**
	 * Starts as the intent extra or the cached signed-in id, then is replaced by the "userID" the
	 * server returns; every navigation extra and the follow request read it at the time they run.
	 */
	private String mOtherUserId;//用户ID

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the camera path only when the static is empty, which happens after the process
		// was killed; a value set by takePicture in the live process is kept.
		if (savedInstanceState != null && picFileFullName == null) {
			picFileFullName = savedInstanceState.getString("picFileFullName");
		}
		View view = View.inflate(this, R.layout.activity_my, null);
		addView(view);
		hiddenTitleLayout(true);
		Intent mIntent = this.getIntent();
		mAttentionImg = (ImageView) this.findViewById(R.id.mymain_attentionimg);
		mLetterImg = (ImageView) this.findViewById(R.id.mymain_letterimg);
		// The runtime type picks the mode: an instance of the MyMainActivity subclass shows the
		// own profile, anything else shows the user named in the intent.
		if(!(this instanceof MyMainActivity)){
			hiddenTitleLayout(false);
			mAttentionImg.setVisibility(View.VISIBLE);
			mLetterImg.setVisibility(View.VISIBLE);
		    // May be null when the extra is absent, and requestBuddyBasic then fails when parsing
		    // it.
		    mOtherUserId = mIntent.getStringExtra("userID");
		    mLetterImg.setOnClickListener(new android.view.View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent mLetterIntent = new Intent(BuddyInfoActivity.this,ComposeChatActivity.class);
					mLetterIntent.putExtra("toUserID", mOtherUserId);
					startActivity(mLetterIntent);
				}
			});
		}else{
			mAttentionImg.setVisibility(View.GONE);
			mLetterImg.setVisibility(View.GONE);
			// 我的主页：登录用户自己的资料，点背景图选拍照或相册更换
			mOtherUserId = GlobalCache.getInstance().getUserId();
			// pop is created later in initView, but initView runs before onCreate returns, so it
			// exists before any click can reach this listener.
			findViewById(R.id.mymain_backgroundimg).setOnClickListener(new android.view.View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
				}
			});
		}
		// initView must run before requestBuddyBasic because the response callback writes into the
		// views and adapters that initView creates.
		initView();
		requestBuddyBasic();
	}
	
	
	/**
	 * 初始化组件
	 */
	public void initView() {
		
		mNickNameTv = (TextView) this.findViewById(R.id.mymain_nicknametv);
		mPersonalDesTv = (TextView) this.findViewById(R.id.mymain_personaldestv);
		mGenderImg = (ImageView) this.findViewById(R.id.mymian_seximg);
		mBackgroundImg = (ImageView) this.findViewById(R.id.mymain_backgroundimg);
		mDivingInformationImg = (ImageView) this.findViewById(R.id.mymain_divinginformationimg);
		mDivingInformationImg.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent mDivingInformationIntent = new Intent(BuddyInfoActivity.this,DivingInfomationActivity.class);
				mDivingInformationIntent.putExtra("userID", mOtherUserId);
				startActivity(mDivingInformationIntent);
			}
		});
		// 弹出框选择是拍照还是选择相册得到要设置的图片
		pop = new PopupWindow(this);
		View view = getLayoutInflater().inflate(R.layout.item_popupwindows,
				null);
		ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
		pop.setWidth(LayoutParams.MATCH_PARENT);
		pop.setHeight(LayoutParams.WRAP_CONTENT);
		// An empty drawable background together with setOutsideTouchable lets a touch outside the
		// popup dismiss it.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.setContentView(view);
		RelativeLayout parent = (RelativeLayout) view
				.findViewById(R.id.parent);
		Button bt1 = (Button) view
				.findViewById(R.id.item_popupwindows_camera);
		Button bt2 = (Button) view
				.findViewById(R.id.item_popupwindows_Photo);
		Button bt3 = (Button) view
				.findViewById(R.id.item_popupwindows_cancel);

		// The popup's root area acts like the cancel button: tapping outside the buttons closes
		// the popup and stops its animation.
		parent.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
//		拍照
		bt1.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				// The camera is launched before the popup closes; the photo arrives later through
				// onActivityResult.
				takePicture();
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
//		相册
		bt2.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				openAlbum();
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
//		取消键
		bt3.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
        
		// A second, separately inflated copy of the layout, kept as the anchor passed to
		// showAtLocation for the popup.
		parentView = getLayoutInflater().inflate(R.layout.activity_my, null);
		// This view shows the "fans" count from the profile and opens the fans list for the
		// current user id.
		mFansTv = (TextView) this.findViewById(R.id.my_main_share);
		mFansTv.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent mFansIntent = new Intent(BuddyInfoActivity.this,MyFansActivity.class);
				mFansIntent.putExtra("userID", mOtherUserId);
				startActivity(mFansIntent);
			}
		});
		mAttentionTv = (TextView) this.findViewById(R.id.my_main_comment);
		mAttentionTv.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent mAttentionIntent = new Intent(BuddyInfoActivity.this,MyAttentionActivity.class);
				mAttentionIntent.putExtra("userID", mOtherUserId);
				startActivity(mAttentionIntent);
			}
		});
		mOxygenTv = (TextView) this.findViewById(R.id.mymain_oxygenTv);
		mOxygenTv.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 自己的气瓶数打开离线日志（已离线 / 全部）
				if (BuddyInfoActivity.this instanceof MyMainActivity) {
					startActivity(new Intent(BuddyInfoActivity.this, MyOutLineActivity.class));
				}
			}
		});
		mDepthTv = (TextView) this.findViewById(R.id.my_main_praise);
		mHeadImage = (ImageView) this.findViewById(R.id.my_main_headimage);
		mGallery = (LinearLayout) this.findViewById(R.id.my_main_gallery);
		// Builds three cards in order, index 0 the diary list, 1 the picture grid and 2 the
		// favourites list; each is appended to mGallery at the end of its pass, so the index
		// decides its position.
		for (int i = 0; i < 3; i++) {
			View mLittleCard = LayoutInflater.from(this).inflate(
					R.layout.card_mydiary, null);
			LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			mParams.setMargins(1, 1, 1, 1);
			mLittleCard.setPadding(1, 1, 1, 1);
			mLittleCard.setLayoutParams(mParams);
			if (i == 0) {
				TextView mTitle = (TextView) mLittleCard
						.findViewById(R.id.card_little_title);
				mTitle.setText("日志列表");
				ListView mDiaryListView = (ListView) mLittleCard.findViewById(R.id.card_listview1);
				mDiaryAdapter = new MyDiaryAdapter(this);
				mDiaryListView.setAdapter(mDiaryAdapter);
				mDiaryListView.setDividerHeight(0);
				mDiaryListView.setVisibility(View.VISIBLE);
				ImageView mNoDataImg = (ImageView) mLittleCard.findViewById(R.id.card_nozuonodie_img);
				mNoDataImg.setVisibility(View.GONE);
				mLittleCard.setOnClickListener(new android.view.View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The target screen depends on the mode; the nickname, head path and
						// description extras come from fields filled by myCallBack, so a click
						// before the response arrives passes nulls.
						Intent mTimeLine = new Intent(BuddyInfoActivity.this,BuddyInfoActivity.this instanceof MyMainActivity ? MyTimeLineActivity.class : BuddyTimeLineActivity.class);
						mTimeLine.putExtra("userId", mOtherUserId);
						mTimeLine.putExtra("nickName", mNickNameStr);
						mTimeLine.putExtra("headPic", headPathStr);
						mTimeLine.putExtra("destination", mPersonalDesStr);
						startActivity(mTimeLine);
					}
				});
			}
			if (i == 1) {
				TextView mTitle = (TextView) mLittleCard
						.findViewById(R.id.card_little_title);
				mTitle.setText("图片列表");
				GridView mPicGridView = (GridView) mLittleCard
						.findViewById(R.id.card_pictures_gridview1);
				mPicsAdapter = new CardPicturesAdapter(this);
				mPicGridView.setAdapter(mPicsAdapter);
				mPicGridView.setVisibility(View.VISIBLE);
				ImageView mNoDataImg = (ImageView) mLittleCard.findViewById(R.id.card_nozuonodie_img);
				mNoDataImg.setVisibility(View.GONE);
				mLittleCard.setOnClickListener(new android.view.View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent mPicturesIntent = new Intent(BuddyInfoActivity.this,MyPicturesActivity.class);
						mPicturesIntent.putExtra("userID", mOtherUserId);
						startActivity(mPicturesIntent);
					}
				});
			}
			if (i == 2) {
				TextView mTitle = (TextView) mLittleCard
						.findViewById(R.id.card_little_title);
				mTitle.setText("收藏列表");
				ImageView mNoDataImg = (ImageView) mLittleCard.findViewById(R.id.card_nozuonodie_img);
				mNoDataImg.setVisibility(View.GONE);
				// The favourites card looks up the same list id as the diary card, which works
				// because each card is its own inflated view.
				ListView mFavDiaryListView = (ListView) mLittleCard.findViewById(R.id.card_listview1);
				mFavDiaryAdapter = new MyDiaryAdapter(this);
				mFavDiaryListView.setAdapter(mFavDiaryAdapter);
				mFavDiaryListView.setVisibility(View.VISIBLE);
				mLittleCard.setOnClickListener(new android.view.View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent mOutLine = new Intent(BuddyInfoActivity.this,MyCollectionActivity.class);
						mOutLine.putExtra("userID", mOtherUserId);
						startActivity(mOutLine);
					}
				});
			}
			mGallery.addView(mLittleCard);
		}
	}
	
	/*
	 * 打开相机拍摄图片
	 */
	public void takePicture() {
		// The camera is started only when external storage is mounted; otherwise the method just
		// logs and no result ever comes back.
		if (Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			File outDir = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			if (!outDir.exists()) {
				outDir.mkdirs();
			}
			// The file name is the current time in milliseconds plus ".jpg", so consecutive shots
			// get distinct files in the public Pictures directory.
			File outFile = new File(outDir, System.currentTimeMillis()
					+ ".jpg");
			// Stored before launching because the camera writes to EXTRA_OUTPUT and the result
			// intent need not carry a path; onActivityResult reads this field instead.
			picFileFullName = outFile.getAbsolutePath();
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(outFile));
			intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
			startActivityForResult(intent,
					CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
		} else {
			Log.e("MyMainActivity", "请确认已经插入SD卡");
		}
	}

//	打开相册
	public void openAlbum(){
		
		// ACTION_GET_CONTENT with an image MIME type returns a content Uri in the result data,
		// which getRealPathFromURI turns into a file path.
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(intent, PICK_IMAGE_ACTIVITY_REQUEST_CODE);
	}
	
	@SuppressLint("NewApi")
	private void setImageView(String realPath) {
		// 上传背景图片
		requestSendBackground(realPath);

		Bitmap bmp = BitmapFactory.decodeFile(realPath);
		int degree = readPictureDegree(realPath);
		// readPictureDegree returns 0 for a normal or unknown orientation and on read failure, so
		// only 90, 180 and 270 take the rotating branch.
		if (degree <= 0) {
			mBackgroundImg.setImageBitmap(bmp);
		} else {
			// 创建新的图片
			Matrix matrix = new Matrix();
			matrix.postRotate(degree);
			// Rotating by the matrix swaps the sides for 90 and 270: a 4000x3000 photo becomes a
			// 3000x4000 bitmap.
			Bitmap resizedBitmap = Bitmap.createBitmap(bmp, 0, 0,
					bmp.getWidth(), bmp.getHeight(), matrix, true);
			mBackgroundImg.setImageBitmap(resizedBitmap);
		}
	}
	
	/**
	 * Reads the DATA column of the first row for the Uri; any exception during the query or read
	 * falls back to the Uri's own path component.
	 */
	public String getRealPathFromURI(Uri contentUri) {
		String result;
		try {
			String[] proj = { MediaStore.Images.Media.DATA };
			// managedQuery ties the cursor's lifetime to this activity, so the cursor is not
			// closed here.
			Cursor cursor = managedQuery(contentUri, proj, null, null, null);
			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			result = cursor.getString(column_index);
		} catch (Exception e) {
			result = contentUri.getPath();
		}
		return result;
	}
	
	/**
	 * 读取照片的旋转的角度
	 * 
	 * @param path
	 *            照片的绝对路径
	 * @return 照片的旋转的角度
	 */
	public static int readPictureDegree(String path) {
		// Defaults to 0, which is returned when the orientation tag is missing or not one of the
		// three rotations, or when the file cannot be read.
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			// A missing tag reads as ORIENTATION_NORMAL, which falls to the default branch and
			// keeps 0.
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
			default:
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
//		拍照
		if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
			if (resultCode == RESULT_OK) {
				setImageView(picFileFullName);
			}
		}
//		相册
		else if(requestCode == PICK_IMAGE_ACTIVITY_REQUEST_CODE){
			if (resultCode == RESULT_OK) {
				// Album results deliver the chosen image as the intent's data Uri; a null Uri is
				// ignored.
				Uri uri = data.getData();
				if (uri != null) {
					String realPath = getRealPathFromURI(uri);
					setImageView(realPath);
				}
			}
		}
	}
	
	/**
	 * 请求好友基本信息接口
	 */
	private void requestBuddyBasic() {
		// The id is sent as an integer: "12" is sent as 12, while a null or non-numeric id throws
		// NumberFormatException here.
		RequestGetParameter mMyBasicParams = new RequestGetParameter();
		// Integer.parseInt throws NumberFormatException when the "userID" extra is missing or not
		// numeric, so the intent that opens this screen must carry a numeric "userID" extra
		// (MyMainActivity uses the signed-in user's id instead).
		mMyBasicParams.setParams("userID", Integer.parseInt(mOtherUserId));
		RequestBean request = RequestBean.getInstance();
		request.setMethod("getUserProfile");
		request.setGetParams(mMyBasicParams);
		HttpManager.getInstance().httpRequest(this, request, myCallBack, false);

	}
	
	/**
	 * Receives the profile map; each field is applied only when its key is present, and most text
	 * fields keep their previous text when the value is null or empty.
	 */
	private RequestCallback myCallBack = new RequestCallback() {

		@SuppressLint("NewApi")
		@SuppressWarnings("unchecked")
		@Override
		public void onSuccess(int status, Object data) {
			Map<String, Object> mymainRestult = (Map<String, Object>) data;
			// The listener below reads the field when clicked, not this local value, so later
			// changes from myFollowCallBack decide whether follow or unfollow is sent.
			isFollowStr = (String) mymainRestult.get("isFollow");
			mAttentionImg.setOnClickListener(new android.view.View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(isFollowStr.equals("1")){
						reuqestFollow("unfollow");
					}else{
						reuqestFollow("follow");
					}
				}
			});
			if(isFollowStr.equals("1")){
				mAttentionImg.setImageResource(R.drawable.my_cancleattention);
			}else{
				mAttentionImg.setImageResource(R.drawable.my_attentionother);
			}
			// The id returned by the server overwrites the one used for the request and is what
			// later navigation and follow requests send.
			mOtherUserId = (String) mymainRestult.get("userID");
			if (mymainRestult
					.containsKey("nickname")) {
				mNickNameStr = (String) mymainRestult
						.get("nickname");
				if (!Utils.isNullOrEmpty(mNickNameStr)) {
					mNickNameTv.setText(mNickNameStr);
				}
			}
			if (mymainRestult
					.containsKey("gender")) {
				// This local reuses the nickname field's name but holds the gender: "0" shows the
				// woman icon, "1" the man icon, any other non-empty value hides it, and an empty
				// value leaves the icon as it was.
				String mNickNameStr = (String) mymainRestult
						.get("gender");
				if (!Utils.isNullOrEmpty(mNickNameStr)) {
					if (mNickNameStr.equals("0")) {
						mGenderImg.setImageResource(R.drawable.my_woman);
						mGenderImg.setVisibility(View.VISIBLE);
					} else if (mNickNameStr.equals("1")) {
						mGenderImg.setImageResource(R.drawable.my_man);
						mGenderImg.setVisibility(View.VISIBLE);
					} else {
						mGenderImg.setVisibility(View.INVISIBLE);
					}
				}
			}
			if (mymainRestult
					.containsKey("headPicPath")) {
				String mHeadPicPathStr = (String) mymainRestult
						.get("headPicPath");
				if (!Utils.isNullOrEmpty(mHeadPicPathStr)) {
					// headPathStr keeps the full URL for the viewer and timeline, while
					// DisplayIconImage is handed the relative path as returned.
					headPathStr = HttpConstant.TELVANOR_SERVER_ICONPATH+mHeadPicPathStr;
					Utils.DisplayIconImage(mHeadPicPathStr, mHeadImage);
				}
				/* 用户点击头像全屏展示 */
				mHeadImage.setOnClickListener(new android.view.View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						ArrayList<String> mHeadList = new  ArrayList<String>();
						mHeadList.add(headPathStr);
						imageBrower(0, mHeadList);
					}
				});
			}
			if (mymainRestult
					.containsKey("backPicPath")) {
				String mbackPicPathStr = (String) mymainRestult
						.get("backPicPath");
				if (!Utils.isNullOrEmpty(mbackPicPathStr)) {
					String backPath = HttpConstant.TELVANOR_SERVER_ICONPATH+mbackPicPathStr;
					// RGB_565 uses two bytes per pixel instead of four; the image is cached in
					// memory and on disk, and the loading drawable stands in both while loading
					// and on failure.
					DisplayImageOptions optionsicon = new DisplayImageOptions.Builder()
							.showImageOnLoading(R.drawable.loadding_100x100)
							.showImageOnFail(R.drawable.loadding_100x100)
							.cacheInMemory(true).cacheOnDisc(true)
							.bitmapConfig(Bitmap.Config.RGB_565).build();
					ImageLoader.getInstance().displayImage(backPath,
							mBackgroundImg, optionsicon);
				}

			}
			if (mymainRestult
					.containsKey("personalDes")) {
				mPersonalDesStr = (String) mymainRestult
						.get("personalDes");
				if (!Utils.isNullOrEmpty(mPersonalDesStr)) {
					mPersonalDesTv.setText(mPersonalDesStr);
				}else{
					mPersonalDesTv.setText("");
				}
			}
			if (mymainRestult
					.containsKey("fans")) {
				String mFansStr = (String) mymainRestult
						.get("fans");
				if (!Utils.isNullOrEmpty(mFansStr)) {
					mFansTv.setText(mFansStr);
				}
			}
			if (mymainRestult.containsKey("buddies")) {
				String mBuddiesStr = (String) mymainRestult
						.get("buddies");
				if (!Utils.isNullOrEmpty(mBuddiesStr)) {
					mAttentionTv.setText(mBuddiesStr);
				}
			}
			if (mymainRestult.containsKey("bottles")) {
				String mBottlesStr = (String) mymainRestult
						.get("bottles");
				if (!Utils.isNullOrEmpty(mBottlesStr)) {
					mOxygenTv.setText(mBottlesStr);
				}
			}
			if (mymainRestult.containsKey("depth")) {
				String mDepthStr = (String) mymainRestult
						.get("depth");
				if (!Utils.isNullOrEmpty(mDepthStr)) {
					mDepthTv.setText(mDepthStr);
				}
			}
			if(mymainRestult.containsKey("userLogs")){
				List<Map<String, Object>> list = (List<Map<String, Object>>) mymainRestult.get("userLogs");
				// The lists go into the adapters created in initView: user logs to the diary card,
				// favourite logs to the favourites card, pictures to the grid.
				mDiaryAdapter.setmList(list);
			}
			if(mymainRestult.containsKey("userFavLogs")){
				List<Map<String, Object>> list2 = (List<Map<String, Object>>) mymainRestult.get("userFavLogs");
				mFavDiaryAdapter.setmList(list2);
			}
			if(mymainRestult.containsKey("userPics")){
				List<Map<String, String>> list3 = (List<Map<String, String>>) mymainRestult.get("userPics");
				mPicsAdapter.setList(list3);
			}
		}

		@Override
		public void onFinshed(int status, Object data) {
		}
	};
	
	/**
	 * Handles the background upload: a non-null reply is shown as a toast of its respDesc, and
	 * onFinshed always dismisses the progress dialog.
	 */
	private RequestCallback sendBackgroundCallBack = new RequestCallback() {

		@SuppressWarnings("unchecked")
		@Override
		public void onSuccess(int status, Object data) {
			if (data != null) {
				Map<String, String> mHeadResult = (Map<String, String>) data;
				Toast.makeText(
						BuddyInfoActivity.this,
						"" + mHeadResult.get("respDesc"),
						Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onFinshed(int status, Object data) {
			disMissProgressDialog();
		}
	};
	
	/**
	 *  上传背景图片
	 * @param path
	 */
	private void requestSendBackground(String path) {
		UpFileBean bean = UpFileBean.getInstance();
		bean.setMethod("updateBackPic");
		Map<String, Object> mapHead = new HashMap<>();
		// The local file path is sent under the "img" key; the upload reads the file from this
		// path.
		mapHead.put("img", path);
		bean.setFilePaths(mapHead);
		HttpManager.getInstance().httpUpFile(this, bean, sendBackgroundCallBack);

	}
	
	/**
	 * method is the server method name, either "follow" or "unfollow", chosen by the click
	 * listener from isFollowStr.
	 */
	private void reuqestFollow(String method) {
		RequestGetParameter mFollowParams = new RequestGetParameter();
		mFollowParams.setParams("uid ", mOtherUserId);
		RequestBean request = RequestBean.getInstance();
		request.setMethod(method);
		request.setGetParams(mFollowParams);
		HttpManager.getInstance().httpRequest(this, request, myFollowCallBack, false);

	}

	private RequestCallback myFollowCallBack = new RequestCallback() {
		
		@SuppressWarnings("unchecked")
		@Override
		public void onSuccess(int status, Object data) {
			LogUtils.e("DCC", "关注请求"+"==》"+data.toString());
			Map<String, String> mFollowResult = (Map<String, String>) data;
			String code = mFollowResult.get("respCode");
			// Code 3000 marks the user followed and 3002 unfollowed, each updating the icon and
			// isFollowStr; 3001 and 3003 only show the message, and any other code changes
			// nothing.
			if(code.equals("3000")){
				isFollowStr = "1";
				mAttentionImg.setImageResource(R.drawable.my_cancleattention);
				Toast.makeText(BuddyInfoActivity.this, mFollowResult.get("respDesc"),
						Toast.LENGTH_SHORT).show();
			}else if(code.equals("3001")){
				Toast.makeText(BuddyInfoActivity.this, mFollowResult.get("respDesc"),
						Toast.LENGTH_SHORT).show();
			}else if(code.equals("3002")){
				isFollowStr = "0";
				mAttentionImg.setImageResource(R.drawable.my_attentionother);
				Toast.makeText(BuddyInfoActivity.this, mFollowResult.get("respDesc"),
						Toast.LENGTH_SHORT).show();
			}else if(code.equals("3003")){
				Toast.makeText(BuddyInfoActivity.this, mFollowResult.get("respDesc"),
						Toast.LENGTH_SHORT).show();
			}
		}
		
		@Override
		public void onFinshed(int status, Object data) {
		}
	};
	
	/**
	 * Opens the full-screen pager on the given list, starting at position, e.g. 0 for the single
	 * head image.
	 */
	protected void imageBrower(int position, ArrayList<String> urls2) {
		Intent intent = new Intent(BuddyInfoActivity.this, ImagePagerActivity.class);
		intent.putExtra("image_urls", urls2);
		intent.putExtra("image_index", position);
		startActivity(intent);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the camera path so onCreate can restore it if the process is recreated while the
		// camera app is open.
		outState.putString("picFileFullName", picFileFullName);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The analytics agent's pause and resume calls come in pairs to mark this screen's
		// sessions.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
