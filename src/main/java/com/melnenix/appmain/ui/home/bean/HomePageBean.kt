/*
 * Holds an activity's id, title and thumbnail image value, all nullable strings.
 */
package com.melnenix.appmain.ui.home.bean

class HomePageBean {
    var activity_id:String?=null
    var activity_title:String?=null
    var activity_thumb_img:String?=null
}
