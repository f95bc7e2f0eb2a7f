/*
 * Keeps a type and an is_status int in a lazily created shared instance, which callers fill and
 * read through chained setters, for example getInstance().setType(1).setIs_status(0).
 */
package com.evvivio.nongchanghui.bean.bus;

public class UpdateNumberBusBean {
    private static UpdateNumberBusBean updateNumberBusBean;

    public static UpdateNumberBusBean getInstance(){
        if (updateNumberBusBean==null){
            updateNumberBusBean=new UpdateNumberBusBean();
        }
        return updateNumberBusBean;
    }

    private int type;
    private int is_status;

    public int getType() {
        return type;
    }

    /**
     * Stores the value on this object but returns the shared instance, which is this object only
     * when it came from getInstance.
     */
    public UpdateNumberBusBean setType(int type) {
        this.type = type;
        return updateNumberBusBean;
    }

    public int getIs_status() {
        return is_status;
    }

    public UpdateNumberBusBean setIs_status(int is_status) {
        this.is_status = is_status;
        return updateNumberBusBean;
    }
}
