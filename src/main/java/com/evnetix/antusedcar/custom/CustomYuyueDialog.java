package com.evnetix.antusedcar.custom;

import android.content.Context;
import android.widget.TextView;

import com.evnetix.antusedcar.R;

/**
 * 拨打电话: asks before calling the phone number it shows.
 */
public class CustomYuyueDialog extends CustomButtonDialog {

	public CustomYuyueDialog(Context context) {
		super(context, R.layout.custom_dialog_call);
	}

	public TextView getTextphone() {
		return (TextView) findViewById(R.id.custom_dialog_phone);
	}
}
