/*
 * Event that carries a purchase search term; value passes through unchanged, null included.
 */
package com.evvivio.nongchanghui.bean.bus;

/**
 * 采购信息搜索：把搜索词带给采购大厅.
 */
public class SaleSearchBusBean {
    private String value;

    public SaleSearchBusBean(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
