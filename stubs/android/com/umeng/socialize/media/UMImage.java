// Stand-in for the Umeng share SDK (social share service; no registry serves it):
// an image to share, given by its url.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
	private final String url;

	public UMImage(Context context, String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
}
