package com.evvivio.nongchanghui.bean.bus;

/**
 * Tap on the company certification forms: 1 to 4 pick a photo slot, 5 submits the single
 * licence, 6 submits the three licences.
 */
public class CompanyCerBusBean {
    private final int type;

    public CompanyCerBusBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
