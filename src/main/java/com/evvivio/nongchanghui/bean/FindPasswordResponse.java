/*
 * BaseResponse plus a FindPasswordBean that FindPasswordParser sets when code is "0".
 */
package com.evvivio.nongchanghui.bean;

public class FindPasswordResponse extends BaseResponse {

    public FindPasswordBean bean;

}
