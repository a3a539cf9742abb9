/*
 * Dialog on custom_dialog_verify_phone. getEditphone looks up the phone field by id on each call,
 * which works because the parent constructor has already set the layout.
 */
package com.evnetix.antusedcar.custom;

import android.content.Context;
import android.widget.EditText;

import com.evnetix.antusedcar.R;

/**
 * 手机认证: asks for the mobile number to verify.
 */
public class CustomDialogPhone extends CustomButtonDialog {

	public CustomDialogPhone(Context context) {
		super(context, R.layout.custom_dialog_verify_phone);
	}

	public EditText getEditphone() {
		return (EditText) findViewById(R.id.custom_dialog_phone);
	}
}
