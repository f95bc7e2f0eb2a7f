/*
 * Holds the uid; toString prints, for example, RegisteredBean{uid=42}.
 */
package com.evvivio.nongchanghui.bean;

import java.io.Serializable;

public class RegisteredBean implements Serializable{
	
	public int uid;

	@Override
	public String toString() {
		return "RegisteredBean{uid=" + uid + "}";
	}
	
}
