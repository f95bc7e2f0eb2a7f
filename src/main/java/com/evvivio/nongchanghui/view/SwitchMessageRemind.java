/*
 * Passes no labels to SwitchView, so it draws as the round-knob switch and starts in the off
 * state.
 */
package com.evvivio.nongchanghui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 消息提醒开关
 */
public class SwitchMessageRemind extends SwitchView {

    public SwitchMessageRemind(Context context) {
        this(context, null);
    }

    public SwitchMessageRemind(Context context, AttributeSet attrs) {
        super(context, attrs, null, null);
    }
}
