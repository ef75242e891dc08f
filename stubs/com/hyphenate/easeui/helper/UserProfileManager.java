/* Stand-in for the chat helper's profile of the signed-in user: nickname and avatar URL. */
package com.hyphenate.easeui.helper;

public class UserProfileManager {
    private String currentUserNick;
    private String currentUserAvatar;

    public String getCurrentUserNick() {
        return currentUserNick;
    }

    public void setCurrentUserNick(String nick) {
        currentUserNick = nick;
    }

    public String getCurrentUserAvatar() {
        return currentUserAvatar;
    }

    public void setCurrentUserAvatar(String avatar) {
        currentUserAvatar = avatar;
    }
}
