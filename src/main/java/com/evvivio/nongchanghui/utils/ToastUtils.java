/*
 * Shows a short toast from any thread: on the main thread it is shown directly, elsewhere it is
 * posted to the main looper. A null context shows nothing.
 */
package com.evvivio.nongchanghui.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 吐司工具类
 */
public class ToastUtils {

    /**
     * 弹出短时间的提示。可在任意线程调用，不在主线程时转到主线程显示。
     */
    public static void showToast(final Context context, final String msg) {
        if (context == null) {
            return;
        }
        // Comparing loopers detects the main thread; a background thread without a looper gets
        // null here and also takes the posting branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            // A Handler bound to the main looper runs the toast on the UI thread, where Toast has
            // to be created and shown.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
