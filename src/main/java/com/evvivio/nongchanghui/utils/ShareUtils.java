/*
 * Shares through ShareUtilsDeafault.share with the launcher icon as fallback, which is used only
 * when image is empty.
 */
package com.evvivio.nongchanghui.utils;

import android.content.Context;

import com.evvivio.nongchanghui.R;

/**
 * 分享供应信息：用第一张商品图，没有图时用应用图标
 */
public class ShareUtils {

    public static void share(Context context, String image, String title, String text, String url) {
        ShareUtilsDeafault.share(context, image, title, text, url, R.mipmap.ic_launcher);
    }
}
