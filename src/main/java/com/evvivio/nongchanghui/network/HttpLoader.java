/*
 * Sends form POSTs through one shared Volley queue. Each call rewrites the given address onto the
 * configured server, wraps it in a GsonRequest that parses the reply into the given bean class,
 * and reports success or failure to the listener along with the caller's request code. The queue
 * is created on first use from the application object.
 */
package com.evvivio.nongchanghui.network;

import android.net.Uri;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.evvivio.nongchanghui.application.SoftApplication;
import com.evvivio.nongchanghui.bean.NCHResponse;

import java.util.Map;

/**
 * Volley 请求：表单 POST，回复由 GsonRequest 解析成 beanClass.
 */
public class HttpLoader {

    private static RequestQueue requestQueue;

    public interface ResponseListener {
        void onGetResponseSuccess(int requestCode, NCHResponse response);

        void onGetResponseError(int requestCode, VolleyError error);
    }

    /**
     * 发送 POST 请求. The url's path is sent to the server that HttpRequestAsyncTask points at,
     * so every call goes to one configured server.
     */
    public static void post(String url, Map<String, Object> params, Class<? extends NCHResponse> beanClass,
                            final int requestCode, final ResponseListener listener) {
        GsonRequest<NCHResponse> request = new GsonRequest<NCHResponse>(com.android.volley.Request.Method.POST,
                toServerUrl(url), params, beanClass, new Response.Listener<NCHResponse>() {
            @Override
            public void onResponse(NCHResponse response) {
                // Echoing requestCode lets one listener serve several requests and tell their
                // replies apart.
                listener.onGetResponseSuccess(requestCode, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onGetResponseError(requestCode, error);
            }
        }, false);
        getRequestQueue().add(request);
    }

    /**
     * Maps an address onto the configured server: "http://host/user/login" gives
     * HttpRequestAsyncTask.getBaseUrl() + "user/login".
     */
    public static String toServerUrl(String url) {
        Uri uri = Uri.parse(url);
        String path = uri.getEncodedPath() == null ? "" : uri.getEncodedPath().replaceFirst("^/+", "");
        String query = uri.getEncodedQuery();
        return HttpRequestAsyncTask.getBaseUrl() + path + (query == null ? "" : "?" + query);
    }

    /**
     * Synchronized so that two threads calling at the same moment cannot each build a queue; the
     * first queue is reused afterwards.
     */
    private static synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Built from the application object, so SoftApplication.softApplication must already
            // be set when the first post runs.
            requestQueue = Volley.newRequestQueue(SoftApplication.softApplication);
        }
        return requestQueue;
    }
}
