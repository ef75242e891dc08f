/*
 * Copies its two constructor arguments into mutable properties, which can be changed later.
 */
package com.melnenix.appmain.ui.my.bean

class ShareBean(
        sharePageName : String?,
        shareName:String?
){
    var sharePageName:String?=null
    var shareName:String?=null
    init {
        this.sharePageName = sharePageName
        this.shareName = shareName
    }

}
