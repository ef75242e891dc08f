package com.en.libcommon.entity

/**
 * A chat user of Common/easemobList: its chat id and its name and avatar.
 */
class EMUserInfoEntity {
    var name: String = ""
    var info: Info = Info()

    class Info {
        var avatar: String? = null
        var nick_name: String? = null
    }
}
