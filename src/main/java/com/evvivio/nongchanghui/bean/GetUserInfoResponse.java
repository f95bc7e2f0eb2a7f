/*
 * BaseResponse plus the GetUserInfoBean that GetUserInfoParser sets for code "0".
 */
package com.evvivio.nongchanghui.bean;

public class GetUserInfoResponse extends BaseResponse {
    public GetUserInfoBean bean;

}
