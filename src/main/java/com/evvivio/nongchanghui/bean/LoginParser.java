/*
 * Turns a login reply text into a LoginResponse. A one-key object sets only error, and otherwise
 * code and msg are required. For code "0" the data text is kept and parsed into a LoginBean. Any
 * exception yields null.
 */
package com.evvivio.nongchanghui.bean;

import com.evvivio.nongchanghui.network.BaseParser;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class LoginParser extends BaseParser<LoginResponse> {
    @Override
    public LoginResponse parse(String response) {
        gson = new Gson();
        LoginResponse loginResponse = null;
        try {
            loginResponse = new LoginResponse();
            JSONObject jsonObject = new JSONObject(response);

            if (jsonObject.length() == 1) {
                loginResponse.error = jsonObject.getString("error");
            } else {
                loginResponse.code = jsonObject.getString("code");
                loginResponse.msg = jsonObject.getString("msg");

                // Non-zero codes leave data and bean null, with msg carrying the server's text.
                if ("0".equals(loginResponse.code)) {
                    loginResponse.data = jsonObject.getString("data");

                    // Gson maps data keys onto LoginBean fields by name through the TypeToken
                    // type. Malformed data throws into the catch and nulls the whole result.
                    loginResponse.bean = gson.fromJson(loginResponse.data, new TypeToken<LoginBean>() {
                    }.getType());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            loginResponse = null;
        }

        return loginResponse;
    }

}
