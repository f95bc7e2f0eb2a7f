/*
 * Runs one HTTP request on a background thread and gives the parsed result to a listener on the
 * main thread. doInBackground joins the static BaseUrl with the endpoint's opt and encodes the
 * parameters. It then uses the endpoint's RequestMethod to send them as a GET query string, a
 * form-style POST body, or a Gson JSON body. The response text is kept in resultString and run
 * through the request's parser. onPostExecute hands the object and that text to the
 * OnCompleteListener, so the listener has to be set before the task finishes.
 */
package com.evvivio.nongchanghui.network;

import android.os.AsyncTask;

import com.evvivio.nongchanghui.utils.LogUtils;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

/**
 * 网络请求的异步任务类.
 */

public class HttpRequestAsyncTask extends AsyncTask<Request, Void, Object> {
    public static String BaseUrl = "https://api.farmapp.example/";
    private static final String TAG = "HttpRequestAsyncTask";

    /**
     * Written in doInBackground and read in onPostExecute; it starts empty, so a non-200 status
     * leaves only the error marker in it.
     */
    private String resultString = "";

    public static void setBaseUrl(String baseUrl) {
        BaseUrl = baseUrl;
    }

    public static String getBaseUrl() {
        return BaseUrl;
    }

    @Override
    protected Object doInBackground(Request... params) {
        Object object = null;
        // Only the first Request is used; any others are ignored.
        Request request = params[0];
        HttpURLConnection conn = null;

        try {
            StringBuffer requestStringBuffer = new StringBuffer(BaseUrl + (request.getServerInterfaceDefinition().getOpt()));
            StringBuffer paramStrbuffer = new StringBuffer();
            Map<String, String> paramsMap = request.getParamsMap();
            // Pairs are joined in the map's iteration order, which a HashMap does not fix; values
            // are URL-encoded with the single-argument URLEncoder.encode but keys are not. A null
            // map or value throws here and ends in the catch below, so the task returns null.
            Iterator iter = paramsMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                paramStrbuffer.append((String) entry.getKey()).append("=").append(URLEncoder.encode((String) entry.getValue()));
                paramStrbuffer.append("&");
            }
            // Drops the trailing "&": {tel=1, sign=11} gives "tel=1&sign=11" (order may differ),
            // and an empty map gives an empty string.
            if (paramStrbuffer.length() > 0)
                paramStrbuffer.deleteCharAt(paramStrbuffer.length() - 1);
            if (ServerInterfaceDefinition.RequestMethod.GET.equals(request.getServerInterfaceDefinition().getRequestMethod())) {
                // The "?" is added even with no parameters, so the URL can end in "?".
                requestStringBuffer.append("?");
                if (request != null && request.getParamsMap() != null) {
                    URL url = new URL(requestStringBuffer.toString() + paramStrbuffer.toString());
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    // Only the connect time is bounded, at 5000 ms; no read timeout is set here.
                    conn.setConnectTimeout(5000);
                    conn.setDoInput(true);
                } else {
                    return null;
                }
            } else if (ServerInterfaceDefinition.RequestMethod.POST.equals(request.getServerInterfaceDefinition().getRequestMethod())) {
                if (request != null && request.getParamsMap() != null) {
                    URL url = new URL(requestStringBuffer.toString());
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(5000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    OutputStream out = conn.getOutputStream();
                    // The body is the same key=value string built for GET, converted with the
                    // platform default charset and sent without an explicit Content-Type.
                    byte[] entity = paramStrbuffer.toString().getBytes();
                    out.write(entity);
                    out.flush();
                    out.close();
                } else {
                    return null;
                }
            } else if (ServerInterfaceDefinition.RequestMethod.COUNT.equals(request.getServerInterfaceDefinition().getRequestMethod())) {
                if (request != null && request.getParamsMap() != null) {
                    URL url = new URL(requestStringBuffer.toString());
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(5000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                    OutputStream out = conn.getOutputStream();
                    // COUNT and JSON both serialize the raw map with Gson, so values are not
                    // URL-encoded and the key=value string built above goes unused.
                    byte[] entity = new Gson().toJson(paramsMap).getBytes();
                    out.write(entity);
                    out.flush();
                    out.close();
                } else {
                    return null;
                }
            } else if (ServerInterfaceDefinition.RequestMethod.JSON.equals(request.getServerInterfaceDefinition().getRequestMethod())) {
                if (request != null && request.getParamsMap() != null) {
                    URL url = new URL(requestStringBuffer.toString());
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(5000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                    OutputStream out = conn.getOutputStream();
                    byte[] entity = new Gson().toJson(paramsMap).getBytes();
                    out.write(entity);
                    out.flush();
                    out.close();
                } else {
                    return null;
                }
            }

            // Only status 200 counts as success; a connection failure makes getResponseCode throw,
            // which the catch turns into a null result.
            if (conn.getResponseCode() == 200) {
                // 取输入流
                InputStream inputStream = conn.getInputStream();
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader reader = new BufferedReader(inputStreamReader);
                String inputLine = "";
                String result = "";
                // Each line is followed by "\n", the last one included, so a one-line body "{}"
                // becomes "{}\n".
                while ((inputLine = reader.readLine()) != null) {
                    result = result + inputLine + "\n";
                }
                reader.close();
                inputStream.close();
                LogUtils.log("111" + result);
                // An empty body leaves resultString as "", and the parser receives that empty
                // string.
                if (!"".equals(result)) {
                    resultString = result;
                }
            } else {
                // Any other status reaches the parser as text, e.g. 404 gives "{error:404}".
                resultString += "{error:" + conn.getResponseCode() + "}";
            }
            conn.disconnect();

            if (resultString != null) {
                // The Request's own parser turns the text into the result object; if the parser
                // throws, the catch below leaves the result null.
                object = request.getJsonParser().parse(resultString);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        return object;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (onCompleteListener != null) {
            // A null result, from an exception or from the parser, reports null for both
            // arguments, so the raw text is not passed on even when it holds an error marker.
            if (result == null) {
                onCompleteListener.onComplete(null, null);
            } else {
                onCompleteListener.onComplete(result, resultString);
            }
        }

    }

    /**
     * A callback interface to be notified once a request is complete.
     * 
     */
    public interface OnCompleteListener<T> {
        /**
         * Method invoked on request complete.
         * @param Netbean
         * @param result
         */
        public void onComplete(T Netbean,String result);
    }

    /**
     * Raw type, so onComplete gets the parsed object unchecked; with no listener set the result is
     * dropped.
     */
    private OnCompleteListener onCompleteListener;

    public OnCompleteListener getOnCompleteListener() {
        return onCompleteListener;
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }
}
