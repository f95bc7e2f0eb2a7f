/*
 * Turns a JSON reply into a CommonResponse: an object with one key fills error, and any other
 * object fills code and msg; invalid JSON or a missing key returns null.
 */
package com.evvivio.nongchanghui.bean;

import com.evvivio.nongchanghui.network.BaseParser;

import org.json.JSONObject;

public class NewCommonParser extends BaseParser<CommonResponse> {

	@Override
	public CommonResponse parse(String response) {
		CommonResponse bean = null;
		try {
			bean = new CommonResponse();
			JSONObject object = new JSONObject(response);
			if (object.length()==1) {
				bean.error = object.getString("error");
			}else{
				bean.code = object.getString("code");
				bean.msg = object.getString("msg");
			}
		} catch (Exception e) {
			e.printStackTrace();
			bean = null;
		}
		return bean;
	}

}
