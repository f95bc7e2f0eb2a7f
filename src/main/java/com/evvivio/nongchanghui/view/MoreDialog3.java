/*
 * Bottom menu for another user's factory page, with three numbered entries. onSelect passes the
 * selected number to the listener, or drops it when the listener is null.
 */
package com.evvivio.nongchanghui.view;

import android.content.Context;

/**
 * 别人工厂详情页右上角的菜单：1 分享，2 联系客服，3 举报
 */
public class MoreDialog3 extends BottomMenuDialog {

    public interface OnCallListener {
        void select(int select);
    }

    private final OnCallListener listener;

    public MoreDialog3(Context context, OnCallListener listener) {
        super(context);
        this.listener = listener;
        addItem("分享", 1);
        addItem("联系客服", 2);
        addItem("举报", 3);
    }

    @Override
    void onSelect(int select) {
        if (listener != null) {
            listener.select(select);
        }
    }
}
