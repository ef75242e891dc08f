package com.norrorel.modulemain.message.entity

/**
 * 消息 (ShopGuide/messageList2: count and a page of list; also the extras of a push message:
 * module_type, msg_id, id, message, denied_reason).
 */
class MessageEntity {
    var count: Int = 0
    var list: MutableList<ListBean> = ArrayList()
    var module_type: Int = 0
    var msg_id: Int = 0
    var id: String = ""
    var message: String = ""
    var denied_reason: String = ""

    class ListBean {
        var id: Int = 0
        var msg_id: Int = 0
        var jump_id: String = ""
        var title: String = ""
        var subtitle: String = ""
        var top_title: String = ""
        var content: String = ""
        var icon: String = ""
        var create_time: String = ""
        var read_at: Int = 0
        var extras: Extras = Extras()
    }

    class Extras {
        var raw_content: String = ""
    }
}
