// Stand-in for the Umeng share SDK (social share service; no registry serves it):
// open() lists the display platforms in a plain dialog; the chosen one hands the text, title,
// target url and image url to the device's own share sheet (ACTION_SEND, text/plain).
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
	private final Activity activity;
	private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
	private UMShareListener[] listeners = new UMShareListener[0];
	private String text;
	private String title;
	private String targetUrl;
	private UMImage image;

	public ShareAction(Activity activity) {
		this.activity = activity;
	}

	public ShareAction setDisplayList(SHARE_MEDIA... list) {
		displayList = list;
		return this;
	}

	public ShareAction withText(String text) {
		this.text = text;
		return this;
	}

	public ShareAction withTitle(String title) {
		this.title = title;
		return this;
	}

	public ShareAction withTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
		return this;
	}

	public ShareAction withMedia(UMImage image) {
		this.image = image;
		return this;
	}

	public ShareAction setListenerList(UMShareListener... listeners) {
		this.listeners = listeners;
		return this;
	}

	public void open() {
		String[] labels = new String[displayList.length];
		for (int i = 0; i < labels.length; i++) {
			labels[i] = displayList[i].getLabel();
		}
		new AlertDialog.Builder(activity).setTitle("分享到")
				.setItems(labels, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						share(displayList[which]);
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						for (UMShareListener listener : listeners) {
							listener.onCancel(null);
						}
					}
				}).show();
	}

	private void share(SHARE_MEDIA platform) {
		StringBuilder body = new StringBuilder();
		for (String part : new String[] { text, targetUrl, image == null ? null : image.getUrl() }) {
			if (part != null) {
				body.append(body.length() == 0 ? "" : "\n").append(part);
			}
		}
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		send.putExtra(Intent.EXTRA_TEXT, body.toString());
		try {
			// Unlike the Umeng SDK, which shares through the chosen platform itself, this lets the
			// user pick any app that takes plain text, and the platform only titles the chooser.
			activity.startActivity(Intent.createChooser(send, platform.getLabel()));
		} catch (ActivityNotFoundException e) {
			for (UMShareListener listener : listeners) {
				listener.onError(platform, e);
			}
			return;
		}
		// onResult fires as soon as the chooser opens, not after a finished share as in the Umeng
		// SDK.
		for (UMShareListener listener : listeners) {
			listener.onResult(platform);
		}
	}
}
