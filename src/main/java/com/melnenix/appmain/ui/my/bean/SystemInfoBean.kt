package com.melnenix.appmain.ui.my.bean

import java.io.Serializable

class SystemInfoBean : Serializable {
    //    {
//        title (string, optional): 消息标题 ,
//        content (string, optional): 消息内容 ,
//        created_at (string, optional): 时间
//        msg_id (string, optional): 消息id
//    }
    var title: String? = null
    var content: String? = null
    /**
     * Kept as text rather than parsed into a date. All fields are nullable.
     */
    var created_at: String? = null
    var msg_id: String? =null

}
