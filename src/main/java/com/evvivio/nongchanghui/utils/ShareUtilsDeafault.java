package com.evvivio.nongchanghui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import onekeyshare.MobUtils;

/**
 * 分享（带默认图）：没有分享图时用给定的本地图片资源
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
        if (TextUtils.isEmpty(image) && defaultResId != 0) {
            image = saveResource(context, defaultResId);
        }
        MobUtils.share(context, title, text, image == null ? "" : image, url, null);
    }

    /**
     * 图片资源存成缓存目录里的 png（已存在则直接用），返回路径；失败返回 null
     */
    private static String saveResource(Context context, int resId) {
        File dir = new File(context.getCacheDir(), "share");
        File file = new File(dir, "share_" + resId + ".png");
        if (file.isFile()) {
            return file.getAbsolutePath();
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        if (bitmap == null || (!dir.exists() && !dir.mkdirs())) {
            return null;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
