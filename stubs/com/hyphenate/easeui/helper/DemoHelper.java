/*
 * Stand-in for the chat helper that sits on top of the chat client: init prepares the local
 * client (and loads the conversations of a user still signed in), sign-in state and logout go
 * to EMClient, and the contacts (user name -> EaseUser) are kept in memory.
 */
package com.hyphenate.easeui.helper;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DemoHelper {
    private static final DemoHelper INSTANCE = new DemoHelper();

    private final UserProfileManager userProfileManager = new UserProfileManager();
    private final Map<String, EaseUser> contacts = new HashMap<>();
    private OnUserException onUserException;
    private String currentUserName;

    public static DemoHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean debug) {
        EMClient.getInstance().init(context);
        if (isLoggedIn()) {
            EMClient.getInstance().chatManager().loadAllConversations();
        }
    }

    public void setOnUserException(OnUserException listener) {
        onUserException = listener;
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().getCurrentUser() != null;
    }

    public void logout(boolean unbindDeviceToken, EMCallBack callBack) {
        currentUserName = null;
        EMClient.getInstance().logout(unbindDeviceToken, callBack);
    }

    public UserProfileManager getUserProfileManager() {
        return userProfileManager;
    }

    public String getCurrentUserName() {
        return currentUserName;
    }

    public void setCurrentUserName(String name) {
        currentUserName = name;
    }

    public synchronized void saveContact(EaseUser user) {
        contacts.put(user.getUsername(), user);
    }

    public synchronized Map<String, EaseUser> getContactList() {
        return new HashMap<>(contacts);
    }

    public synchronized void updateContactList(List<EaseUser> users) {
        for (EaseUser user : users) {
            contacts.put(user.getUsername(), user);
        }
    }
}
