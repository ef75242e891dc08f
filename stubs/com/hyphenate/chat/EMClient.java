/*
 * Stand-in for the Hyphenate chat client (the chat servers and the SDK's native code are not
 * here). Sign-in is local: login accepts any non-empty user name and password and makes that
 * user the current user; logout clears it. The current user is kept in the SharedPreferences
 * file "hyphenate_local" once init(Context) has been called (DemoHelper.init does), so a
 * session survives a restart. Results go to the EMCallBack at once, on the caller's thread.
 */
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.EMCallBack;

public class EMClient {
    /** This stand-in's error code for an empty user name or password. */
    public static final int ERROR_INVALID_USER = 101;

    private static final EMClient INSTANCE = new EMClient();
    private static final String PREFS = "hyphenate_local";
    private static final String KEY_USER = "current_user";

    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();
    private Context context;
    private String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        this.context = context.getApplicationContext();
        currentUser = prefs().getString(KEY_USER, null);
    }

    public void login(String userName, String password, EMCallBack callBack) {
        if (userName == null || userName.isEmpty() || password == null || password.isEmpty()) {
            callBack.onError(ERROR_INVALID_USER, "user name or password is empty");
            return;
        }
        setCurrentUser(userName);
        chatManager.clear();
        callBack.onSuccess();
    }

    public void logout(boolean unbindToken, EMCallBack callBack) {
        setCurrentUser(null);
        chatManager.clear();
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    /** The app's SharedPreferences file for the local chat state, or null before init. */
    synchronized SharedPreferences prefs() {
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private synchronized void setCurrentUser(String user) {
        currentUser = user;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(KEY_USER, user).apply();
        }
    }
}
