/*
 * Parses a registration reply: an object with one key fills error; otherwise code and msg are
 * read, and only when code is "0" is data read and turned into a RegisteredBean by Gson. Any
 * exception makes it return null.
 */
package com.evvivio.nongchanghui.bean;

import com.evvivio.nongchanghui.network.BaseParser;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.lang.reflect.Type;

public class RegisterCountParser extends BaseParser<RegisteredResponse> {

	@Override
	public RegisteredResponse parse(String response) {
		// Assigns a new Gson to the inherited field on every call.
		gson=new Gson();
		RegisteredResponse baseResponse = null;
		try {
			baseResponse = new RegisteredResponse();
			JSONObject object = new JSONObject(response);
			if (object.length() == 1) {
				baseResponse.error = object.getString("error");
			} else {
				baseResponse.code = object.getString("code");
				baseResponse.msg = object.getString("msg");
				if("0".equals(baseResponse.code)){
					baseResponse.data = object.getString("data");
					Type type = new TypeToken<RegisteredBean>(){}.getType();
					baseResponse.bean=(RegisteredBean) gson.fromJson(baseResponse.data, type);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
			baseResponse = null;
		}

		return baseResponse;
		
		
	}

}
