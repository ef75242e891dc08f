package com.melnenix.appmain.ui.my.bean

import java.io.Serializable

/**
 * Serializable lets instances go into a Bundle or Intent extra.
 */
class MyContractBean :Serializable{
    var compact_id : String? = null
    var compact_name : String? = null
    /**
     * Holds rich text, as the note below says, not plain text.
     */
    var compact_content : String? = null
}
//{
//    compact_id (string, optional): 协议id ,
//    compact_name (string, optional): 协议名称 ,
//    compact_content (string, optional): 协议富文本 ,
//}
