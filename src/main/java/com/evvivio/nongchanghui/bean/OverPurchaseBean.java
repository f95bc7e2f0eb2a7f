/*
 * Single-object response; goodsimg and other_content are typed Object, so callers must check the
 * runtime type before using them.
 */
package com.evvivio.nongchanghui.bean;

public class OverPurchaseBean extends NCHResponse{

	public String code;
	public DataBean data;
	public String msg;

	public static class DataBean {

		public String goodsname;
		public String count;
		public String unit;
		public String rule;
		public String address;
		public String status;
		public Object goodsimg;
		public Object other_content;
	}
}
