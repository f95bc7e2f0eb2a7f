/*
 * Empty class with no fields or methods of its own.
 */
package com.evvivio.nongchanghui.bean;

public class NewNotifacationBus {
}
