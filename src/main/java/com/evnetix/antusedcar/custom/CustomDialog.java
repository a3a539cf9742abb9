/*
 * Booking dialog on the custom_dialog_booking layout. The name and phone fields are looked up by
 * id on each call.
 */
package com.evnetix.antusedcar.custom;

import android.content.Context;
import android.widget.EditText;

import com.evnetix.antusedcar.R;

/**
 * 预约看车: the booking form (name and phone).
 */
public class CustomDialog extends CustomButtonDialog {

	public CustomDialog(Context context) {
		super(context, R.layout.custom_dialog_booking);
	}

	public EditText getEditname() {
		return (EditText) findViewById(R.id.custom_dialog_name);
	}

	public EditText getEditphone() {
		return (EditText) findViewById(R.id.custom_dialog_phone);
	}
}
