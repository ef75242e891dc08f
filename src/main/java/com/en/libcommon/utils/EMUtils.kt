/*
 * Wraps the Hyphenate chat SDK for login, logout, opening a chat and refreshing contact profiles.
 * Before each login, loadEMUserInfo collects every loaded conversation ID and fetches profiles for
 * them from the app's HTTP API. It stores those profiles as EaseUser contacts in DemoHelper. After
 * a successful login the same refresh runs again, now with the logged-in user's conversations.
 * Callers receive results through EMLoginListener.
 */
package com.en.libcommon.utils

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.en.httputil.helper.RxHelper
import com.en.httputil.helper.RxHttpObserver
import com.en.httputil.manager.HttpManager
import com.en.libcommon.entity.EMUserInfoEntity
import com.en.libcommon.provider.AgreementApiService
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.easeui.domain.EaseUser
import com.hyphenate.easeui.helper.DemoHelper

object EMUtils {


    /**
     * Invokes login whether the profile refresh succeeds or fails. For example, with no
     * conversations loaded the refresh reports 204 and login still proceeds.
     */
    fun registerIm(login: () -> Unit) {
        EMUtils.loadEMUserInfo(object : EMLoginListener {
            override fun onSuccess() {
                login.invoke()
            }

            override fun onFail(code: Int, message: String) {
                login.invoke()
            }
        })
    }

    fun loginEM(
        account: String,
        pwd: String,
        avatar: String,
        nickName: String,
        emLoginListener: EMLoginListener
    ) {
        // Runs the profile refresh first, then the SDK login, in that order.
        registerIm {
            loginIM(account, pwd, avatar, nickName, emLoginListener)
        }
    }


    fun loginIM(
        account: String,
        pwd: String,
        avatar: String,
        nickName: String,
        emLoginListener: EMLoginListener
    ) {
        EMClient.getInstance().login(account, pwd, object : EMCallBack {
            override fun onSuccess() {
                // Conversations are loaded before loadEMUserInfo below, because that method builds
                // its ID list from them.
                EMClient.getInstance().chatManager().loadAllConversations()
                DemoHelper.getInstance().userProfileManager.currentUserAvatar = avatar
                DemoHelper.getInstance().userProfileManager.currentUserNick = nickName
                DemoHelper.getInstance().currentUserName = EMClient.getInstance().currentUser
                loadEMUserInfo(null)
                emLoginListener.onSuccess()
            }

            override fun onProgress(progress: Int, status: String) {
            }

            override fun onError(code: Int, message: String) {
                // Takes the same success path, but also loads groups and skips the avatar, nick
                // and profile setup.
                if (code == 200) {
                    //if EMError.USER_ALREADY_LOGIN, continue loading data
                    EMClient.getInstance().groupManager().loadAllGroups()
                    EMClient.getInstance().chatManager().loadAllConversations()
                    emLoginListener.onSuccess()
                } else {
                    emLoginListener.onFail(code, message)
                }
            }
        })
    }

    /**
     * Outcome is ignored; all three callbacks are empty.
     */
    fun exitLogin() {
        EMClient.getInstance().logout(false, object : EMCallBack {
            override fun onSuccess() {
            }

            override fun onProgress(progress: Int, status: String) {
            }

            override fun onError(code: Int, message: String) {
            }
        })
    }

    fun startChatActivity(context: Context, userId: String, nickName: String, avatar: String) {
        val easeUser = EaseUser(userId)
        easeUser.nickname = nickName
        easeUser.avatar = avatar
        // Saving the contact first lets the chat screen show this nickname and avatar before any
        // profile refresh.
        DemoHelper.getInstance().saveContact(easeUser)
        ARouter.getInstance().build("/main/ChatActivity")
            .withString("userId", userId)
            .withString("title_key", nickName).navigation(context)
    }


    /**
     * Pass null to refresh silently. The listener is told of success or failure only when given.
     */
    fun loadEMUserInfo(emListener: EMLoginListener?) {
        DemoHelper.getInstance().contactList

        val sb = StringBuilder()
        // Builds "id1,id2,"; the substring below drops the trailing comma, so "a,b," is sent as
        // "a,b".
        for (conversation in EMClient.getInstance().chatManager().allConversations.values) {
            sb.append(conversation.conversationId()).append(",")
        }
        val userIds = sb.toString()
        if (userIds.isNotEmpty()) {
            HttpManager.instance.createApi(AgreementApiService::class.java)
                .getEMUserList(userIds.substring(0, userIds.length - 1))
                .compose(RxHelper.io_main())
                .subscribe(object : RxHttpObserver<List<EMUserInfoEntity>>() {
                    override fun onCompleted(msg: String?, entity: List<EMUserInfoEntity>?) {
                        // Each entity's name becomes the EaseUser ID, carrying its avatar and
                        // nick_name. The whole list is then handed to updateContactList.
                        val list = ArrayList<EaseUser>(entity!!.size)
                        entity.forEach {
                            val user = EaseUser(it.name)
                            user.avatar = it.info.avatar
                            user.nickname = it.info.nick_name
                            list.add(user)
                        }
                        DemoHelper.getInstance().updateContactList(list)
                        emListener?.onSuccess()
                    }

                    override fun onError(error: String?, code: String?) {
                        // The HTTP error code string is converted to Int for the listener.
                        emListener?.onFail(code?.toInt()!!, error!!)
                        LogUtils.d(error)
                    }

                    override fun onLoadingFinish() {

                    }

                    override fun onLoadingStart() {

                    }
                })
        } else {
            // No request is made when no conversations exist.
            emListener?.onFail(204, "用户已存在")
        }
    }

    /**
     * Shared by the login and profile-refresh paths to report success, or failure with a code.
     */
    interface EMLoginListener {
        fun onSuccess()
        fun onFail(code: Int, message: String)
    }
}
