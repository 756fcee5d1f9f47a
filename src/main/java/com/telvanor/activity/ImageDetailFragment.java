/*
 * Shows one image, given by URL, in a zoomable PhotoViewAttacher view, loaded by Universal Image
 * Loader with memory and disc caching. The loaded bitmap is kept in bitmapList, keyed by the URL.
 * A long press opens a CommBottomMenu whose save button writes that bitmap first through
 * MediaStore and, if that fails, to a timestamped JPEG under DCIM/Camera, then shows a toast with
 * the outcome. A single tap clears the map and finishes the host activity. The URL is read in
 * onCreate, views are built in onCreateView, and loading starts in onActivityCreated, so the URL
 * and mImageView are both ready when loading begins.
 */
package com.telvanor.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.telvanor.R;
import com.telvanor.utils.LogUtils;
import com.telvanor.view.CommBottomMenu;

import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageDetailFragment extends Fragment {
	private String mImageUrl;
	private ImageView mImageView;
	private ProgressBar progressBar;
	/**
	 * Set in onAttach; used for toasts, the menu, the content resolver and media scans.
	 */
	private Activity mActivity;
	private CommBottomMenu menuWindow;// 操作菜单
	/**
	 * Holds at most one entry, keyed by mImageUrl and filled when loading completes; saving does
	 * nothing until that entry exists.
	 */
	private Map<String, Bitmap> bitmapList = new HashMap<String, Bitmap>();
	private PhotoViewAttacher mAttacher;

	/**
	 * The URL goes into the argument Bundle so it survives when the system re-creates the fragment
	 * through the empty constructor.
	 */
	public static ImageDetailFragment newInstance(String imageUrl) {
		final ImageDetailFragment f = new ImageDetailFragment();
		final Bundle args = new Bundle();
		args.putString("url", imageUrl);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
	}

	/**
	 * Empty constructor as per the Fragment documentation
	 */
	public ImageDetailFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is null when the fragment has no arguments; onActivityCreated then puts errer in
		// its place.
		mImageUrl = getArguments() != null ? getArguments().getString("url")
				: null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.image_detail_fragment, container,
				false);
		mImageView = (ImageView) v.findViewById(R.id.image);
		mAttacher = new PhotoViewAttacher(mImageView);
		mAttacher.setOnLongClickListener(longClick);
		mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

			@Override
			public void onPhotoTap(View arg0, float arg1, float arg2) {
				if (bitmapList != null) {
					bitmapList.clear();
				}
				// This closes the whole host activity, not just the fragment.
				getActivity().finish();
			}
		});
		progressBar = (ProgressBar) v.findViewById(R.id.loading);
		return v;
	}

	private View.OnLongClickListener longClick = new View.OnLongClickListener() {

		@Override
		public boolean onLongClick(View v) {
			// A new menu is built on each long press; menuWindow keeps only the latest one, which
			// the save handler dismisses. It is anchored to tw_indicatorName in the host
			// activity's layout.
			menuWindow = new CommBottomMenu(mActivity, onlick);
			// 显示窗口
			menuWindow.showAtLocation(
					(View) mActivity.findViewById(R.id.tw_indicatorName),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
			// mButton1 is shown and labelled here; the click handler reacts only to a view with
			// the id btn_editlog.
			menuWindow.mButton1.setVisibility(View.VISIBLE);
			menuWindow.mButton1.setText("保存");
			// Returning false reports the long press as not consumed.
			return false;
		}
	};

	private View.OnClickListener onlick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.btn_editlog) {
				// The bitmap is null until onLoadingComplete has run; in that case the click does
				// nothing and the menu stays open.
				Bitmap bitmap = bitmapList.get(mImageUrl);
				if (bitmap != null) {
					// The SD card write is tried only when the MediaStore insert returns no URI;
					// both outcomes dismiss the menu.
					boolean result = saveBitmapToMedia(bitmap);
					if (result) {
						Toast.makeText(mActivity, "保存成功", Toast.LENGTH_LONG)
								.show();
						menuWindow.dismiss();
					} else {
						boolean result2 = saveBitmapToSDCard(bitmap);
						if (result2) {
							Toast.makeText(mActivity, "保存成功",
									Toast.LENGTH_LONG).show();
							menuWindow.dismiss();
						} else {
							Toast.makeText(mActivity, "保存失败",
									Toast.LENGTH_LONG).show();
							menuWindow.dismiss();
						}
					}
				}
			}
		}
	};

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading_200x200)
				.showImageOnFail(R.drawable.loading_200x200).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		// The errer marker lets onLoadingFailed skip its toast for a missing URL; the loader still
		// receives the string and fails on it.
		if (TextUtils.isEmpty(mImageUrl)) {
			mImageUrl = "errer";
		}
		ImageLoader.getInstance().displayImage(mImageUrl, mImageView, options,
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						progressBar.setVisibility(View.VISIBLE);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						String message = null;
						// For a real URL, the failure type chooses the toast text.
						if (!mImageUrl.equals("errer")) {
							switch (failReason.getType()) {
							case IO_ERROR:
								message = "下载错误";
								break;
							case DECODING_ERROR:
								message = "图片无法显示";
								break;
							case NETWORK_DENIED:
								message = "网络有问题，无法下载";
								break;
							case OUT_OF_MEMORY:
								message = "图片太大无法显示";
								break;
							case UNKNOWN:
								message = "未知的错误";
								break;
							default:
								break;
							}

							Toast.makeText(mActivity, message,
									Toast.LENGTH_LONG).show();
						}
						progressBar.setVisibility(View.GONE);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						// The key is mImageUrl, not imageUri, so the save handler's lookup by the
						// same field finds the bitmap.
						bitmapList.put(mImageUrl, loadedImage);
						progressBar.setVisibility(View.GONE);
						// This makes the attacher recompute its zoom matrix for the newly set
						// drawable.
						mAttacher.update();
					}
				});
	}

	/**
	 * 保存图片到系统相册
	 * 
	 * @param b
	 */
	private boolean saveBitmapToMedia(Bitmap b) {
		// insertImage returns the new content URI as a string, or null on failure. Its arguments
		// are the title hiker_logs_pc.jpg and an empty description.
		String result = MediaStore.Images.Media.insertImage(mActivity
				.getContentResolver(), b, "hiker_logs_pc.jpg", "");
		if (!TextUtils.isEmpty(result)) {
			// The scan covers the public DCIM directory path, not the inserted item's URI.
			scanImage();
			return true;
		} else {
			return false;
		}
	}

	private boolean saveBitmapToSDCard(Bitmap bitmap) {
		boolean result = false;
		try {
			new DateFormat();
			// kk is the 24-hour field.
			CharSequence s = DateFormat.format("yyyyMMdd_kkmmss",
					Calendar.getInstance(Locale.CHINA));
			// Example: a save at 14:05:09 puts 140509 after the date digits. Two saves in the same
			// second get the same name, so the second overwrites the first.
			String path = Environment.getExternalStorageDirectory()
					+ "/DCIM/Camera/hiker_logs_pc" + s + ".jpg";
			FileOutputStream fos = new FileOutputStream(path);
			if (null != fos) {
				// The file is JPEG at quality 90. The stream is closed before the scan, so the
				// scanner reads the complete file.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
				fos.close();
				MediaScannerConnection.scanFile(mActivity,
						new String[] { path }, null, null);
				result = true;
			}
		} catch (Exception e) {
			result = false;
			LogUtils.d(e.getMessage());
		}
		return result;
	}

	private void scanImage() {
		MediaScannerConnection
				.scanFile(
						mActivity,
						new String[] { Environment
								.getExternalStoragePublicDirectory(
										Environment.DIRECTORY_DCIM).getPath() },
						null, null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// This drops the cached bitmap reference when the fragment is destroyed.
		if (bitmapList != null) {
			bitmapList.clear();
		}
	}
}
