/*
 * Gives SwitchView a pair of labels, so it draws as two cells with the first label's cell filled
 * when on.
 */
package com.evvivio.nongchanghui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 性别开关：开为男，关为女
 */
public class SwitchImageView extends SwitchView {

    public SwitchImageView(Context context) {
        this(context, null);
    }

    public SwitchImageView(Context context, AttributeSet attrs) {
        super(context, attrs, "男", "女");
    }
}
