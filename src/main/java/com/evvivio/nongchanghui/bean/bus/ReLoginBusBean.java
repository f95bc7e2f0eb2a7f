/*
 * getInstance creates one stateless instance on its first call and returns that same object on
 * every later call.
 */
package com.evvivio.nongchanghui.bean.bus;

public class ReLoginBusBean {

    private static ReLoginBusBean updateNumberBusBean;

    public static ReLoginBusBean getInstance(){
        if (updateNumberBusBean==null){
            updateNumberBusBean=new ReLoginBusBean();
        }
        return updateNumberBusBean;
    }
}
