/*
 * Serializable class with no fields, so any instance carries no data.
 */
package com.evvivio.nongchanghui.bean;

import java.io.Serializable;

public class FindPasswordBean implements Serializable {

}
