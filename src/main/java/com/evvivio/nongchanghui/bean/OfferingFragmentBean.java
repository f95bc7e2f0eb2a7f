/*
 * Response listing offer items; each DataBean pairs priceid with purchaseid and holds the goods,
 * quantity, place, deadline, status, price_count and remaining time as plain fields.
 */
package com.evvivio.nongchanghui.bean;

import java.util.List;

public class OfferingFragmentBean extends NCHResponse{

	public String code;
	public String msg;
	public List<DataBean> data;

	public static class DataBean {

		public String priceid;
		public String purchaseid;
		public String goodsname;
		public String count;
		public String unit;
		public String rule;
		public String address;
		public String endtime;
		public String status;
		public int price_count;
		public int left_time;
		public String imgurl;
	}
}
