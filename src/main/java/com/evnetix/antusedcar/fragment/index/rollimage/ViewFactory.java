/*
 * Each call makes a new center-cropped ImageView and asks the shared ImageLoader to fill it from
 * url asynchronously; the loader must already be initialised.
 */
package com.evnetix.antusedcar.fragment.index.rollimage;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Builds the carousel's image views.
 */
public class ViewFactory {

	public static ImageView getImageView(Context context, String url) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ImageLoader.getInstance().displayImage(url, imageView);
		return imageView;
	}
}
