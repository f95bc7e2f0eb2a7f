/*
 * Keeps device, network, app and screen details in static fields, so the whole program shares one
 * copy of them, and toString prints that copy as one line.
 */
package com.evvivio.nongchanghui.config;

import java.io.Serializable;

public class AppInfo implements Serializable
{
	/**
	 * All fields are static, so serializing an instance writes none of these values.
	 */
	private static final long serialVersionUID = 1641699671621133067L;

	public static String IMSI;    			// SIM卡的IMSI
    public static String IMEI; 				// 手机串号
    public static String ICCID; 			// SIM卡卡号
    public static String mobileType; 		// 手机类型
    public static String mac; 				// 手机网卡地址
    public static String mobileSystem; 		// 手机系统
    public static String ip; 				// 手机的ip
    public static String tel; 				// 手机上面的电话号码
    public static String InternetType; 		// 网络连接方式

    public static String appName; 			// APP名称
    public static String appVersion; 		// APP版本号
    public static String appChannel; 		// 渠道编号
    public static String appChannelName; 	// 渠道名称
    public static String appOpenTime; 		// 启动APP的时间
    public static String oldAppOpenTime;
    /**
     * Screen width and height stay 0 until something assigns them.
     */
    public static int screenWidth=0; 		// 屏幕宽度
    public static int screenHeight=0; 	    // 屏幕高度
    public static float screenDensity; 	    // 屏幕密度
    public static int screenDensityDpi; 	// 屏幕密度（dpi）

	/**
	 * Lists every static field except appChannelName in one bracketed string.
	 */
	@Override
	public  String toString()
	{
		return "AppInfo=["+ "IMSI="+IMSI+ ",IMEI="+IMEI+ ",ICCID="+ICCID
			+ ",mobileType="+mobileType+ ",mac="+mac+ ",mobileSystem="+mobileSystem
			+ ",ip="+ip +",tel="+tel +",InternetType="+InternetType
			+ ",appName="+appName +",appVersion="+appVersion +",appChannel="+appChannel +",appOpenTime="+ appOpenTime
			+ ",screenWidth="+screenWidth +",screenHeight="+screenHeight +".screenDensity="+screenDensity+",screenDensityDpi="+screenDensityDpi
		        + "，oldAppOpenTime="+oldAppOpenTime + "]";
	}

}
