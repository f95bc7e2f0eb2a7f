/*
 * Event that carries a supply search term; value passes through unchanged, null included.
 */
package com.evvivio.nongchanghui.bean.bus;

/**
 * 供应信息搜索：把搜索词带给供应大厅.
 */
public class SupplyHallBusBean {
    private String value;

    public SupplyHallBusBean(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
