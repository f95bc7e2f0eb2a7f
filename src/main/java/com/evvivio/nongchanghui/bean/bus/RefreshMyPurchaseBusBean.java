/*
 * Carries no data; only its type distinguishes it from others.
 */
package com.evvivio.nongchanghui.bean.bus;

public class RefreshMyPurchaseBusBean {
}
