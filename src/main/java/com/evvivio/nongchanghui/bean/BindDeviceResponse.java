/*
 * Reply shape with string code, msg and data fields, on top of NCHResponse.
 */
package com.evvivio.nongchanghui.bean;

public class BindDeviceResponse extends NCHResponse {

  public String code;
  public String msg;
  public String data;

}
