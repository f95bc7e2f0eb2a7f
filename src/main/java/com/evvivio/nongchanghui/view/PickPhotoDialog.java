/*
 * Two-entry bottom menu for picking an image source. onSelect hands the chosen number to the
 * listener, and the selection is ignored if no listener was supplied.
 */
package com.evvivio.nongchanghui.view;

import android.content.Context;

/**
 * 选图片的菜单：1 拍照，2 从相册选择
 */
public class PickPhotoDialog extends BottomMenuDialog {

    public interface OnCallListener {
        void select(int select);
    }

    private final OnCallListener listener;

    public PickPhotoDialog(Context context, OnCallListener listener) {
        super(context);
        this.listener = listener;
        addItem("拍照", 1);
        addItem("从相册选择", 2);
    }

    @Override
    void onSelect(int select) {
        if (listener != null) {
            listener.select(select);
        }
    }
}
