/*
 * Drives read aloud through a real ReadActivity under Robolectric: a tap on the listen button and
 * a simulated engine init, then checks on what the app starts. In the refused case the test
 * expects a toast and a VipActivity launch, with no service started. In the VIP case it builds
 * ReadAloudService by hand from the captured play intent and lets the shadow media player finish
 * each segment. It then follows the page into the next chapter, drives the timer and delivers an
 * engine error. Both tests call startReadAloud first, because the engine's init and progress
 * listeners are read from the shadow of ReadAloudService.tts.
 */
package com.cyvato.kbreader.reader

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.widget.TextView
import app.db.entity.BookInfo
import app.read.page.ReadConfig
import com.cyvato.kbreader.AppHarness
import com.cyvato.kbreader.R
import com.cyvato.kbreader.databinding.ActivityReadBinding
import com.cyvato.kbreader.db.ReaderDB
import com.cyvato.kbreader.start.logIn
import com.cyvato.kbreader.ui.read.ReadActivity
import com.cyvato.kbreader.ui.read.read_aloud.ReadAloudFragment
import com.cyvato.kbreader.ui.read.read_aloud.ReadAloudService
import com.cyvato.kbreader.ui.user.vip.VipActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.time.Duration
import java.util.Locale

/** Read aloud (job 16): VIP only; the service reads the chapter and the page follows the voice. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReadAloudTest {
    /**
     * A getter, not a stored value, so each test reads the application Robolectric created for
     * that test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppHarness.freshStart()
        touristSession()
        // Wipes the saved reader settings. Because the instance is dropped on the next line,
        // ReadConfig is rebuilt from these empty preferences.
        app.getSharedPreferences("read_config", Context.MODE_PRIVATE).edit().clear().commit()
        ReadConfig.instance = null
        // Closes and drops the database singleton so that each test opens a fresh one.
        ReaderDB.instance?.close()
        ReaderDB.instance = null
        // Lets the shadow engine report Chinese as an available language.
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA)
        // Every synthesized segment plays for 0.2 s.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(200, 0) }
    }

    /**
     * Clears the media info provider set in setUp so that it does not carry over into other tests.
     */
    @After
    fun tearDown() = ShadowMediaPlayer.resetStaticState()

    @Test
    fun withoutVip_readAloudIsRefusedWithItsMessage() {
        val reader = open()
        startReadAloud(reader)
        // The tourist session from setUp has no VIP, so the listen button shows this toast, opens
        // VipActivity and starts no service.
        assertEquals("听书功能需开通VIP才能使用", ShadowToast.getTextOfLatestToast())
        assertEquals(VipActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(shadowOf(app).nextStartedService == null)
    }

    @Test
    fun withVip_theServiceReadsTheChapter_andThePageMovesOnWhenTheVoiceEnds() {
        val server = AppHarness.backend()
        // VIP is granted on the backend before login, so the session the app loads already carries
        // it.
        server.setVip(server.userIdByPhone("13800000001"), "2099-12-31 00:00:00")
        logIn(server, "13800000001")
        val reader = open()
        startReadAloud(reader)
        assertTrue(reader.supportFragmentManager.findFragmentByTag("read_aloud") is ReadAloudFragment)
        // Robolectric only records the play intent and does not run the service, so the service is
        // built by hand from that intent below.
        val play = shadowOf(app).nextStartedService
        assertEquals("play", play.action)

        // From here on, every synthesizeToFile call on the engine reports success. This is set
        // before the service starts reading.
        shadowOf(ReadAloudService.tts).simulateSynthesizeToFileResult(TextToSpeech.SUCCESS)
        // Runs the play intent through the service's own create and startCommand entry points,
        // with flags 0 and start id 1.
        val service = Robolectric.buildService(ReadAloudService::class.java, play).create().startCommand(0, 1).get()
        assertTrue(ReadAloudService.serviceRunning && !ReadAloudService.isPaused)
        // At 0.2 s per segment, ten seconds of looper time is enough for the first chapter to be
        // spoken through.
        idle(10_000)
        AppHarness.await { (reader.binding as ActivityReadBinding).pageView.contentDescription?.startsWith("第二章 问剑山门") == true }
        // Chapter indexes start at 0, so 1 is the second chapter.
        assertEquals(1, (reader.binding as ActivityReadBinding).pageView.pageLoader.chapterIndex)
        // The next chapter is handed to the service in its turn.
        assertEquals("play", shadowOf(app).nextStartedService.action)

        // Timer modes: 2 counts down from 30 minutes, 0 turns the timer off.
        service.onStartCommand(Intent(app, ReadAloudService::class.java).setAction("set_timer").putExtra("time", 2), 0, 2)
        // One second into the 30 minute countdown. The check below also accepts 30:00 in case the
        // label has not ticked yet.
        idle(1_000)
        val timer = reader.supportFragmentManager.findFragmentByTag("read_aloud")!!.requireView().findViewById<TextView>(R.id.tv_read_aloud_timer)!!
        assertTrue(timer.text.toString(), timer.text.startsWith("29:5") || timer.text == "30:00")
        service.onStartCommand(Intent(app, ReadAloudService::class.java).setAction("set_timer").putExtra("time", 0), 0, 3)
        // Mode 0 cancels the countdown, and the label goes back to its plain text.
        assertEquals("定时", timer.text.toString())

        // The engine reports a failed segment from its own thread; the message still shows.
        val progress = shadowOf(ReadAloudService.tts).utteranceProgressListener
        // The utterance id is the service's current readIndex as text. Calling join makes sure the
        // error has been delivered before the looper runs.
        Thread { progress.onError(service.readIndex.toString()) }.apply { start(); join() }
        // The toast is posted to the main thread, so it shows only after the looper runs.
        idle(100)
        assertEquals("语音合成失败", ShadowToast.getTextOfLatestToast())
        service.onDestroy()
    }

    /**
     * Launches through the app's own launcher, then builds the activity from the intent the
     * launcher recorded; setup takes it through create, start and resume. The page view's content
     * description is set once a page shows, so waiting on it means the text has loaded.
     */
    private fun open(): ReadActivity {
        ReadActivity.ReadLauncher.launch(app, BookInfo(1, 0, "", "星河剑歌"), -1)
        val reader = Robolectric.buildActivity(ReadActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        AppHarness.await { (reader.binding as ActivityReadBinding).pageView.contentDescription != null }
        return reader
    }

    /** The listen button, and the engine reporting that it is ready. */
    private fun startReadAloud(reader: ReadActivity) {
        (reader.binding as ActivityReadBinding).bottomMenu.btnReadAloud.performClick()
        // Reports the engine as ready, then runs whatever that posts to the main looper.
        shadowOf(ReadAloudService.tts).onInitListener.onInit(TextToSpeech.SUCCESS)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Runs the main looper with its clock moved forward by ms.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
}
