/*
 * Stand-in for ShareSDK (cn.sharesdk.framework), written for this app.
 */
package cn.sharesdk.framework;

/**
 * 授权后平台上的用户信息.
 */
public class PlatformDb {

    private String userId;
    private String userName;

    PlatformDb() {
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    void setUser(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }
}
