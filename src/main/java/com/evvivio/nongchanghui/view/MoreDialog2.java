/*
 * Bottom menu for purchase and supply details. Favourite, customer service and report entries are
 * always added, while the share entry is added only for items still on shelf, and the favourite
 * label follows the collected flag. onSelect passes the number to the listener when there is one.
 */
package com.evvivio.nongchanghui.view;

import android.content.Context;

/**
 * 采购/供应详情页右上角的菜单：1 分享，2 收藏或取消收藏，3 联系客服，4 举报.
 * 已下架的信息不显示分享.
 */
public class MoreDialog2 extends BottomMenuDialog {

    public interface OnCallListener {
        void select(int type);
    }

    private final OnCallListener listener;

    /**
     * @param collected 是否已收藏，决定显示“收藏”还是“取消收藏”
     * @param onShelf   是否在架（未下架）
     */
    public MoreDialog2(Context context, OnCallListener listener, boolean collected, boolean onShelf) {
        super(context);
        this.listener = listener;
        // Numbers are fixed rather than positional, so callers can switch on them whether or not
        // share is shown.
        if (onShelf) {
            addItem("分享", 1);
        }
        addItem(collected ? "取消收藏" : "收藏", 2);
        addItem("联系客服", 3);
        addItem("举报", 4);
    }

    @Override
    void onSelect(int select) {
        if (listener != null) {
            listener.select(select);
        }
    }
}
