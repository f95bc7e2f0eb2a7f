/*
 * Turns reply text into a BaseResponse. A one-key object sets only error, and any other object
 * must carry code, msg and data; any failure yields null.
 */
package com.evvivio.nongchanghui.bean;

import com.evvivio.nongchanghui.network.BaseParser;

import org.json.JSONObject;

public class ChangePasswordParser extends BaseParser<BaseResponse> {
    @Override
    public BaseResponse parse(String response) {
        BaseResponse baseResponse = null;
        try {
            baseResponse = new BaseResponse();
            JSONObject jsonObject = new JSONObject(response);
            // Exactly one key is read as an error reply, so {"error":"x"} gives error "x". A
            // single key with another name makes getString throw.
            if (jsonObject.length() == 1) {
                baseResponse.error = jsonObject.getString("error");
            } else {
                baseResponse.code = jsonObject.getString("code");
                baseResponse.msg = jsonObject.getString("msg");
                baseResponse.data = jsonObject.getString("data");
            }

        } catch (Exception e) {
            // Invalid JSON or a missing key lands here, so callers get null, never a partly filled
            // object.
            e.printStackTrace();
            baseResponse = null;
        }

        return baseResponse;
    }
}
