/*
 * Sends a POST with the caller's params to the caller's URL and reports the reply to one listener.
 * getData stores the listener and URL, then posts. A failed request, or a success with a null
 * body, goes to fail(code, message). Any other success goes to success(state, json), where state
 * is the reply's "state" value and json is the whole reply as text.
 */
package com.evnetix.antusedcar.downloaddata;

import com.telsario.pzlibrary.http.request.PZAsynnClientJson;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取数据接口
 */
public class DownloadStarCarDetailRequest extends PZAsynnClientJson{

	/**
	 * Set by getData and read by both reply callbacks; while it is null, results are dropped with
	 * no error.
	 */
	private DownloadStarCarDetailListener mListener;
	private String url;
	
	/**
	 * Each call gives a new object, as callers' "new" does: mListener and url belong to one
	 * request, so a shared object would hand an earlier reply to the latest caller's listener.
	 */
	public static DownloadStarCarDetailRequest getInstance(){
		return new DownloadStarCarDetailRequest();
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
		// The fixed message replaces the throwable and error body, and only statusCode reaches the
		// listener.
		sendFailMsg(statusCode, "获取车辆商品信息接口数据失败");
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		
		// A null body counts as a failure, but it still carries the success status code, for
		// example 200.
		if (response == null) {
			sendFailMsg(statusCode, "数据加载失败");
		} else {
			// This default stays when "state" is missing. For example, the reply {"data":1} gives
			// success("false", "{\"data\":1}").
			String state = "false";
			try {
				state = response.getString("state");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String json = response.toString();
			if (mListener != null) {
				mListener.success(state, json);
			}
		}
	}
	
	/**
	 * Both fields must be stored before post, because post reads url and the callbacks read
	 * mListener.
	 */
	public void getData(String url,RequestParams params,DownloadStarCarDetailListener listener){
		mListener = listener;
		this.url=url;
		post(params);

	}

	private RequestHandle post(RequestParams params) {
		return super.post(url,params);
	}
	
	private void sendFailMsg(int code,String errorMessage) {
		if (mListener != null) {
			mListener.fail(code,errorMessage);
		}
	}

	public interface DownloadStarCarDetailListener {
		public void success(String state,String json);
		public void fail(int code,String errorMessage);
	}
}
