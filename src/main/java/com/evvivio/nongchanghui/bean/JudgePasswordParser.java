/*
 * Turns reply text into a BaseResponse. A one-key object sets only error, and otherwise code and
 * msg are required while data is optional. Invalid JSON or a missing code or msg is caught and
 * yields null.
 */
package com.evvivio.nongchanghui.bean;

import com.evvivio.nongchanghui.network.BaseParser;

import org.json.JSONObject;

public class JudgePasswordParser extends BaseParser<BaseResponse> {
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
                // The has check guards the read, so a reply without data keeps data null and does
                // not fail the whole parse.
                if (jsonObject.has("data")) {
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
