/*
 * Opens the dialer with a customer-service number already filled in, or shows a toast when no
 * number is given.
 */
package com.evvivio.nongchanghui.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 拨打客服电话
 */
public class ServicePhoneUtils {

    /**
     * 打开拨号界面并填好号码，由用户自己按下拨打。号码为空时只提示。
     */
    public static void serviceCall(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(context, "暂无客服电话");
            return;
        }
        // Surrounding spaces are trimmed so the tel: URI holds only the number.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
        // Starting an activity from a non-Activity context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK; otherwise startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
