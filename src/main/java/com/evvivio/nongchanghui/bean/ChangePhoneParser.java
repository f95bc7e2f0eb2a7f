/*
 * Turns reply text into a BaseResponse. A one-key object sets only error, and otherwise code and
 * msg are required. Data is read only for success code "0", and any failure yields null.
 */
package com.evvivio.nongchanghui.bean;

import com.evvivio.nongchanghui.network.BaseParser;

import org.json.JSONObject;

public class ChangePhoneParser extends BaseParser<BaseResponse> {
    @Override
    public BaseResponse parse(String response) {
        BaseResponse baseResponse = null;
        try {
            baseResponse = new BaseResponse();
            JSONObject jsonObject = new JSONObject(response);

            if (jsonObject.length() == 1) {
                baseResponse.error = jsonObject.getString("error");
            } else {
                baseResponse.code = jsonObject.getString("code");
                baseResponse.msg = jsonObject.getString("msg");

                // code cannot be null here, since getString throws on a missing key. Other codes
                // may omit data, which then stays null.
                if (baseResponse.code.equals("0")) {
                    baseResponse.data = jsonObject.getString("data");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            baseResponse = null;
        }

        return baseResponse;
    }
}
