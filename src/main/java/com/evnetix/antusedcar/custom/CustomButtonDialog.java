package com.evnetix.antusedcar.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.evnetix.antusedcar.R;

/**
 * The shape shared by CustomDialog, CustomYuyueDialog, CustomDialogPhone and CustomDialogMailbox:
 * a layout that includes custom_dialog_buttons, whose confirm and cancel clicks go to the
 * listeners the caller sets (the caller dismisses the dialog itself).
 */
public class CustomButtonDialog extends Dialog {

	protected CustomButtonDialog(Context context, int layoutId) {
		super(context, R.style.CustomDialogTheme);
		setContentView(layoutId);
	}

	public void setOnPositiveListener(View.OnClickListener listener) {
		findViewById(R.id.custom_dialog_positive).setOnClickListener(listener);
	}

	public void setOnNegativeListener(View.OnClickListener listener) {
		findViewById(R.id.custom_dialog_negative).setOnClickListener(listener);
	}
}
