/*
 * BaseResponse plus the GetVcodeBean parsed from data. toString prints only that bean, under the
 * label data.
 */
package com.evvivio.nongchanghui.bean;

public class GetPhoneVcodeResponse extends BaseResponse {


    public GetVcodeBean bean ;

    @Override
    public String toString() {
        return "GetPhoneVcodeResponse{" +

                "data='" + bean + '\'' +
                '}';
    }
}
