/*
 * Loading dialog that shows the given drawable in custom_progress_image. It starts the drawable as
 * a frame animation each time the dialog starts.
 */
package com.evnetix.antusedcar.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.evnetix.antusedcar.R;

/**
 * 加载中对话框: plays the given frame animation (an animation-list) while it is shown.
 */
public class CustomProgressDialog extends Dialog {
	private final ImageView imageView;

	public CustomProgressDialog(Context context, int animRes) {
		super(context, R.style.CustomProgressDialogTheme);
		setContentView(R.layout.custom_progress_dialog);
		imageView = (ImageView) findViewById(R.id.custom_progress_image);
		// animRes must be an animation-list, because onStart casts the drawable to
		// AnimationDrawable.
		imageView.setImageResource(animRes);
	}

	@Override
	protected void onStart() {
		super.onStart();
		((AnimationDrawable) imageView.getDrawable()).start();
	}
}
