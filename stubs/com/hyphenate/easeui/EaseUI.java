/*
 * Stand-in for the EaseUI chat UI kit's entry point: avatar options and the stack of chat
 * activities in the foreground (pushed in onStart, popped in onStop).
 */
package com.hyphenate.easeui;

import android.app.Activity;

import com.hyphenate.easeui.domain.EaseAvatarOptions;

import java.util.ArrayList;
import java.util.List;

public class EaseUI {
    private static final EaseUI INSTANCE = new EaseUI();

    private final EaseAvatarOptions avatarOptions = new EaseAvatarOptions();
    private final List<Activity> activities = new ArrayList<>();

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    public EaseAvatarOptions getAvatarOptions() {
        return avatarOptions;
    }

    public synchronized void pushActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(0, activity);
        }
    }

    public synchronized void popActivity(Activity activity) {
        activities.remove(activity);
    }
}
