// Stand-in for the Umeng share SDK (social share service; no registry serves it):
// the activity WeChat calls back after a share. The stand-in shares through the device's own
// share sheet, so there is no callback to handle and the activity just closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
