/*
 * Binds video tutorial items to item_video_header rows, showing the name and a cover image loaded
 * with loadImag. Clicks on the play button go to the adapter's child-click listener.
 */
package com.melnenix.appmain.ui.my.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.my.bean.VideoTutorialItemtem
import com.xx.baseutilslibrary.extensions.loadImag

class VideoAdapter : BaseQuickAdapter<VideoTutorialItemtem, BaseViewHolder>(R.layout.item_video_header) {

    override fun convert(helper: BaseViewHolder, item: VideoTutorialItemtem) {
        helper.setText(R.id.tv_video_name, item.video_name)
        var imageview = helper.getView<ImageView>(R.id.mVideoView)
        imageview.loadImag(item.video_cover)
        // The host handles play through the item child click callback, identified by the btn_play
        // id.
        helper.addOnClickListener(R.id.btn_play)
    }
}
