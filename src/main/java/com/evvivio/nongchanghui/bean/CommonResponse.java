/*
 * A BaseResponse with no fields of its own, only a fixed serialVersionUID.
 */
package com.evvivio.nongchanghui.bean;

public class CommonResponse extends BaseResponse {

    private static final long serialVersionUID = 3288082616393962173L;

}
