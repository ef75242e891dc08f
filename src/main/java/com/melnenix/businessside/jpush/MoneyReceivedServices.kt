/*
 * Speaks a text message aloud through the Android text-to-speech engine. start puts the message
 * into an intent and starts this IntentService. onHandleIntent stores the message and creates a
 * TextToSpeech engine with this service as its init listener. Speaking happens later in onInit,
 * once the engine is ready. The engine is shut down after the utterance finishes or fails, or
 * right away when there is nothing to say.
 */
package com.melnenix.businessside.jpush

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.text.TextUtils

import com.blankj.utilcode.util.Utils

/**
 * Describe:播报支付成功后的金额
 */
class MoneyReceivedServices : IntentService("MoneyReceivedServices"), TextToSpeech.OnInitListener {

    private var mTextToSpeech: TextToSpeech? = null
    /**
     * Replaced by the intent extra, which is null when the extra is missing; onInit treats null
     * and empty alike.
     */
    private var message: String? = ""
    override fun onHandleIntent(intent: Intent?) {
        message = intent?.getStringExtra("message")
        initTextToSpeech()
    }


    private fun initTextToSpeech() {
        // The constructor returns at once and the engine reports readiness through onInit, so
        // nothing is spoken here.
        mTextToSpeech = TextToSpeech(Utils.getApp(), this)
        mTextToSpeech?.let {
            it.setPitch(1.0f)//设置音调，值越大声音越尖（女生），值越小则变成男声,1.0是常规
            it.setSpeechRate(0.8f)//设置语速
        }
    }

    override fun onInit(status: Int) {
        // A failed init status or an empty message falls through to the shutdown at the end.
        if (status == TextToSpeech.SUCCESS) {
            mTextToSpeech?.let {
                if (!TextUtils.isEmpty(message)) {
                    // The service has stopped by now, so the engine is shut down once it has spoken.
                    it.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                        override fun onStart(utteranceId: String?) {}
                        override fun onDone(utteranceId: String?) = it.shutdown()
                        override fun onError(utteranceId: String?) = it.shutdown()
                    })
                    it.speak(message, TextToSpeech.QUEUE_ADD, null, "message")//加入播放队列
                    // Returning skips the shutdown below, because the progress listener shuts the
                    // engine down once the utterance ends.
                    return
                }

            }
        }
        mTextToSpeech?.shutdown()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun start(context: Context, message: String?) {
            val intent = Intent(context, MoneyReceivedServices::class.java)
            intent.putExtra("message", message)
            context.startService(intent)
        }
    }
}
