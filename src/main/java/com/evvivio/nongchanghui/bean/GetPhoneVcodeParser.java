/*
 * Turns reply text into a GetPhoneVcodeResponse. A one-key object sets only error, and otherwise
 * code and msg are required. For code "0" the data text is kept and also parsed into a
 * GetVcodeBean. Any failure along the way yields null.
 */
package com.evvivio.nongchanghui.bean;

import com.evvivio.nongchanghui.network.BaseParser;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class GetPhoneVcodeParser extends BaseParser<GetPhoneVcodeResponse> {
    @Override
    public GetPhoneVcodeResponse parse(String response) {
        gson = new Gson();
        GetPhoneVcodeResponse getPhoneVcodeResponse = null;
        try {
            getPhoneVcodeResponse = new GetPhoneVcodeResponse();
            JSONObject jsonObject = new JSONObject(response);

            if (jsonObject.length() == 1) {
                getPhoneVcodeResponse.error = jsonObject.getString("error");
            } else {
                getPhoneVcodeResponse.code = jsonObject.getString("code");
                getPhoneVcodeResponse.msg = jsonObject.getString("msg");

                if ("0".equals(getPhoneVcodeResponse.code)) {
                    getPhoneVcodeResponse.data = jsonObject.getString("data");

                    // Gson reads the data text as a GetVcodeBean, and the anonymous TypeToken
                    // subclass carries that target type. Malformed data throws into the catch
                    // below, which nulls the whole result.
                    getPhoneVcodeResponse.bean = gson.fromJson(getPhoneVcodeResponse.data, new TypeToken<GetVcodeBean>() {
                    }.getType());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            getPhoneVcodeResponse = null;
        }

        return getPhoneVcodeResponse;
    }

}
