/*
 * Shows a caller-supplied view as a full-width popup at the bottom of an activity's window,
 * through one shared instance. Each call builds a new focusable PopupWindow and returns it so the
 * caller can dismiss it later.
 */
package com.evvivio.nongchanghui.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 聊天详情页“删除聊天记录”的底部弹窗.
 */
public class DelectChatView {

    private static final DelectChatView INSTANCE = new DelectChatView();

    private DelectChatView() {
    }

    public static DelectChatView getInstance() {
        return INSTANCE;
    }

    /**
     * 用 contentView 做内容，从 activity 窗口底部弹出
     *
     * @param anchor 用来取窗口的任一控件
     * @return 已显示的弹窗，界面用它关闭
     */
    public PopupWindow getPopuptWindowAndShow(Activity activity, View contentView, View anchor) {
        // 同一个内容可以多次弹出，先从上一个弹窗里取下来
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        contentView.setBackgroundColor(Color.WHITE);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable together with outside-touchable lets a touch outside the popup
        // close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        // On a finishing activity the popup is not shown, but it is still returned.
        if (!activity.isFinishing()) {
            popupWindow.showAtLocation(anchor.getRootView(), Gravity.BOTTOM, 0, 0);
        }
        return popupWindow;
    }
}
