/*
 * post hands this object to the client as the handler, so the reply arrives in this object's own
 * callbacks; the returned RequestHandle can cancel the request.
 */
package com.telsario.pzlibrary.http.request;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

/**
 * JSON接口请求：以表单方式POST参数，结果回调到onSuccess/onFailure
 */
public class PZAsynnClientJson extends JsonHttpResponseHandler {

	/**
	 * 每个请求对象用自己的客户端：共用一个连接池时，并发请求偶尔会失败（"Adapter is detached"）
	 */
	private final AsyncHttpClient client = new AsyncHttpClient();

	public RequestHandle post(String url, RequestParams params) {
		return client.post(url, params, this);
	}
}
