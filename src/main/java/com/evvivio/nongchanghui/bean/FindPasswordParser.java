/*
 * Turns reply text into a FindPasswordResponse. A one-key object sets only error, and otherwise
 * code and msg are required. For code "0" the data text is kept and bean is set. Invalid JSON or a
 * missing key prints the stack trace and makes the method return null.
 */
package com.evvivio.nongchanghui.bean;

import com.evvivio.nongchanghui.network.BaseParser;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class FindPasswordParser extends BaseParser<FindPasswordResponse> {
    @Override
    public FindPasswordResponse parse(String response) {
        // Replaces the gson field inherited from BaseParser with a new Gson on every call.
        gson = new Gson();
        FindPasswordResponse findPasswordResponse = null;
        try {
            findPasswordResponse = new FindPasswordResponse();
            JSONObject jsonObject = new JSONObject(response);

            if (jsonObject.length() == 1) {
                findPasswordResponse.error = jsonObject.getString("error");
            } else {
                findPasswordResponse.code = jsonObject.getString("code");
                findPasswordResponse.msg = jsonObject.getString("msg");

                // Any code other than "0" leaves data and bean null, while code and msg stay set
                // for the caller to read.
                if ("0".equals(findPasswordResponse.code)) {
                    // getString throws if data is absent, and a success reply without data then
                    // yields null overall.
                    findPasswordResponse.data = jsonObject.getString("data");
                    if (findPasswordResponse.data instanceof String) {
                        findPasswordResponse.bean = new FindPasswordBean();
                    } else {
                        findPasswordResponse.bean = gson.fromJson(findPasswordResponse.data, new TypeToken<FindPasswordBean>() {
                        }.getType());
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            findPasswordResponse = null;
        }

        return findPasswordResponse;
    }

}
