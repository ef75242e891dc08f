/*
 * Hosts an EaseChatFragment for the user given in the "userId" extra, showing the "title_key"
 * extra as its title. onCreate reads both extras, passes all extras to the fragment, adds the
 * fragment and requests storage and camera permissions. If the title equals the user id, onCreate
 * replaces it with the nickname from EaseUserUtils. onStart shows that title and registers the
 * activity with EaseUI, and onStop unregisters it. A new intent for a different user finishes this
 * screen and starts again from that intent.
 */
package com.norrorel.modulemain.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.en.libcommon.ARouterUrl;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.norrorel.modulemain.R;

/**
 * 聊天界面
 */
@Route(path = "/main/ChatActivity", extras = ARouterUrl.NEED_LOGIN)
public class ChatActivity extends EaseBaseActivity{

    /**
     * Set in onCreate and cleared in onDestroy. Example: if instance A is created and then B, the
     * field points to B, but A's later onDestroy still sets it to null.
     */
    public static ChatActivity activityInstance;
    private EaseChatFragment chatFragment;

    public static final String TITLE_KEY = "title_key";

    String toChatUsername;

    String nickName;


    /**
     * Stores userId under the key "userId" and title under TITLE_KEY, the two extras that onCreate
     * reads back.
     */
    public static void start(Context context, String userId, String title) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra(TITLE_KEY, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        activityInstance = this;
        //传入参数 userId 是用户id，title_key 是昵称
        toChatUsername = getIntent().getExtras().getString("userId");
        nickName = getIntent().getStringExtra(TITLE_KEY);
        chatFragment = new EaseChatFragment();
        // The fragment receives every extra as its arguments, including the user id and the title.
        chatFragment.setArguments(getIntent().getExtras());

        BarUtils.setStatusBarLightMode(this, true);
        findViewById(R.id.rl_del_bar).setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, chatFragment).commit();
        // Runs after the fragment transaction is committed; if the permissions are denied, the
        // activity finishes.
        checkPermission();

        // Example: start(ctx, "u1", "u1") makes the title equal to the id, so the stored
        // EaseUser's nickname replaces it. If no EaseUser is found, the id stays as the title.
        if (TextUtils.equals(nickName, toChatUsername)) {
            EaseUser easeUser = EaseUserUtils.getUserInfo(toChatUsername);
            if (easeUser != null) {
                nickName = easeUser.getNickname();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs after onCreate, so the title shown is the nickname resolved there.
        chatFragment.setTitle(nickName);
        // Paired with popActivity in onStop, so EaseUI holds this activity only between onStart
        // and onStop.
        EaseUI.getInstance().pushActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityInstance = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        String stringExtra = intent.getStringExtra("userId");
        // Same user: the default handling runs. Different user: this screen finishes and the new
        // intent is started, so the next onCreate reads that intent's extras.
        if (toChatUsername.equals(stringExtra)) {
            super.onNewIntent(intent);
        }else{
            finish();
            startActivity(intent);
        }

    }

    @Override
    public void onBackPressed() {
        // Back handling goes entirely to the fragment; super.onBackPressed is not called here.
        chatFragment.onBackPressed();
    }

    /**
     * Returns the id read from the "userId" extra in onCreate; it is null before onCreate runs.
     */
    public String getToChatUsername() {
        return toChatUsername;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Undoes the pushActivity made in onStart.
        EaseUI.getInstance().popActivity(this);
    }

    private void checkPermission() {
        PermissionUtils.permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE")
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.showShort("权限被拒绝，无法使用该功能");
                        // A denial shows a short toast and then ends the chat screen.
                        finish();
                    }
                })
                .rationale((activity, shouldRequest) -> shouldRequest.again(true))
                .request();
    }
}
