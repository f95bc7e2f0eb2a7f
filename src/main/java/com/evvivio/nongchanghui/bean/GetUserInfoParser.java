/*
 * Turns reply text into a GetUserInfoResponse. A one-key object sets only error, and otherwise
 * code and msg are required. For code "0" the data text is kept and parsed into a GetUserInfoBean.
 * Invalid JSON or a missing key prints the stack trace and yields null.
 */
package com.evvivio.nongchanghui.bean;

import com.evvivio.nongchanghui.network.BaseParser;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class GetUserInfoParser extends BaseParser<GetUserInfoResponse> {
    @Override
    public GetUserInfoResponse parse(String response) {
        gson = new Gson();
        GetUserInfoResponse getUserInfoResponse = null;
        try {
            getUserInfoResponse = new GetUserInfoResponse();
            JSONObject jsonObject = new JSONObject(response);

            if (jsonObject.length() == 1) {
                getUserInfoResponse.error = jsonObject.getString("error");
            } else {
                getUserInfoResponse.code = jsonObject.getString("code");
                getUserInfoResponse.msg = jsonObject.getString("msg");

                // Non-zero codes leave data and bean null, so callers must check code before using
                // bean.
                if ("0".equals(getUserInfoResponse.code)) {
                    getUserInfoResponse.data = jsonObject.getString("data");

                    // Gson builds the bean from the data text by field name. Malformed data throws
                    // into the catch, nulling the whole result.
                    getUserInfoResponse.bean = gson.fromJson(getUserInfoResponse.data, new TypeToken<GetUserInfoBean>() {
                    }.getType());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            getUserInfoResponse = null;
        }

        return getUserInfoResponse;
    }

}
