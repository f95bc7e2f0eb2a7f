/*
 * Response whose data is a single int, which is 0 if never set.
 */
package com.evvivio.nongchanghui.bean;

public class NumberResponse extends NCHResponse{

	public String code;
	public int data;
	public String msg;

}
