/*
 * Bottom menu for the user's own factory page. It adds three numbered entries, and onSelect
 * forwards the chosen number to the listener, doing nothing when no listener was given.
 */
package com.evvivio.nongchanghui.view;

import android.content.Context;

/**
 * 自己工厂详情页右上角的菜单：1 编辑工厂，2 分享，3 联系客服
 */
public class MoreDialog extends BottomMenuDialog {

    public interface OnCallListener {
        void select(int select);
    }

    private final OnCallListener listener;

    public MoreDialog(Context context, OnCallListener listener) {
        super(context);
        this.listener = listener;
        addItem("编辑工厂", 1);
        addItem("分享", 2);
        addItem("联系客服", 3);
    }

    @Override
    void onSelect(int select) {
        if (listener != null) {
            listener.select(select);
        }
    }
}
