/*
 * Has no fields or methods, so its type is its only information.
 */
package com.evvivio.nongchanghui.bean.bus;

public class FinishCerBusBean {
}
