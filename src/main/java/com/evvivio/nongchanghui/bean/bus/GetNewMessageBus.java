/*
 * An empty type; an instance holds nothing beyond its class.
 */
package com.evvivio.nongchanghui.bean.bus;

public class GetNewMessageBus {
}
