/*
 * Posts request parameters to a caller-given URL and turns the JSON reply into one listener
 * callback. getInstance hands out one shared object. Both gologin and getsms overwrite the stored
 * URL and listener and then post, so a second call made before the first reply arrives sends both
 * replies to the newer listener. A transport failure, a null body, a missing key or a "state" of
 * "flase" ends in fail. Any other state ends in success with the state and message.
 */
package com.evnetix.antusedcar.utils;

import com.telsario.pzlibrary.http.request.PZAsynnClientJson;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSMSMessage extends PZAsynnClientJson {
	private GetUserInfoListener mListener;
	private static GetSMSMessage request;
	private String Url;

	public interface GetUserInfoListener {
		public void success(String state, String info);

		public void fail(int code, String errorMessage);

	}

	public static GetSMSMessage getInstance() {
		if (request == null) {
			request = new GetSMSMessage();
		}
		return request;
	}

	public void gologin(String url, RequestParams params, GetUserInfoListener listener) {
		mListener = listener;
		Url = url;
		get(params);
	}

	public void getsms(String url, RequestParams params, GetUserInfoListener listener) {
		mListener = listener;
		Url = url;

		get(params);
	}

	/**
	 * Despite its name, this sends the parameters with the inherited post to the URL stored last.
	 */
	private RequestHandle get(RequestParams params) {
		return super.post(Url, params);
	};

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
		sendFailMsg(statusCode, "数据加载失败");
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		try {
			if (response == null) {
				sendFailMsg(statusCode, "数据加载失败");
			} else {
				// getString throws if "state" or "message" is absent, which lands in the catch
				// below with the original status code.
				String code = response.getString("state");
				String msg = response.getString("message");
				if (code.equals("flase")) {
					sendFailMsg(0, msg);
				} else {
					if (mListener != null) {
						mListener.success(code, msg);
					}
				}
			}
		} catch (JSONException e) {
			sendFailMsg(statusCode, "获取用户详情接口数据解析失败");
		}
	}

	private void sendFailMsg(int code, String errorMessage) {
		if (mListener != null) {
			mListener.fail(code, errorMessage);
		}
	}
}
