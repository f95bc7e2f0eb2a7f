/*
 * Passes two labels to SwitchView, so it draws as a two-cell switch with the first label's cell
 * filled when on.
 */
package com.evvivio.nongchanghui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 企业认证的证件类型开关：开为三证合一，关为三证分开
 */
public class SwitchCardView extends SwitchView {

    public SwitchCardView(Context context) {
        this(context, null);
    }

    public SwitchCardView(Context context, AttributeSet attrs) {
        super(context, attrs, "三证合一", "三证分开");
    }
}
