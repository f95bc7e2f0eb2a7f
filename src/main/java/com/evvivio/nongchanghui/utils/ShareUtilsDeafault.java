/*
 * Opens the share panel through MobUtils.share. When no image is given, a drawable resource is
 * first written to a cached PNG file and its path is used instead. A reported success shows a
 * toast and then posts a share-score request for the logged-in user; an error shows a toast, and a
 * cancel does nothing. The score request starts only from the completion callback, so it runs only
 * after a successful share.
 */
package com.evvivio.nongchanghui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.evvivio.nongchanghui.bean.CompleteDataResponse;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.network.GlobalConstants;
import com.evvivio.nongchanghui.network.HttpLoader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import onekeyshare.MobUtils;

/**
 * 分享（带默认图）：没有分享图时用给定的本地图片资源；分享成功后领分享积分
 */
public class ShareUtilsDeafault {

    /**
     * 打开分享面板
     *
     * @param image        分享图，网络地址或本地路径；为空时用 defaultResId
     * @param title        标题
     * @param text         分享文字
     * @param url          点开的链接
     * @param defaultResId 默认图的资源 id，image 不为空时可传 0
     */
    public static void share(Context context, String image, String title, String text, String url, int defaultResId) {
        // The fallback resource is used only when image is empty and defaultResId is non-zero. If
        // saving the resource fails, image stays null and an empty string is passed on.
        if (TextUtils.isEmpty(image) && defaultResId != 0) {
            image = saveResource(context, defaultResId);
        }
        // The callbacks can run after the calling screen is gone, so the toasts and the score
        // request use the application context.
        final Context app = context.getApplicationContext();
        MobUtils.share(context, title, text, image == null ? "" : image, url, new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Toast.makeText(app, "分享成功", Toast.LENGTH_SHORT).show();
                shareScore(app);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Toast.makeText(app, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
    }

    /**
     * 分享成功得积分（other/shareScore）；未登录时不领
     */
    private static void shareScore(Context context) {
        // The token is read from the shared "token" preference; a missing or empty value skips the
        // request, so users who are not logged in earn nothing.
        String token = PrefUtils.getString(context, "token", null);
        if (TextUtils.isEmpty(token)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        // The sign is computed from the endpoint path, the same way the upload code signs its own
        // path.
        params.put("sign", MD5Utils.getSign("other/shareScore"));
        // Both listener methods are empty, so the result is ignored and the user sees only the
        // earlier success toast.
        HttpLoader.post(GlobalConstants.SHARESCORE, params, CompleteDataResponse.class, GlobalConstants.SHARESCORE_CODE,
                new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {
                    }
                });
    }

    /**
     * 图片资源存成缓存目录里的 png（已存在则直接用），返回路径；失败返回 null
     */
    private static String saveResource(Context context, int resId) {
        // Files are named after the resource id, for example share_<resId>.png under cache/share,
        // so each resource is decoded and written only once.
        File dir = new File(context.getCacheDir(), "share");
        File file = new File(dir, "share_" + resId + ".png");
        if (file.isFile()) {
            return file.getAbsolutePath();
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        // Returns null when the resource cannot be decoded as a bitmap or when the share folder is
        // missing and cannot be created.
        if (bitmap == null || (!dir.exists() && !dir.mkdirs())) {
            return null;
        }
        // PNG is lossless, so Bitmap.compress ignores the quality value of 100.
        return FileUtils.saveBitmap(bitmap, Bitmap.CompressFormat.PNG, 100, file);
    }
}
