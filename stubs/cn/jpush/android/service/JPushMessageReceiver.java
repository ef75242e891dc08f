/*
 * Stand-in for JPush's receiver base class. It is a plain BroadcastReceiver: a subclass declared
 * in the manifest with an intent filter for the three actions below gets the broadcasts and
 * onReceive dispatches them to the overridable callbacks. Whoever plays the push service sends
 * (with Intent.setPackage(<app package>)):
 *   ACTION_MESSAGE              extras "message" (String), "extra" (JSON String)      -> onMessage
 *   ACTION_NOTIFICATION_OPENED  extras "title", "content", "extras" (JSON String)     -> onNotifyMessageOpened
 *   ACTION_ALIAS_RESULT         extras "sequence" (int), "alias", "error_code" (int)  -> onAliasOperatorResult
 * (JPushInterface.setAlias sends the last one itself.) Messages and opened notifications are
 * dropped after JPushInterface.stopPush until the next JPushInterface.init.
 * e.g. adb shell am broadcast -a cn.jpush.android.stub.MESSAGE -p <package> --es extra '{"msg_id":41}'
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_MESSAGE = "cn.jpush.android.stub.MESSAGE";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.stub.NOTIFICATION_OPENED";
    public static final String ACTION_ALIAS_RESULT = "cn.jpush.android.stub.ALIAS_RESULT";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_EXTRA = "extra";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_EXTRAS = "extras";
    public static final String EXTRA_SEQUENCE = "sequence";
    public static final String EXTRA_ALIAS = "alias";
    public static final String EXTRA_ERROR_CODE = "error_code";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_ALIAS_RESULT.equals(action)) {
            onAliasOperatorResult(context, new JPushMessage(intent.getIntExtra(EXTRA_SEQUENCE, 0),
                    intent.getStringExtra(EXTRA_ALIAS), intent.getIntExtra(EXTRA_ERROR_CODE, 0)));
            return;
        }
        if (JPushInterface.prefs(context).getBoolean(JPushInterface.KEY_STOPPED, false)) {
            return;
        }
        if (ACTION_MESSAGE.equals(action)) {
            CustomMessage message = new CustomMessage();
            message.message = intent.getStringExtra(EXTRA_MESSAGE);
            message.extra = intent.getStringExtra(EXTRA_EXTRA);
            onMessage(context, message);
        } else if (ACTION_NOTIFICATION_OPENED.equals(action)) {
            NotificationMessage message = new NotificationMessage();
            message.notificationTitle = intent.getStringExtra(EXTRA_TITLE);
            message.notificationContent = intent.getStringExtra(EXTRA_CONTENT);
            message.notificationExtras = intent.getStringExtra(EXTRA_EXTRAS);
            onNotifyMessageOpened(context, message);
        }
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
