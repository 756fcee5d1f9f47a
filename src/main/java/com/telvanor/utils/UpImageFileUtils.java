/*
 * Loads an image from a content Uri (or a path), decodes it shrunk toward a target edge length,
 * turns it upright from its EXIF orientation and writes it as a JPEG under a fixed resource
 * folder. decodeFile drives the flow: it resolves the file path through the media store, reads
 * only the bounds to choose a sample size, then decodes the image. It then hands the bitmap to
 * rotationBitmap, which rotates it via getRotationDegree and saves it via saveImage. The result
 * pairs the bitmap with its saved path, or is null when decoding or saving fails.
 */
package com.telvanor.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.telvanor.model.ImageFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

public class UpImageFileUtils {
	// 自定义图片存放路径
	private static String imapath = FileConstants.RESOURCE_DIRECTORY + "image/";

	public static ImageFile decodeFile(Uri imaurl, Context c,
			String imageName, int thbSize) {
		try {
			// A size of 0 means the screen width; a negative size skips scaling, so scale stays 1.
			if (thbSize == 0) {
				thbSize = GlobalCache.getInstance().getScreenWidth();
			}
			String img_path = null;
			if (imaurl != null) {
				String[] proj = { MediaStore.Images.Media.DATA };
				Cursor actualimagecursor = c.getContentResolver().query(imaurl,
						proj, null, null, null);
				if (actualimagecursor != null) {
					try {
						int actual_image_column_index = actualimagecursor
								.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						actualimagecursor.moveToFirst();
						img_path = actualimagecursor
								.getString(actual_image_column_index);
					} finally {
						actualimagecursor.close();
					}
				} else {
					img_path = imaurl.toString();
				}
			}

			int scale = 1;// 缩放比例，1表示不缩放
			if (thbSize > 0) {
				BitmapFactory.Options o = new BitmapFactory.Options();
				// 只解析图片边沿，获取宽高
				o.inJustDecodeBounds = true;
				FileInputStream boundsIn = new FileInputStream(img_path);
				try {
					BitmapFactory.decodeStream(boundsIn, null, o);
				} finally {
					closeQuietly(boundsIn);
				}
				// 图片真正的宽高
				int width_tmp = o.outWidth, height_tmp = o.outHeight;
				// Only the longer edge drives scaling, so portrait and landscape images shrink
				// alike.
				if (width_tmp < height_tmp) {
					width_tmp = height_tmp;
				}

				// Halves while half the edge still reaches the target, then adds one last step.
				// Example: edge 4000, target 1080 gives 2000 and scale 2; 1000 < 1080 but 2000/3*2
				// = 1332 ≥ 1080, so scale 4. Edge 1500 gives 1000 < 1080, so scale++ makes 2. An
				// edge under the target keeps scale 1.
				while (true) {
					// 计算缩放比例
					if (width_tmp >= thbSize) {
						if (width_tmp / 2 >= thbSize) {
							width_tmp /= 2;
							scale *= 2;
						} else {
							if (width_tmp / 3 * 2 >= thbSize)
								scale *= 2;
							else
								scale++;
							break;
						}
					} else {
						scale = 1;
						break;
					}
				}
			}

			// 按照缩放比例生成图片
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;

			FileInputStream in = new FileInputStream(img_path);
			Bitmap b;
			try {
				b = BitmapFactory.decodeStream(in, null, o2);
			} finally {
				closeQuietly(in);
			}
			ImageFile imageBean = null;
			if (b != null) {
				// rotationBitmap already saves; this fallback retries the save with the unrotated
				// bitmap only if that returned null.
				imageBean = rotationBitmap(img_path, b, c, imageName);
				if (imageBean == null) {
					String imagePath = saveImage(b, imageName);
					if (!TextUtils.isEmpty(imagePath)) {
						imageBean = new ImageFile();
						imageBean.btmap = b;
						imageBean.path = imagePath;
					}
				}
				return imageBean;
			}
		} catch (FileNotFoundException e) {
			LogUtils.e(e.getMessage());
		} catch (IllegalArgumentException e) {
			LogUtils.e(e.getMessage());
		}
		// Reached when the decoder returns null or the file cannot be opened.
		return null;
	}

	private static ImageFile rotationBitmap(String img_path, Bitmap bitmap,
			Context c, String imageName) {
		Bitmap result = bitmap;
		int digree = getRotationDegree(img_path);
		if (digree != 0) {
			Matrix m = new Matrix();
			m.postRotate(digree);
			// For 90 and 270 degrees the new bitmap has width and height swapped; filtering
			// smooths the resampled pixels.
			result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight(), m, true);
		}
		String imagePath = saveImage(result, imageName);
		ImageFile imageBean = null;
		if (!TextUtils.isEmpty(imagePath)) {
			imageBean = new ImageFile();
			imageBean.btmap = result;
			imageBean.path = imagePath;
		}
		return imageBean;
	}

	/**
	 * Returns 0 when EXIF cannot be read or the orientation is normal, undefined or a mirrored
	 * variant, so those images are saved unrotated.
	 */
	private static int getRotationDegree(String imgpath) {
		ExifInterface exif = null;
		// 读取图片中相机方向信息
		try {
			exif = new ExifInterface(imgpath);
		} catch (IOException e) {
			e.printStackTrace();
		}
		int digree = 0;
		int ori = ExifInterface.ORIENTATION_UNDEFINED;
		if (exif != null) {
			ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_UNDEFINED);
			switch (ori) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				digree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				digree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				digree = 270;
				break;
			default:
				digree = 0;
				break;
			}
		}
		return digree;
	}

	private static String saveImage(Bitmap image, String name) {
		String imagePath = null;
		if (image != null) {
			String fileName = null;
			if (!TextUtils.isEmpty(name)) {
				fileName = name + ".jpg";
			} else {
				DateFormat df = new DateFormat();
				fileName = df.format("yyyyMMdd_kkmmss",
						Calendar.getInstance(Locale.CHINA)) + ".jpg";
			}
			FileOutputStream out = null;
			File file = new File(imapath);
			if (!file.exists()) {
				file.mkdirs();
			}
			imagePath = imapath + fileName;
			File myCaptureFile = new File(imagePath);
			try {
				// A failure here is only logged; opening the output stream decides whether the
				// save counts as done.
				myCaptureFile.createNewFile();
			} catch (IOException e) {
				LogUtils.e(e.getMessage());
			}
			LogUtils.d("image path = " + imagePath);
			try {
				out = new FileOutputStream(imagePath);
				image.compress(Bitmap.CompressFormat.JPEG, 100, out);
			} catch (FileNotFoundException e) {
				LogUtils.e(e.getMessage());
				// A null path tells callers the save failed; they test it with TextUtils.isEmpty.
				imagePath = null;
			} finally {
				if (out != null) {
					try {
						out.flush();
						out.close();
					} catch (IOException e) {
						LogUtils.e(e.getMessage());
					}
				}
			}
		}
		return imagePath;
	}

	/**
	 * Logs instead of throwing, so a failed close never hides the decode result.
	 */
	private static void closeQuietly(FileInputStream in) {
		try {
			in.close();
		} catch (IOException e) {
			LogUtils.e(e.getMessage());
		}
	}
}
