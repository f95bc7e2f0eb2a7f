/*
 * Reply whose data is a single int, not text, extending NCHResponse.
 */
package com.evvivio.nongchanghui.bean;

public class GetSystemNumberResponse extends NCHResponse {
    public String code;
    public String msg;
    public int data;
}
