/*
 * Shows every JPEG and PNG image in the device media store in a grid, and lets the user toggle
 * images into the shared photo list held by CommonShareLogInfo, up to nine. onCreate builds the
 * grid and adapter, then getImages scans the media store on a background thread and hands the rows
 * to mHandler, which appends them to photolist and refreshes the adapter on the main thread. A
 * photo returned from the camera is written to a JPEG file and added to the same shared list. Each
 * row, scanned or captured, is a map with "id", "photoPath" and "status" "0".
 */
package com.telvanor.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.telvanor.R;
import com.telvanor.adapter.AddSystemFilePhotoAdapter;
import com.telvanor.base.BaseActivity;
import com.telvanor.model.CommonShareLogInfo;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 文 件 名:  AddSystemFilePhotoActivity.java 
 * 功    能:  获取到本地相册的所有图片信息展示到界面
 */
public class AddSystemFilePhotoActivity extends BaseActivity implements View.OnClickListener {
	// 展示本地所有图片的控件
	private GridView gw_addsystemphoto;

	// 获取到的图片的数据源
	private List<Map<String, String>> photolist = new ArrayList<Map<String, String>>();

	// 适配器
	private AddSystemFilePhotoAdapter adapter;

	/**
	 * Message code the background scan posts and handleMessage matches.
	 */
	private static final int SCAN_OK = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置本布局VIEW，设置标题和右侧按钮文字
		View view = View.inflate(this, R.layout.activity_addsystemfilephoto, null);

		addView(view);
		setButtonSwitchVisible(false);
		setTitle("选照片");
		setRigthButtonText("确定");

		// 初始化控件，进行数据获取和GRIDVIEW的展示
		initView();
		// Runs after initView so the adapter already exists when the scan result reaches the
		// handler and calls notifyDataSetChanged.
		getImages();
		gw_addsystemphoto.setOnItemClickListener(itemClick);
	}

	/**
	 * 初始化控件
	 * 
	 * @return 没有返回值
	 */
	private void initView() {
		gw_addsystemphoto = (GridView) findViewById(R.id.gw_addsystemphoto);
		adapter = new AddSystemFilePhotoAdapter(AddSystemFilePhotoActivity.this, photolist);
		gw_addsystemphoto.setAdapter(adapter);
	}

	/**
	 * 实现View点击方法
	 * 
	 * @param v
	 * @return 没有返回值
	 */
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
		case R.id.img_base_close:
			// 清空已选图片后，同样返回分享日志界面
			CommonShareLogInfo.getInstance().getPhotoList().clear();
		// The close case above has no break, so after emptying the selection it falls into this
		// branch and also returns to CommonShareLogActivity.
		case R.id.tw_base_right:
			// FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing
			// CommonShareLogActivity in the task instead of stacking another on top.
			startActivity(new Intent(AddSystemFilePhotoActivity.this, CommonShareLogActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 当调用完相机，点击确定后会回调这个方法，保存相机返回的图片并记录其地址
	 * 
	 * @param requestCode
	 *            请求代码
	 * @param resultCode
	 *            返回结果
	 * @param data
	 *            返回的数据集合
	 * @return 没有返回值
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled camera returns nothing to save.
		if (resultCode == RESULT_OK) {
			// 存储调用相机，返回的相片
			String sdStatus = Environment.getExternalStorageState();
			// When storage is not mounted the photo is only logged and dropped, with no message to
			// the user.
			if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
				Log.i("TestFile", "SD card is not avaiable/writeable right now.");
			} else {
				Calendar calendar = Calendar.getInstance(Locale.CHINA);
				DateFormat df = new DateFormat();
				// The file name is the current time to the second plus ".jpg", so each capture in
				// a different second gets its own file.
				String nowDateTime = df.format("yyyyMMdd_kkmmss", calendar) + ".jpg";
				// Reads the Bitmap the camera result carries under the "data" extra.
				Bitmap bitmap = (Bitmap) data.getExtras().get("data");

				FileOutputStream b = null;
				// mkdirs creates the folder if missing; its result is not checked, and a failed
				// open is caught below.
				File file = new File("/sdcard/Image/");
				file.mkdirs();
				String str = null;

				str = "/sdcard/Image/" + nowDateTime;
				String URI = "/sdcard/Image/" + nowDateTime;

				try {
					b = new FileOutputStream(str);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					// If the file cannot be opened, nothing is added to the selection; the finally
					// block still runs with b null.
					return;
				} finally {
					// The stream is flushed and closed only if it was opened, whether or not
					// compress succeeded.
					if (b != null) {
						try {
							b.flush();
							b.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				try {
					// The file is already saved at this point, so a full selection of nine still
					// leaves the image on storage, just unselected.
					if (CommonShareLogInfo.getInstance().getPhotoList().size() < 9) {
						Map<String, String> map = new HashMap<String, String>();
						map.put("photoPath", URI);
						// Both "id" and "photoPath" hold the file path, matching the shape of the
						// scanned rows.
						map.put("id", URI);
						map.put("status", "0");
						CommonShareLogInfo.getInstance().getPhotoList().add(map);
					} else {
						Toast.makeText(AddSystemFilePhotoActivity.this, "最多可选择9张图片", Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					Log.e("error", e.getMessage());
				}

			}

		}

	}

	/**
	 * GRIDVIEW点击的监听事件
	 */
	private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// contains and remove compare maps by their entries, so any row with the same id, path
			// and status counts as already selected, even a different map instance.
			Map<String, String> photoPath = photolist.get(position);
			// The adapter stores its ViewHolder as the cell's tag, which gives direct access to
			// that cell's check button.
			AddSystemFilePhotoAdapter.ViewHolder vHolder = (AddSystemFilePhotoAdapter.ViewHolder) view.getTag();
			if (!CommonShareLogInfo.getInstance().getPhotoList().contains(photoPath)) {
				// At nine selections the tap only shows a toast and the check button is left
				// unchanged.
				if (CommonShareLogInfo.getInstance().getPhotoList().size() < 9) {
					CommonShareLogInfo.getInstance().getPhotoList().add(photoPath);
					vHolder.btn_itemaddsystemphoto_select.setChecked(true);
				} else {
					Toast.makeText(AddSystemFilePhotoActivity.this, "最多可选择9张图片", Toast.LENGTH_LONG).show();
				}
			} else {
				CommonShareLogInfo.getInstance().getPhotoList().remove(photoPath);
				vHolder.btn_itemaddsystemphoto_select.setChecked(false);
			}
		}
	};

	/**
	 * 获取本地里所有图片信息，都放到集合中(在线程中查询)
	 * 
	 * @return 没有返回值
	 */
	public void getImages() {
		// Without mounted external storage the scan is skipped and the grid stays empty.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
			return;
		}
		// 获取图片工作还是一个耗时操作，所以在线程中处理
		new Thread() {
			@Override
			public void run() {
				// Queries all columns of external images whose MIME type is JPEG or PNG, ordered
				// by DATE_MODIFIED ascending, so the oldest images come first.
				Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				ContentResolver mContentResolver = AddSystemFilePhotoActivity.this.getContentResolver();
				// 只查询jpeg和png的
				Cursor mCursor = mContentResolver.query(mImageUri, null,
						MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?", new String[] { "image/jpeg", "image/png" },
						MediaStore.Images.Media.DATE_MODIFIED);
				// Rows are collected in a local list, so photolist, which the adapter reads,
				// changes only on the main thread inside the handler.
				List<Map<String, String>> scanned = new ArrayList<Map<String, String>>();
				while (mCursor.moveToNext()) {
					// 获取图片的路径
					Map<String, String> map = new HashMap<String, String>();
					// The DATA column is the image's file path; it is used as both the id and the
					// display path.
					map.put("id", mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA)));
					map.put("photoPath", mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA)));
					map.put("status", "0");
					scanned.add(map);
				}
				mCursor.close();
				// 通知Handler扫描图片完成
				mHandler.obtainMessage(SCAN_OK, scanned).sendToTarget();
			}
		}.start();

	}

	/**
	 * Built during activity construction on the main thread, so handleMessage runs there and may
	 * touch the adapter.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SCAN_OK:
				@SuppressWarnings("unchecked")
				List<Map<String, String>> scanned = (List<Map<String, String>>) msg.obj;
				// Appends rather than replaces; getImages runs once from onCreate, so each image
				// appears once.
				photolist.addAll(scanned);
				adapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onPause() {
		super.onPause();
		// Reports the page pause to Umeng analytics, paired with onResume below.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
