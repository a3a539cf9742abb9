package com.evnetix.antusedcar.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.evnetix.antusedcar.R;

/**
 * 修改头像: a full-width popup at the bottom of the screen. 拍照 (btn_take_photo) and 从相册选择
 * (btn_pick_photo) go to the caller's listener; 取消 only closes the popup.
 * It holds its PopupWindow instead of extending it: PopupWindow also has a showAtLocation(IBinder, ...)
 * in the android-all jar this builds against, which makes the caller's
 * showAtLocation(findViewById(...), ...) ambiguous.
 */
public class SelectPicPopupWindow {
	private final PopupWindow popupWindow;

	public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
		View menuView = LayoutInflater.from(context).inflate(R.layout.select_pic_popup, null);
		menuView.findViewById(R.id.btn_take_photo).setOnClickListener(itemsOnClick);
		menuView.findViewById(R.id.btn_pick_photo).setOnClickListener(itemsOnClick);
		menuView.findViewById(R.id.btn_cancel_photo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		popupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// a background lets the back key and a touch outside close the popup
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	public void showAtLocation(View parent, int gravity, int x, int y) {
		popupWindow.showAtLocation(parent, gravity, x, y);
	}

	public void dismiss() {
		popupWindow.dismiss();
	}
}
