/*
 * Adds the parsed bean; toString prints only bean, not the inherited fields.
 */
package com.evvivio.nongchanghui.bean;

/**
 * 用户注册后返回的实体类
 */

public class RegisteredResponse extends BaseResponse{
	
	public RegisteredBean bean;

	@Override
	public String toString() {
		return "RegisteredResponse{bean=" + bean + "}";
	}
	

}
