/*
 * Plays one tutorial video with the NiceVideoPlayer library. initData reads the
 * VideoTutorialItemtem stored as "bean" inside the "data" Bundle and passes its URL and name to
 * init. init sets up mVideoView with a TxVideoPlayerController. The player is released in onStop,
 * and back presses go to the player manager first.
 */
package com.melnenix.appmain.ui.my.activity

import com.melnenix.appmain.R
import com.melnenix.appmain.ui.my.bean.VideoTutorialItemtem
import com.xiao.nicevideoplayer.NiceVideoPlayerManager
import com.xiao.nicevideoplayer.TxVideoPlayerController
import com.xx.baseuilibrary.BaseActivity
import kotlinx.android.synthetic.main.activity_video.*

class VideoActivity : BaseActivity() {
    override fun getActivityLayoutId(): Int = R.layout.activity_video

    override fun initData() {
        val bundle = intent.getBundleExtra("data")

        val bean = bundle.getSerializable("bean") as VideoTutorialItemtem

        init(bean.video_url, bean.video_name, bean.video_cover)
    }

    private fun init(url: String, title: String, cover: String) {

        mVideoView.setPlayerType(222) // IjkPlayer or MediaPlayer

        mVideoView.setUp(url, null)

        // The controller gets the title and a fixed black image before it is attached to the view.
        val controller = TxVideoPlayerController(this)
        controller.setTitle(title)
        controller.setImage(R.mipmap.bg_black)

        mVideoView.setController(controller)

    }

    override fun initEvent() {

    }

    override fun onStop() {
        super.onStop()
        /** 释放 **/
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer()
    }

    override fun onBackPressed() {
        // A true result means the manager handled the press itself, so the activity stays open.
        if (NiceVideoPlayerManager.instance().onBackPressd()) {
            return
        } else {
            super.onBackPressed()
        }
    }
}
