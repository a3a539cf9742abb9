package com.evnetix.antusedcar.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * Shrinks a picture before it is saved and uploaded: JPEG quality is lowered until it fits in
 * MAX_BYTES, and the picture is scaled down by powers of two until its longer side is under
 * MAX_SIDE.
 */
public class MyBitmapUtils {

	private static final int MAX_BYTES = 100 * 1024;
	private static final int MAX_SIDE = 480;

	public static Bitmap comp(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 100;
		image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		while (baos.size() > MAX_BYTES && quality > 10) {
			baos.reset();
			quality -= 10;
			image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		int side = Math.max(image.getWidth(), image.getHeight());
		while (side / options.inSampleSize > MAX_SIDE) {
			options.inSampleSize *= 2;
		}
		byte[] data = baos.toByteArray();
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
		return bitmap != null ? bitmap : image;
	}
}
