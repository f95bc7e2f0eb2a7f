/*
 * Builds a multipart request by hand over HttpURLConnection. uploadSingle checks the path, writes
 * the token and sign fields with writeField, streams the file part with a type chosen by
 * contentType, then reads the reply with readAll and takes the address from its JSON. upload and
 * the one-argument uploadSingle only pass paths into that method, so each failure comes back as
 * null or as a missing entry, never as an exception.
 */
package com.evvivio.nongchanghui.utils;

import android.text.TextUtils;

import com.evvivio.nongchanghui.application.SoftApplication;
import com.evvivio.nongchanghui.network.HttpRequestAsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 图片上传：multipart/form-data POST 到 HttpRequestAsyncTask.getBaseUrl() + 接口路径。
 * 表单含 token、sign 和文件字段 file；服务器回 {"code":"0","data":"图片地址"}。
 * 都是同步方法，要在子线程调用。
 */
public class UploadUtils {

    /** 图片上传接口（相对服务器地址） */
    public static final String UPLOAD_PATH = "user/androidUploadImg";

    /**
     * 15000 ms, that is 15 seconds, applied separately to connecting and to reading the response.
     */
    private static final int TIMEOUT = 15000;

    /**
     * 依次上传多张图片，返回成功的地址（顺序同输入）。已是网络地址（http 开头）的原样放回，不再上传。
     */
    public static List<String> upload(String[] paths) {
        List<String> urls = new ArrayList<>();
        if (paths == null) {
            return urls;
        }
        // Failed uploads are dropped, so the list can be shorter than the input: with 3 paths and
        // a failing middle one, 2 addresses come back and their positions no longer match the
        // input indexes.
        for (String path : paths) {
            String url = uploadSingle(path);
            if (!TextUtils.isEmpty(url)) {
                urls.add(url);
            }
        }
        return urls;
    }

    /**
     * 上传一张图片到 user/androidUploadImg，返回服务器给的地址；失败返回 null。
     * 已是网络地址的原样返回。
     */
    public static String uploadSingle(String path) {
        return uploadSingle(path, UPLOAD_PATH);
    }

    /**
     * 上传一张图片到指定接口（如 "user/androidUploadImg"），返回服务器给的地址；失败返回 null。
     */
    public static String uploadSingle(String path, String api) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // Remote addresses come back unchanged without any network access, so a list that mixes
        // existing pictures and new local files can go through upload as a whole.
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        File file = new File(path);
        // Missing files and directories are rejected before any connection is opened.
        if (!file.isFile()) {
            LogUtils.log("upload: no such file " + path);
            return null;
        }
        // Leading slashes are stripped, so "/user/androidUploadImg" becomes
        // "user/androidUploadImg"; the same cleaned path is appended to the base address and
        // passed to MD5Utils.getSign.
        api = api.replaceFirst("^/+", "");
        // A random boundary, "----nch" followed by 32 hex characters, keeps the separator from
        // appearing inside the file bytes.
        String boundary = "----nch" + UUID.randomUUID().toString().replace("-", "");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(HttpRequestAsyncTask.getBaseUrl() + api).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            // setDoOutput is required before getOutputStream can be used to send a request body.
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

            // The body has to be written in a fixed order: text fields, the file part header, the
            // file bytes, and finally the closing boundary.
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            // The token is sent only when the application instance exists and a token is stored;
            // otherwise the form carries just sign and file.
            String token = SoftApplication.softApplication == null ? null
                    : PrefUtils.getString(SoftApplication.softApplication, "token", null);
            if (token != null) {
                writeField(out, boundary, "token", token);
            }
            writeField(out, boundary, "sign", MD5Utils.getSign(api));
            // The empty line after the part headers separates them from the raw file bytes that
            // follow.
            out.write(("--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"\r\n"
                    + "Content-Type: " + contentType(file.getName()) + "\r\n\r\n").getBytes("UTF-8"));
            InputStream in = new FileInputStream(file);
            try {
                byte[] buf = new byte[8192];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
            } finally {
                in.close();
            }
            // The leading CRLF ends the file bytes, and the trailing "--" marks the last boundary
            // of the form.
            out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
            out.flush();
            out.close();

            // getResponseCode completes the request and waits for the status; any status other
            // than 200 gives null.
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                LogUtils.log("upload: http " + code);
                return null;
            }
            String body = readAll(conn.getInputStream());
            LogUtils.log("upload: " + body);
            JSONObject json = new JSONObject(body);
            // optString converts a numeric code to text, so both "0" and 0 count as success.
            if (!"0".equals(json.optString("code"))) {
                return null;
            }
            // A missing or empty data field gives null, so callers never receive an empty address.
            String url = json.optString("data", null);
            return TextUtils.isEmpty(url) ? null : url;
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Writes one text part: boundary line, Content-Disposition header, an empty line, then the
     * value followed by CRLF.
     */
    private static void writeField(DataOutputStream out, String boundary, String name, String value) throws IOException {
        out.write(("--" + boundary + "\r\n"
                + "Content-Disposition: form-data; name=\"" + name + "\"\r\n\r\n"
                + value + "\r\n").getBytes("UTF-8"));
    }

    /**
     * Chooses the type from the extension without regard to case: "A.PNG" gives image/png, and
     * anything that is not png or gif, including .jpg and .webp, gives image/jpeg.
     */
    private static String contentType(String fileName) {
        String name = fileName.toLowerCase();
        if (name.endsWith(".png")) {
            return "image/png";
        }
        if (name.endsWith(".gif")) {
            return "image/gif";
        }
        return "image/jpeg";
    }

    /**
     * Reads the whole stream into memory, decodes it as UTF-8, and closes the stream even when
     * reading fails.
     */
    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
            return bos.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
