/*
 * Serializable holder of four non-null strings, all required at construction.
 */
package com.melnenix.appmain.ui.my.bean

import java.io.Serializable

class VideoTutorialItemtem(
    var video_id: String,
    var video_name: String,
    var video_cover: String,
    var video_url: String
) : Serializable {
}
