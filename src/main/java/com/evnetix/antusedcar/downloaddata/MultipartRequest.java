/*
 * Sends a file and form fields as one multipart/form-data POST through Volley. getBody writes each
 * entry of mParams as a text part, then the file part, then the closing boundary, all in memory.
 * parseNetworkResponse decodes the reply with the charset from its headers, and deliverResponse
 * passes the text to the listener.
 */
package com.evnetix.antusedcar.downloaddata;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Volley POST of a multipart/form-data body: one text part per entry of params, then the file
 * under filePartName. The response body is delivered as a String.
 */
public class MultipartRequest extends Request<String> {

	/**
	 * Static, so it is fixed once when the class loads and shared by every request. The
	 * Content-Type header and the body both use it.
	 */
	private static final String BOUNDARY = "----AntcheFormBoundary" + System.currentTimeMillis();
	private static final String LINE_END = "\r\n";

	private final Response.Listener<String> mListener;
	private final String mFilePartName;
	private final File mFile;
	private final Map<String, String> mParams;

	public MultipartRequest(String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener, String filePartName, File file,
			Map<String, String> params) {
		super(Method.POST, url, errorListener);
		mListener = listener;
		mFilePartName = filePartName;
		mFile = file;
		mParams = params;
	}

	@Override
	public String getBodyContentType() {
		return "multipart/form-data; boundary=" + BOUNDARY;
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			// Each text part is written as --BOUNDARY and CRLF, the Content-Disposition line, a
			// blank line, the value, and a final CRLF.
			for (Map.Entry<String, String> entry : mParams.entrySet()) {
				write(bos, "--" + BOUNDARY + LINE_END
						+ "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END
						+ LINE_END + entry.getValue() + LINE_END);
			}
			write(bos, "--" + BOUNDARY + LINE_END
					+ "Content-Disposition: form-data; name=\"" + mFilePartName
					+ "\"; filename=\"" + mFile.getName() + "\"" + LINE_END
					+ "Content-Type: application/octet-stream" + LINE_END + LINE_END);
			// The whole file is copied into the in-memory body, up to 4096 bytes per read.
			InputStream in = new FileInputStream(mFile);
			try {
				byte[] buffer = new byte[4096];
				int len;
				while ((len = in.read(buffer)) != -1) {
					bos.write(buffer, 0, len);
				}
			} finally {
				in.close();
			}
			// The CRLF ends the file data, and the trailing "--" marks this as the last boundary.
			write(bos, LINE_END + "--" + BOUNDARY + "--" + LINE_END);
		} catch (IOException e) {
			// On a read failure, the bytes written so far are returned without the closing
			// boundary.
			VolleyLog.e("MultipartRequest: cannot read %s", mFile);
		}
		return bos.toByteArray();
	}

	private static void write(ByteArrayOutputStream bos, String text) throws IOException {
		bos.write(text.getBytes("UTF-8"));
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String parsed;
		try {
			// The charset comes from the Content-Type header, or UTF-8 when none is given. An
			// unsupported charset falls back to the platform default.
			parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			parsed = new String(response.data);
		}
		return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	protected void deliverResponse(String response) {
		mListener.onResponse(response);
	}
}
