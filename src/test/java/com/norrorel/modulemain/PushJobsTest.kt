/*
 * Tests the push path end to end under Robolectric. Each test sends a broadcast carrying the push
 * receiver's action and JSON extras, then idles the main looper so the receiver has run. It then
 * checks which services or activities the application was asked to start. For payment pushes, run
 * drives each queued service through create and startCommand until it stops itself, so its media
 * player and speech engine can be checked on their shadows. Sticky EventBus events are cleared
 * after every test because the asserted OnHandPayAtStoreEvent is sticky and would otherwise carry
 * into the next test.
 */
package com.norrorel.modulemain

import android.app.Service
import android.content.Intent
import android.speech.tts.TextToSpeech
import cn.jpush.android.service.JPushMessageReceiver
import com.en.libcommon.entity.OnHandPayAtStoreEvent
import com.en.libcommon.web.WebViewActivity
import com.melnenix.businessside.AppTestSupport
import com.melnenix.businessside.jpush.MoneyReceivedServices
import com.melnenix.businessside.jpush.VideoIntentService
import com.norrorel.modulemain.mine.activity.wallet.SelfPayInputTradeActivity
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowTextToSpeech

/** Push messages as the push service delivers them, the alert services they start, and what a tapped notification opens. */
@RunWith(RobolectricTestRunner::class)
class PushJobsTest : AppTestSupport() {

    /**
     * A getter, so the application is read again on each use and each test sees the one
     * Robolectric built for it.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Delivers a push as the push service does: a broadcast to the app's receiver. */
    private fun push(action: String, extrasKey: String, json: String) {
        // setPackage keeps the broadcast inside the app. The extras key differs by kind:
        // EXTRA_EXTRA for messages, EXTRA_EXTRAS for opened notifications.
        app.sendBroadcast(Intent(action).setPackage(app.packageName).putExtra(extrasKey, json))
        // Broadcasts are dispatched on the main looper, so without this idle the receiver would
        // not have run and nothing would be queued yet.
        ShadowLooper.idleMainLooper()
    }

    private fun message(json: String) = push(JPushMessageReceiver.ACTION_MESSAGE, JPushMessageReceiver.EXTRA_EXTRA, json)

    private fun opened(json: String) = push(JPushMessageReceiver.ACTION_NOTIFICATION_OPENED, JPushMessageReceiver.EXTRA_EXTRAS, json)

    /**
     * Each nextStartedService call removes one intent and the sequence ends at the first null, so
     * this drains the queue; a second call sees only services started afterwards.
     */
    private fun startedServices(): List<Intent> = generateSequence { shadowOf(app).nextStartedService }.toList()

    private fun started(c: Class<*>): Intent {
        // Intents for other components are taken off the queue and dropped until one names class
        // c.
        while (true) nextStarted().let { if (it.component?.className == c.name) return it }
    }

    /** Runs a service the receiver started until it has done its work and stopped itself, then ends it as Android would. */
    private fun <T : Service> run(c: Class<T>, intent: Intent) {
        // Flags 0 and start id 1, as for a single start request.
        val service = Robolectric.buildService(c, intent).create().startCommand(0, 1)
        try {
            waitFor("${c.simpleName} to finish") { shadowOf(service.get()).isStoppedBySelf }
        } finally {
            // In finally, so the service's onDestroy also runs when waitFor gives up, and no
            // half-run service carries into the next test.
            service.destroy()
        }
    }

    @After
    fun dropStickyEvents() = EventBus.getDefault().removeAllStickyEvents()

    @Test
    fun paymentPushChimesAndSpeaksTheAmount() {
        val players = ArrayList<ShadowMediaPlayer>()
        // Every data source reports a 260 ms duration with no preparation delay, so prepare
        // succeeds and the player can reach STARTED.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(260, 0) }
        // Collects each player's shadow; the lock guards the list in case the service creates
        // players on a thread other than the test's.
        ShadowMediaPlayer.setCreateListener { _, shadow -> synchronized(players) { players.add(shadow) } }
        message("""{"module_type":4,"msg_id":57,"id":"9","message":"到店付收款12.50元"}""")
        val services = startedServices()
        // Order matters: the chime service is queued before the speech service for a module_type 4
        // push.
        assertEquals(listOf(VideoIntentService::class.java.name, MoneyReceivedServices::class.java.name), services.map { it.component!!.className })
        assertEquals(4, services[0].getIntExtra("intent_type", 0))
        run(VideoIntentService::class.java, services[0])
        // Exactly one player was created, and it is playing.
        assertEquals(listOf(ShadowMediaPlayer.State.STARTED), synchronized(players) { players.map { it.state } })
        run(MoneyReceivedServices::class.java, services[1])
        val speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // The test itself reports a successful engine start, so the service can speak its queued
        // text.
        speech.onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals("到店付收款12.50元", speech.lastSpokenText)
        // Lets anything the service posted to the main looper after speaking run before shutdown
        // is checked.
        ShadowLooper.idleMainLooper()
        assertTrue("the speech engine is released once it has spoken", speech.isShutdown)
        assertNotNull(EventBus.getDefault().getStickyEvent(OnHandPayAtStoreEvent::class.java))
    }

    @Test
    fun takeoutPushesPickTheSoundOfTheirKind() {
        // Pairs msg_id with the intent_type expected for it: 41 gives 1, 37 gives 2, 38 gives 3.
        for ((msgId, sound) in listOf(41 to 1, 37 to 2, 38 to 3)) {
            message("""{"module_type":1,"msg_id":$msgId,"id":"5"}""")
            val services = startedServices()
            // Takeout pushes queue only the chime service, with no speech service.
            assertEquals("msg_id $msgId", listOf(VideoIntentService::class.java.name), services.map { it.component!!.className })
            assertEquals("msg_id $msgId", sound, services[0].getIntExtra("intent_type", 0))
        }
    }

    @Test
    fun pushOfAnUnknownKindOnlyRefreshesTheNotices() {
        // An unknown module_type and msg_id start no service, but the sticky event is still
        // posted.
        message("""{"module_type":9,"msg_id":999,"id":"1"}""")
        assertEquals(emptyList<Intent>(), startedServices())
        assertNotNull(EventBus.getDefault().getStickyEvent(OnHandPayAtStoreEvent::class.java))
    }

    @Test
    fun tappedNotificationsOpenTheirScreen() {
        opened("""{"msg_id":57,"id":"9","message":"到店付收款12.50元"}""")
        assertEquals("9", started(SelfPayInputTradeActivity::class.java).getStringExtra("income_id"))
        // msg_id 29 opens the web view titled 通知详情, with denied_reason as its content; started
        // skips any other intents queued ahead of it.
        opened("""{"msg_id":29,"id":"3","denied_reason":"资料不全"}""")
        val web = started(WebViewActivity::class.java)
        assertEquals("通知详情", web.getStringExtra("title"))
        assertEquals("资料不全", web.getStringExtra("content"))
    }
}
