/*
 * Dialog on custom_dialog_verify_mail. getEditname looks up the mail field by id on each call,
 * which works because the parent constructor has already set the layout.
 */
package com.evnetix.antusedcar.custom;

import android.content.Context;
import android.widget.EditText;

import com.evnetix.antusedcar.R;

/**
 * 邮箱认证: asks for the e-mail address to verify.
 */
public class CustomDialogMailbox extends CustomButtonDialog {

	public CustomDialogMailbox(Context context) {
		super(context, R.layout.custom_dialog_verify_mail);
	}

	public EditText getEditname() {
		return (EditText) findViewById(R.id.custom_dialog_mail);
	}
}
