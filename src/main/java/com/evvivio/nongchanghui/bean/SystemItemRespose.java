/*
 * Response with a string code, data and msg, and no nested object.
 */
package com.evvivio.nongchanghui.bean;

public class SystemItemRespose extends NCHResponse{
	public String code;
	public String data;
	public String msg;

}
