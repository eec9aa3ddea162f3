/*
 * Reads a loaded chapter aloud from a foreground service. A "play" intent splits the chapter's
 * pages, from the given page onward, into text segments. TextToSpeech writes each segment to its
 * own mp3 file, and one MediaPlayer plays those files in order, turning the reader's page as
 * speech moves past it. The utterance listener, the player callbacks and onCompletion pass control
 * around a cycle, using readIndex as both the utterance id and the file name. Static companion
 * fields share play, pause and timer state with the reading screen, and the notification and its
 * buttons send intents back to onStartCommand.
 */
package com.cyvato.kbreader.ui.read.read_aloud

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.media.app.NotificationCompat.MediaStyle

import com.cyvato.kbreader.R
import com.cyvato.kbreader.ReaderApp
import com.cyvato.kbreader.ui.read.ReadActivity

import app.image.CountdownTimer
import app.image.PaletteCache
import app.image.AppUtils
import com.cyvato.kbreader.databinding.ActivityReadBinding

import app.bus.LiveDataBus

import files.TtsFileUtils

import app.read.page.ReadConfig
import app.read.page.Chapter

import java.io.File
import java.io.FileInputStream
import java.lang.ref.WeakReference

/**
 * The service is its own listener for player preparation, errors, completion and audio focus, so
 * every callback works on the same fields below.
 */
class ReadAloudService : Service(), MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
    MediaPlayer.OnCompletionListener, AudioManager.OnAudioFocusChangeListener {

    /**
     * Set by each "play" intent; onPrepared reads its txtPageList to decide when to turn the page.
     */
    var chapter: Chapter? = null
    val config: ReadConfig
    /**
     * Starts at the page given in the intent and moves forward one page at a time in onPrepared as
     * reading goes on.
     */
    var pageIndex = 0

    var bookName = ""
    /**
     * Index into segmentTexts and segmentOffsets of the segment being spoken, also used as the
     * utterance id and the audio file name.
     */
    var readIndex = 0
    var chapterName = ""
    lateinit var noisyReceiver: NoisyReceiver
    /**
     * Parallel to segmentTexts: each entry is the segment number that segmentOf gave for that
     * text, which onPrepared compares with a page's segmentEnds.
     */
    val segmentOffsets = mutableListOf<Int>()
    /**
     * -1 means no chapter is loaded, so the first "play" always builds segments; a repeated
     * chapter index skips the rebuild.
     */
    var chapterIndex = -1
    val segmentTexts = mutableListOf<String>()
    /**
     * Holds text such as "(15m)", refreshed by the timer on each whole minute.
     */
    var timerLabel = ""
    /**
     * One player is reused for every segment; it is reset before each new data source and released
     * only in onDestroy.
     */
    val player: MediaPlayer = MediaPlayer()
    lateinit var timer: CountdownTimer
    lateinit var ttsFolder: String

    /**
     * Passes true so the pause counts as a user pause and a later focus gain does not restart
     * speech.
     */
    class NoisyReceiver(private val service: ReadAloudService) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("android.media.AUDIO_BECOMING_NOISY" == intent.action) {
                service.pausePlayback(true)
            }
        }
    }

    /**
     * Static so other screens can read the state without binding; tts has to be assigned before
     * onCreate, which sets its rate and listener only when it is non-null.
     */
    companion object {
        @JvmField
        var serviceRunning = false
        @JvmField
        var isPaused = true
        @JvmField
        var timerMode = 0
        @JvmField
        var timerView = WeakReference<TextView>(null)
        @JvmField
        var tts: TextToSpeech? = null
    }

    /**
     * Double-checked locking makes every service share one ReadConfig, so config is never null
     * after construction.
     */
    init {
        if (ReadConfig.instance == null) {
            synchronized(ReadConfig::class.java) {
                if (ReadConfig.instance == null) {
                    ReadConfig.instance = ReadConfig()
                }
            }
        }
        config = ReadConfig.instance!!
    }

    /**
     * Moves to the next segment while one remains; for example with 5 segments and readIndex 4
     * (the lastIndex) it only syncs the page and the player stays idle.
     */
    override fun onCompletion(mediaPlayer: MediaPlayer?) {
        if (readIndex < segmentTexts.lastIndex) {
            readIndex++
            startPlayback(false)
        } else {
            ReadActivity.activityRef.get()?.syncPageWithReadAloud()
        }
    }

    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                if (!isPaused) {
                    isPaused = false
                    showNotification(if (timerMode == 0) "" else timerLabel)
                    player.start()
                }
            }

            // Both temporary and permanent loss pause with isUser false, leaving isPaused false so
            // AUDIOFOCUS_GAIN can resume.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS -> {
                if (!isPaused) {
                    pausePlayback(false)
                }
            }
        }
    }

    /**
     * The service is only started with intents, never bound.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        serviceRunning = true
        val builder = StringBuilder()
        builder.append(getExternalCacheDir()?.absolutePath)
        builder.append(File.separator)
        builder.append("httpTTS")
        ttsFolder = builder.toString()
        // Remaining 900 gives sec 0, so the label becomes "(15m)" and the view shows "15:00"; at
        // 899 the view shows "14:59" and the label is left alone.
        timer = CountdownTimer(0, object : CountdownTimer.TimerListener {
            override fun onStart() {}

            @SuppressLint("SetTextI18n")
            override fun run() {
                val res = timer.remaining
                val sec = res % 60
                if (sec == 0) {
                    timerLabel = "(${res / 60}m)"
                    showNotification(timerLabel)
                }
                val view = timerView.get()
                if (view != null) {
                    val mins = String.format("%02d", res / 60)
                    val secsStr = String.format("%02d", sec)
                    view.text = "${mins}:${secsStr}"
                }
            }

            // When the countdown ends, the whole service stops, not just playback.
            override fun onFinish() {
                timerView.get()?.text = "定时"
                stopSelf()
            }

            override fun onStop() {
                timerView.get()?.text = "定时"
            }
        })
        player.setOnErrorListener(this)
        player.setOnPreparedListener(this)
        player.setOnCompletionListener(this)
        noisyReceiver = NoisyReceiver(this)
        registerReceiver(noisyReceiver, IntentFilter("android.media.AUDIO_BECOMING_NOISY"))
        tts?.let { engine ->
            engine.setSpeechRate(config.preferences.getFloat("readAloudSpeed", 1.0f))
            engine.setOnUtteranceProgressListener(
                object : UtteranceProgressListener() {
                    override fun onStart(utteranceId: String?) = Unit

                    // Ids come from prefetchSpeech as segment indexes; only the current segment's
                    // file is loaded here, and files for later segments wait on disk for
                    // startPlayback.
                    override fun onDone(utteranceId: String?) {
                        val id = utteranceId?.toInt() ?: return
                        if (id != readIndex) {
                            return
                        }
                        ReadActivity.activityRef.get()?.refreshPage()
                        val file = TtsFileUtils.createFile(getAudioFilePath(readIndex))
                        val fd = FileInputStream(file).fd
                        try {
                            player.reset()
                            player.setDataSource(fd)
                            player.prepareAsync()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            player.stop()
                        }
                    }

                    // A failure on the current segment ends the service, while failures on
                    // segments synthesized ahead are ignored.
                    override fun onError(utteranceId: String?) {
                        val id = utteranceId?.toInt() ?: return
                        if (id != readIndex) {
                            return
                        }
                        if ("语音合成失败".isNotEmpty()) {
                            // Posted to the main looper because the progress listener may run off
                            // the main thread; the previous toast is cancelled so only one shows.
                            Handler(Looper.getMainLooper()).post {
                                AppUtils.toast?.cancel()
                                val toast = Toast.makeText(ReaderApp.ReaderAppUtils.getInstance(), "语音合成失败", Toast.LENGTH_SHORT)
                                AppUtils.toast = toast
                                toast?.show()
                            }
                        }
                        stopSelf()
                    }
                }
            )
        }

        val manager: NotificationManager
        // The channel must exist before startForeground uses its id on API 26 and above.
        if (Build.VERSION.SDK_INT >= 26) {
            val name : CharSequence = "听书朗读通知"
            val channel = NotificationChannel("read_aloud_channel", name, 4)
            manager = getSystemService("notification") as NotificationManager
            manager.createNotificationChannel(channel)
        }
        // Calls startForeground at once, so the service is in the foreground as soon as it is
        // created.
        showNotification("")
    }

    /**
     * Resets the static state, so the next service instance and the reading screen do not see
     * stale play or timer values.
     */
    override fun onDestroy() {
        super.onDestroy()
        tts?.shutdown()
        timer.stop()
        timerView.clear()
        timerMode = 0
        player.release()
        chapterIndex = -1
        serviceRunning = false
        isPaused = true
        unregisterReceiver(noisyReceiver)
        val activity = ReadActivity.activityRef.get()
        if (activity != null) {
            activity.refreshPage()
            // Tells the reading screen to close its read-aloud panel, but only while that activity
            // still exists.
            LiveDataBus.with<Unit>("close_read_aloud_fragment").postValue(Unit)
        }
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not go on to call
     * onCompletion and skip to the next segment.
     */
    override fun onError(mediaPlayer: MediaPlayer?, what: Int, extra: Int): Boolean {
        player.stop()
        return true
    }

    /**
     * Starts only when not paused, so a pause during async preparation leaves the player prepared
     * until "resume" calls start.
     */
    override fun onPrepared(mediaPlayer: MediaPlayer?) {
        if (!isPaused && mediaPlayer != null) {
            mediaPlayer.start()
            chapter?.let { x ->
                val pc = x.txtPageList.getOrNull(pageIndex)
                if (pc != null) {
                    val offset = segmentOffsets[readIndex]
                    val segEnds = pc.segmentEnds
                    // For example, if the page's segmentEnds are [3, 7] and the segment offset is
                    // 8, reading has passed the page and pageIndex moves up by one; an empty list
                    // compares with 0.
                    if (offset > (if (segEnds.lastIndex >= 0) segEnds.last() else 0)) {
                        ReadActivity.activityRef.get()?.let { x2 ->
                            val nextPage = pageIndex + 1
                            pageIndex = nextPage
                            val pageLoader = x2.pageLoader
                            val currentPage = pageLoader.pageIndex
                            // A neighbouring page is reached with onNextPage or onPrevPage so the
                            // page view can animate; any other distance jumps directly, but only
                            // while the chapter is open.
                            if (currentPage + 1 == nextPage) {
                                pageLoader.onNextPage()
                            } else if (currentPage == nextPage + 1) {
                                pageLoader.onPrevPage()
                            } else if (pageLoader.opened) {
                                pageLoader.skipToPage(nextPage)
                            }
                            (x2.binding as ActivityReadBinding).pageView.invalidate()
                        }
                    }
                }
            }
        }
    }

    // Focus loss passes false, so playback resumes once focus returns.
    fun pausePlayback(isUser: Boolean) {
        isPaused = isUser
        // With isUser false the notification still shows the playing label and the pause button.
        showNotification(if (timerMode == 0) "" else timerLabel)
        player.pause()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        val action = intent.action
        if (action != null) {
            when (action) {
                "update_tts_speed" -> reloadTts()
                "update_tts_timbre" -> {
                    intent.getIntExtra("timbre", 0)
                    reloadTts()
                }

                "play" -> {
                    // Set in the cases where no usable chapter arrived, so the service stops after
                    // the chapter name is posted.
                    var isStopped = false
                    bookName = intent.getStringExtra("book_name") ?: ""
                    chapterName = intent.getStringExtra("chapter_name") ?: ""
                    pageIndex = intent.getIntExtra("page_index", 0)
                    val key = intent.getStringExtra("data_key")
                    val index = intent.getIntExtra("chapter_index", 0)
                    if (key == null) {
                        isStopped = true
                    } else {
                        // Removing the entry means each key can be used only once; a second "play"
                        // with the same key finds null and stops the service.
                        val data = PaletteCache.cache.remove(key) as Chapter?
                        chapter = data
                        if (data != null) {
                            // For the same chapter index, only chapter and pageIndex are replaced,
                            // and the segment lists and playback go on unchanged.
                            if (index != chapterIndex) {
                                player.stop()
                                chapterIndex = index
                                segmentTexts.clear()
                                segmentOffsets.clear()
                                readIndex = 0
                                val chapterText = StringBuilder()
                                // Lines from pageIndex to the last page are grouped by segmentOf,
                                // and neighbouring lines with the same number join even across
                                // pages: segment numbers [0, 0, 1] then [1, 2] give three texts
                                // with offsets [0, 1, 2].
                                var currentSegment = -1
                                var currentPage = pageIndex
                                val lastPage = data.txtPageList.lastIndex
                                // If pageIndex is past the last page, the lists stay empty and
                                // prefetchSpeech returns at once.
                                if (currentPage <= lastPage) {
                                    while (true) {
                                        val pageContent = data.txtPageList[currentPage]
                                        for ((lineIndex, lineText) in pageContent.lines.withIndex()) {
                                            val index2 = pageContent.segmentOf(lineIndex)
                                            if (index2 == currentSegment) {
                                                chapterText.append(lineText)
                                            } else {
                                                if (currentSegment != -1) {
                                                    segmentOffsets.add(currentSegment)
                                                    segmentTexts.add(chapterText.toString())
                                                    chapterText.setLength(0)
                                                }
                                                chapterText.append(lineText)
                                                currentSegment = index2
                                            }
                                        }
                                        if (currentPage == lastPage) {
                                            break
                                        }
                                        currentPage++
                                    }
                                }
                                // The loop stores a segment only when the number changes, so the
                                // last one is added here.
                                val leftover = chapterText.toString()
                                if (leftover.isNotEmpty()) {
                                    segmentOffsets.add(currentSegment)
                                    segmentTexts.add(leftover)
                                    chapterText.setLength(0)
                                }
                                // The folder is reset before playing because audio files are named
                                // only by segment index.
                                TtsFileUtils.resetFolder(ttsFolder)
                                startPlayback(true)
                            }
                        } else {
                            isStopped = true
                        }
                    }
                    if (isStopped) {
                        stopSelf()
                    }
                    // Runs on every "play", even when the service is stopping, so the screen
                    // always gets the chapter name.
                    LiveDataBus.with<String>("refresh_read_aloud_chapter")
                        .setValue(chapterName)
                }

                "resume" -> {
                    isPaused = false
                    val label = if (timerMode == 0) "" else timerLabel
                    showNotification(label)
                    player.start()
                }

                "pause" -> pausePlayback(true)
                "stop" -> stopSelf()
                "set_timer" -> {
                    // The notification button sends (timerMode + 1) % 6, cycling modes 0 to 5;
                    // mode 5 steps back to 0, which turns the timer off.
                    timerMode = intent.getIntExtra("time", 0)
                    // Mode 2 gives 1800, which the tick handler shows as "30:00" and "(30m)".
                    val lengthMs = when (timerMode) {
                        1 -> 15 * 60
                        2 -> 30 * 60
                        3 -> 45 * 60
                        4 -> 60 * 60
                        5 -> 90 * 60
                        else -> 0
                    }
                    if (lengthMs == 0) {
                        timer.stop()
                        showNotification("")
                    } else {
                        try {
                            timer.remaining = lengthMs
                            // Stopping before starting restarts the countdown from the new
                            // remaining value even if a timer was already running.
                            timer.stop()
                            timer.start()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                else -> stopSelf()
            }
        } else {
            stopSelf()
        }
        // Unknown or missing actions stop the service; it is not restarted without an intent.
        return START_NOT_STICKY
    }

    /**
     * Plays at once only if the segment's file already exists; otherwise the onDone callback for
     * this index loads it after synthesis.
     */
    fun startPlayback(isNewChapter: Boolean) {
        isPaused = false
        if (isNewChapter) {
            showNotification(if (timerMode == 0) "" else timerLabel)
        }
        ReadActivity.activityRef.get()?.refreshPage()
        val file = File(getAudioFilePath(readIndex))
        if (file.exists()) {
            val fd = FileInputStream(file).fd
            try {
                player.reset()
                player.setDataSource(fd)
                player.prepareAsync()
            } catch (e: Exception) {
                e.printStackTrace()
                player.stop()
            }
        }
        prefetchSpeech()
    }

    /**
     * Synthesizes a window of up to three segments from readIndex, skipping files already on disk;
     * with 5 segments and readIndex 4, only segment 4 is requested.
     */
    fun prefetchSpeech() {
        if (segmentTexts.isEmpty()) {
            return
        }
        tts?.let { engine ->
            val end = minOf(readIndex + 3, segmentTexts.size)
            for (index in readIndex until end) {
                val path = getAudioFilePath(index)
                if (!File(path).exists()) {
                    engine.synthesizeToFile(segmentTexts[index], null, TtsFileUtils.createFile(path), index.toString())
                }
            }
        }
    }

    /**
     * The parameter shadows the timerLabel field, and callers pass either that field or "". The
     * notification is rebuilt on every state change, with actions 0 to 2 (play or pause, stop,
     * timer) shown in compact view.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    fun showNotification(timerLabel: String) {
        val ttsLabel = if (isPaused) "已暂停" else "朗读中"
        val title = "$ttsLabel$timerLabel"
        val mainIntent = PendingIntent.getActivity(
            this,
            0,
            Intent(this, ReadActivity::class.java),
            if (Build.VERSION.SDK_INT >= 23) 201326592 else 134217728
        )
        val builder = NotificationCompat.Builder(this, "read_aloud_channel")
            .setSmallIcon(R.drawable.ic_volume_up)
            .setContentIntent(mainIntent)
            .setShowWhen(false)
            .setContentTitle(title)
            .setContentText("$bookName $chapterName")
            .addAction(
                if (isPaused) {
                    NotificationCompat.Action(
                        R.drawable.ic_play_24dp,
                        "播放",
                        buildMediaButtonPendingIntent("resume")
                    )
                } else {
                    NotificationCompat.Action(
                        R.drawable.ic_pause_24dp,
                        "暂停",
                        buildMediaButtonPendingIntent("pause")
                    )
                }
            )
            .addAction(R.drawable.ic_stop_black_24dp, "停止", buildMediaButtonPendingIntent("stop"))
            .addAction(
                R.drawable.ic_timer_black_24dp,
                "定时",
                PendingIntent.getService(
                    this,
                    0,
                    Intent(this, ReadAloudService::class.java).apply {
                        action = "set_timer"
                        putExtra("time", (timerMode + 1) % 6)
                    },
                    if (Build.VERSION.SDK_INT >= 23) 201326592 else 134217728
                )
            )
            .setStyle(MediaStyle().setShowActionsInCompactView(0, 1, 2))
            .setVisibility(1)
        startForeground(100, builder.build())
        // Tells observers whether speech is playing, so their play and pause controls match the
        // notification.
        LiveDataBus.with<Boolean>("change_read_aloud_play_or_pause").value = !isPaused
    }

    /**
     * All these intents use request code 0, but their actions differ, so Intent.filterEquals
     * treats them as separate PendingIntents.
     */
    fun buildMediaButtonPendingIntent(action: String): PendingIntent =
        PendingIntent.getService(
            this,
            0,
            Intent(this, ReadAloudService::class.java).apply { this.action = action },
            if (Build.VERSION.SDK_INT >= 23) 201326592 else 134217728
        )

    /**
     * For example, index 3 gives the path ttsFolder + "/3.mp3".
     */
    fun getAudioFilePath(index: Int): String {
        val builder = StringBuilder()
        builder.append(ttsFolder)
        builder.append(File.separator)
        builder.append(index)
        builder.append(".mp3")
        return builder.toString()
    }

    /**
     * Playback is not restarted here: after the folder is reset, prefetchSpeech synthesizes again
     * from readIndex, and onDone for that index prepares the player, which onPrepared starts
     * unless paused.
     */
    fun reloadTts() {
        player.stop()
        tts?.setSpeechRate(config.preferences.getFloat("readAloudSpeed", 1.0f))
        TtsFileUtils.resetFolder(ttsFolder)
        prefetchSpeech()
    }
}
