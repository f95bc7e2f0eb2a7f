/*
 * Uploads a profile picture by handing the path to UploadUtils.uploadSingle with the header-image
 * endpoint, so it inherits that method's blocking network call and its null result on failure.
 */
package com.evvivio.nongchanghui.utils;

/**
 * 头像上传
 */
public class PhotoloadUtils {

    /** 头像上传接口（相对服务器地址） */
    public static final String HEADER_UPLOAD_PATH = "user/androidUploadHeaderImg";

    /**
     * 上传一张头像，返回服务器给的地址；失败返回 null。要在子线程调用。
     */
    public static String uploadSingle(String path) {
        return UploadUtils.uploadSingle(path, HEADER_UPLOAD_PATH);
    }
}
