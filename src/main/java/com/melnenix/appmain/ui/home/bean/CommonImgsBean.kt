package com.melnenix.appmain.ui.home.bean

class CommonImgsBean{
    var url:String?=null //图片链接 地址
}
