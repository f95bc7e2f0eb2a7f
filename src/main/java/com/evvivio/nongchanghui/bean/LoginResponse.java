/*
 * BaseResponse plus the LoginBean parsed from data; toString shows only the bean.
 */
package com.evvivio.nongchanghui.bean;

public class LoginResponse extends BaseResponse {

    public LoginBean bean;

    @Override
    public String toString() {
        return "LoginResponse{" +
                "bean=" + bean +
                '}';
    }
}
