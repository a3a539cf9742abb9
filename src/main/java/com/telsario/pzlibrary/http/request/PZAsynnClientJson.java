package com.telsario.pzlibrary.http.request;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

/**
 * JSON接口请求：以表单方式POST参数，结果回调到onSuccess/onFailure
 */
public class PZAsynnClientJson extends JsonHttpResponseHandler {

	private static final AsyncHttpClient client = new AsyncHttpClient();

	public RequestHandle post(String url, RequestParams params) {
		return client.post(url, params, this);
	}
}
