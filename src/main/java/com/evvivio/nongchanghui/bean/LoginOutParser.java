/*
 * Turns a logout reply text into a LoginOutResponse. A one-key object sets only error, and
 * otherwise code and msg are read while data is never looked at. Invalid JSON or a missing key
 * prints the stack trace and yields null.
 */
package com.evvivio.nongchanghui.bean;

import com.evvivio.nongchanghui.network.BaseParser;
import com.google.gson.Gson;

import org.json.JSONObject;

public class LoginOutParser extends BaseParser<LoginOutResponse> {
    @Override
    public LoginOutResponse parse(String response) {
        gson = new Gson();
        LoginOutResponse loginOutResponse = null;
        try {
            loginOutResponse = new LoginOutResponse();
            JSONObject jsonObject = new JSONObject(response);

            // {"error":"x"} gives error "x", while a lone key of another name makes getString
            // throw.
            if (jsonObject.length() == 1) {
                loginOutResponse.error = jsonObject.getString("error");
            } else {
                loginOutResponse.code = jsonObject.getString("code");
                loginOutResponse.msg = jsonObject.getString("msg");
            }
        } catch (Exception e) {
            e.printStackTrace();
            loginOutResponse = null;
        }

        return loginOutResponse;
    }

}
