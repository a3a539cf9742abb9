package com.evnetix.antusedcar.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

/**
 * 顶部搜索框: a single-line field whose keyboard action is "send" (MainActivity starts the search on it).
 */
public class CustomSearchBar extends EditText {

	public CustomSearchBar(Context context) {
		this(context, null);
	}

	public CustomSearchBar(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public CustomSearchBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setSingleLine(true);
		setImeOptions(EditorInfo.IME_ACTION_SEND);
	}
}
