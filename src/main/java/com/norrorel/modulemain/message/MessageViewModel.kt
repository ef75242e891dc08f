/*
 * Exposes the message detail and message list requests as LiveData by running the repository's
 * suspend calls through httpEmit, with request state reported on mStateLiveData. The repository is
 * created lazily on first use.
 */
package com.norrorel.modulemain.message

import androidx.lifecycle.LiveData
import com.en.libcommon.mvvm.viewmodel.BaseViewModel
import com.norrorel.modulemain.message.entity.MessageEntity

class MessageViewModel : BaseViewModel() {


    private val mRepository: MessageRepository by lazy { MessageRepository() }


    /**
     *消息详情页
     */
    fun messageDetails(messageId: String): LiveData<MessageEntity.ListBean?> =
        httpEmit(mStateLiveData) { mRepository.messageDetails(messageId) }

    /**
     * 获取系统消息列表
     */
    fun messageList(pageNo: Int, pageSize: Int,messageType: Int): LiveData<MessageEntity?> =
        httpEmit(mStateLiveData) { mRepository.systemMessage(pageNo,pageSize,messageType) }

}
