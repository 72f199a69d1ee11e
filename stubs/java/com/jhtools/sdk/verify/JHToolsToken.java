/*
 * Stand-in for the JHTools channel SDK's login token: the account the stand-in platform signed in.
 */
package com.jhtools.sdk.verify;

public class JHToolsToken {

    private final int userId;
    private final int appId;
    private final int channelID;
    private final String channelUserID;
    private final String channelUserName;
    private final String channelUserNick;
    private final long createTime;
    private final long lastLoginTime;
    private final String token;

    public JHToolsToken(int userId, int appId, int channelID, String channelUserID, String channelUserName,
                        String channelUserNick, long createTime, long lastLoginTime, String token) {
        this.userId = userId;
        this.appId = appId;
        this.channelID = channelID;
        this.channelUserID = channelUserID;
        this.channelUserName = channelUserName;
        this.channelUserNick = channelUserNick;
        this.createTime = createTime;
        this.lastLoginTime = lastLoginTime;
        this.token = token;
    }

    public int getUserId() {
        return userId;
    }

    public int getAppId() {
        return appId;
    }

    public int getChannelID() {
        return channelID;
    }

    public String getChannelUserID() {
        return channelUserID;
    }

    public String getChannelUserName() {
        return channelUserName;
    }

    public String getChannelUserNick() {
        return channelUserNick;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public String getName() {
        return channelUserName;
    }

    public String getToken() {
        return token;
    }
}
