/*
 * BaseResponse with no added fields, used as the result type of LoginOutParser.
 */
package com.evvivio.nongchanghui.bean;

public class LoginOutResponse extends BaseResponse {
}
