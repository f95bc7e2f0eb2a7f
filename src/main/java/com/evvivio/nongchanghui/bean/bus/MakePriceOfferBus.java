/*
 * Declares no members; the class itself is all it conveys.
 */
package com.evvivio.nongchanghui.bean.bus;

public class MakePriceOfferBus {
}
