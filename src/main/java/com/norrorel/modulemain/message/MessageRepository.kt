/*
 * Wraps two network calls as suspend functions, so they must run inside a coroutine. Each call
 * gets an ApiServicer from HttpManager and returns the BaseBean response, which MessageViewModel
 * passes to httpEmit.
 */
package com.norrorel.modulemain.message

import com.en.httputil.manager.HttpManager
import com.en.libcommon.mvvm.BaseRepository
import com.en.libcommon.mvvm.entity.BaseBean
import com.norrorel.modulemain.ApiServicer
import com.norrorel.modulemain.message.entity.MessageEntity

class MessageRepository : BaseRepository() {

    /**
     *消息详情页
     */
    suspend fun messageDetails(messageId: String): BaseBean<MessageEntity.ListBean> =
        HttpManager.instance.createApi(ApiServicer::class.java).messageDetails(messageId)

    /**
     * 获取系统消息列表
     */
    suspend fun systemMessage(pageNo: Int, pageSize: Int, messageType: Int): BaseBean<MessageEntity> =
        HttpManager.instance.createApi(ApiServicer::class.java).messageList(pageNo, pageSize, messageType)


}
