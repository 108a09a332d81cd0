// Stand-in for ShareSDK's PlatformDb: the signed-in user of one platform.
package cn.sharesdk.framework;

/**
 * Only the id, name and icon are kept here. ShareSDK's PlatformDb also keeps tokens.
 */
public class PlatformDb {

    private String userId;
    private String userName;
    private String userIcon;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    void set(String userId, String userName, String userIcon) {
        this.userId = userId;
        this.userName = userName;
        this.userIcon = userIcon;
    }

    void clear() {
        set(null, null, null);
    }
}
