/*
 * A knob-style SwitchView that starts in the on state. The tax methods are aliases that set,
 * toggle and read the very same state as the base methods, so either reading changes with either
 * call.
 */
package com.evvivio.nongchanghui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 发布/报价页的开关：单位（开为吨，关为公斤）或是否含税（开为含税）.
 * 两种用法共用一个开关状态，含税的方法和开关状态的方法读写的是同一个值.
 */
public class SwitchPurchaseCount extends SwitchView {

    public SwitchPurchaseCount(Context context) {
        this(context, null);
    }

    public SwitchPurchaseCount(Context context, AttributeSet attrs) {
        super(context, attrs, null, null);
        // 开始为开，与表单默认的单位"吨"一致
        setSwitchStatus(true);
    }

    public void setTaxSwitchStatus(boolean taxes) {
        setSwitchStatus(taxes);
    }

    public void changeTaxSwitchStatus() {
        changeSwitchStatus();
    }

    /**
     * @return 是否含税
     */
    public boolean isTaxSwitchStatus() {
        return getSwitchStatus();
    }
}
