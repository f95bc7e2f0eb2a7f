/*
 * Response whose data is plain text rather than an object.
 */
package com.evvivio.nongchanghui.bean;

public class PurchseDelectResponse extends NCHResponse{
	public String code;
	public String data;
	public String msg;

}
