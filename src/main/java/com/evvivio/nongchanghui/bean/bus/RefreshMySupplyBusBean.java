/*
 * An empty class whose instances hold no state of their own.
 */
package com.evvivio.nongchanghui.bean.bus;

public class RefreshMySupplyBusBean {
}
