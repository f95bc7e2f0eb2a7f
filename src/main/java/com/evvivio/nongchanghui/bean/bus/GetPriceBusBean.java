package com.evvivio.nongchanghui.bean.bus;

/**
 * Asks the offering list to load the price at a list position; type 1 comes from the row button,
 * 2 from a tap on the row.
 */
public class GetPriceBusBean {
    private final int position;
    private final int type;

    public GetPriceBusBean(int position, int type) {
        this.position = position;
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }
}
