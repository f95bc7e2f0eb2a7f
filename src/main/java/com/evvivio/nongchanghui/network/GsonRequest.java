/*
 * A Volley request that decodes the response body with Gson into the class given at construction
 * and hands the result to a listener. Volley calls parseNetworkResponse on a worker thread, and
 * its result then reaches deliverResponse. A body that fails to decode as the target class is
 * decoded again as ErrorResponse and still delivered as a success, so listeners must check the
 * type they receive.
 */
package com.evvivio.nongchanghui.network;

import com.evvivio.nongchanghui.application.SoftApplication;
import com.evvivio.nongchanghui.bean.ErrorResponse;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.utils.FileUtils;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class GsonRequest<T> extends Request<T> {
	private final Gson gson = new Gson();
	private final Class<? extends T> clazz;
	private final Map<String, Object> params;
	private final Listener<T> listener;
	private boolean isCache;

	/**
	 * Make a request and return a parsed object from JSON.
	 * 
	 * @param url
	 *            URL of the request to make
	 * @param clazz
	 *            Relevant class object, for Gson's reflection
	 * @param params
	 *            Map of request parameters
	 */
	public GsonRequest(int method, String url, Map<String, Object> params,
			Class<? extends NCHResponse> clazz, Listener<NCHResponse> listener,
			ErrorListener errorListener,boolean isCache) {
		super(method, url, errorListener);
		// Unchecked casts: T is taken to be NCHResponse or a type it extends, since clazz and
		// listener arrive typed in NCHResponse terms.
		this.clazz = (Class<? extends T>) clazz;
		this.params = params;
		this.listener = (Listener<T>) listener;
		this.isCache = isCache;
	}

	public Gson getGson() {
		return gson;
	}

	public Class<? extends T> getClazz() {
		return clazz;
	}

	@Override
	public Map<String, String> getParams() {
		// A raw cast lets the Object-valued map pass as Map<String,String>, so every value put in
		// params must really be a String.
		return (Map) params;
	}

	@Override
	protected void deliverResponse(T response) {
		listener.onResponse(response);
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		try {
			// The charset comes from the Content-Type header; Volley falls back to ISO-8859-1 when
			// none is given.
			String jsonString = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
			T baseResponse = null;
			try {
				baseResponse = gson.fromJson(jsonString,
						clazz);
				// The cache file is written only after a successful decode, in the app cache
				// directory, keyed by MD5Utils.getSign of the request URL.
				if (isCache) {
					FileUtils.writeProperties(SoftApplication.softApplication
							.getCacheDir().toString(), MD5Utils
							.getSign(this.getUrl()) + "", jsonString, "json串");
				}
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
				// If this second decode also throws JsonSyntaxException, the outer catch turns it
				// into a ParseError.
				baseResponse = (T) gson
						.fromJson(jsonString,ErrorResponse.class);
			}
			return Response.success((T) baseResponse,
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (JsonSyntaxException e) {
			return Response.error(new ParseError(e));
		} 

	}
}
