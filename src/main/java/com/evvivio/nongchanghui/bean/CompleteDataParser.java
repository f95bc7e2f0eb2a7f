package com.evvivio.nongchanghui.bean;

import com.evvivio.nongchanghui.network.BaseParser;

import org.json.JSONObject;

/**
 * Turns reply text into a BaseResponse. A one-key object sets only error, and any other object
 * must carry code, msg and data. Invalid JSON or a missing key is caught, printed and turned into
 * a null result.
 */
public class CompleteDataParser extends BaseParser<BaseResponse> {
    @Override
    public BaseResponse parse(String response) {
        BaseResponse baseResponse = null;
        try {
            baseResponse = new BaseResponse();
            JSONObject jsonObject = new JSONObject(response);
            // {"error":"x"} gives error "x" with code, msg and data left null.
            if (jsonObject.length() == 1) {
                baseResponse.error = jsonObject.getString("error");
            } else {
                baseResponse.code = jsonObject.getString("code");
                baseResponse.msg = jsonObject.getString("msg");
                baseResponse.data = jsonObject.getString("data");
            }


        } catch (Exception e) {
            e.printStackTrace();
            baseResponse = null;
        }

        return baseResponse;
    }
}
