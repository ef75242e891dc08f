/*
 * Stand-in for the JPush push client entry point. There is no push server here: init and
 * setDebugMode only record state, setAlias keeps the alias in the app's SharedPreferences file
 * "jpush_local" and reports the result to the app's JPushMessageReceiver through a local
 * broadcast (see JPushMessageReceiver for the actions and extras), stopPush stops delivery of
 * messages to the receiver until the next init. Notifications are never posted by this
 * stand-in, so the clear calls have nothing to remove.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushInterface {
    static final String PREFS = "jpush_local";
    static final String KEY_ALIAS = "alias";
    public static final String KEY_STOPPED = "stopped";

    public static void setDebugMode(boolean debug) {
        // nothing to log here
    }

    public static void init(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, false).apply();
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString(KEY_ALIAS, alias).apply();
        Intent intent = new Intent(JPushMessageReceiver.ACTION_ALIAS_RESULT);
        intent.setPackage(context.getPackageName());
        intent.putExtra(JPushMessageReceiver.EXTRA_SEQUENCE, sequence);
        intent.putExtra(JPushMessageReceiver.EXTRA_ALIAS, alias);
        intent.putExtra(JPushMessageReceiver.EXTRA_ERROR_CODE, 0);
        context.sendBroadcast(intent);
    }

    public static void clearLocalNotifications(Context context) {
    }

    public static void clearAllNotifications(Context context) {
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, true).apply();
    }

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
