/*
 * Built with either isFinishAll or flag; whichever field is not given keeps its default, false or
 * 0.
 */
package com.evvivio.nongchanghui.bean.bus;

public class FinishBusBean {
    public boolean isFinishAll;
    public int flag;

    public FinishBusBean(boolean isFinishAll) {
        this.isFinishAll = isFinishAll;
    }

    public FinishBusBean() {
    }

    public FinishBusBean(int flag) {
        this.flag = flag;
    }
}
