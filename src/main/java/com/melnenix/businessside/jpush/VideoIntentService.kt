/*
 * Plays a short notice sound chosen by the intent_type extra. IntentService runs onHandleIntent
 * for queued intents one at a time on a worker thread. The type is stored in intentType, and
 * play() maps 1 to 4 onto mp3 assets and plays them with a MediaPlayer.
 */
package com.melnenix.businessside.jpush

import android.app.IntentService
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.media.AudioManager
import android.media.MediaPlayer

import com.blankj.utilcode.util.ToastUtils

import java.io.IOException

/**
 * 按 intent_type 播放对应的提示音
 */
class VideoIntentService : IntentService("VideoIntentService") {

     /**
      * Kept between intents: a null intent leaves the previous type in place, and play() then
      * repeats that sound.
      */
     var intentType = 0

    override fun onHandleIntent(intent: Intent?) {
        intent?.let {
            intentType = intent.getIntExtra("intent_type",0)
        }
        play()
    }


    private fun play() {
        var mp:MediaPlayer? = MediaPlayer()
        var fileDescriptor:AssetFileDescriptor? = null
        if (intentType == 1){
            fileDescriptor = assets.openFd("new_order.mp3")
        }else if (intentType == 2){
            fileDescriptor = assets.openFd("cancel_user.mp3")
        }else if (intentType == 3){
            fileDescriptor = assets.openFd("cancel_auto.mp3")
        }else if (intentType == 4){
            fileDescriptor = assets.openFd("store_payment.mp3")
        }
        // Types outside 1 to 4, including the default 0, release the unused player and play
        // nothing.
        if (fileDescriptor == null) {
            mp?.release()
            return
        }


        try {
            // Only types 1 to 4 map to an asset; any other type returns above before
            // the !! calls here.
            mp?.setDataSource(fileDescriptor?.fileDescriptor,fileDescriptor?.startOffset!!,fileDescriptor?.length!!)
            mp?.setAudioStreamType(AudioManager.STREAM_MUSIC)
            mp?.prepare()
            mp?.start()
            // The player stops and frees itself when the sound ends.
            mp?.setOnCompletionListener {
                it.stop()
                it.release()
                mp = null
            }
        }catch (e:IOException){
            ToastUtils.showShort("失败")
            e.printStackTrace()
        }finally {
            fileDescriptor?.close()
        }
    }
}
