/*
 * Declares the push message permission name as a constant string.
 */
package com.evvivio.nongchanghui;

/**
 * JPush消息广播权限
 */
public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.evvivio.nongchanghui.permission.JPUSH_MESSAGE";
    }
}
