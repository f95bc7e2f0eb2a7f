/*
 * Holds no fields or methods; only the class identity matters.
 */
package com.evvivio.nongchanghui.bean.bus;

public class RefreshPostBus {
}
