/*
 * Pairs a Bitmap with a path string; both public fields start null.
 */
package com.telvanor.model;

import android.graphics.Bitmap;

public class ImageFile {
	public Bitmap btmap;
	public String path;
}
