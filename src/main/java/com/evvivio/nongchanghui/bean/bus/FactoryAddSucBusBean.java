/*
 * Carries no fields or methods; only its type distinguishes it.
 */
package com.evvivio.nongchanghui.bean.bus;

public class FactoryAddSucBusBean {
}
