/*
 * Empty class with no fields or methods.
 */
package com.evvivio.nongchanghui.bean;

public class GoodimgBean {
}
