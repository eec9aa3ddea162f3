/*
 * Wires the read-aloud panel's controls to ReadAloudService by starting the service with an action
 * string, plus an extra for the timer, so the fragment holds no playback state itself. Play state
 * and chapter title arrive over two LiveDataBus channels observed for the view's lifetime. The
 * companion's static setters change the two text views only after onViewCreated has found them.
 * The speed lives in ReadConfig's preferences under readAloudSpeed, and the service is told to
 * re-read it after each drag.
 */
package com.cyvato.kbreader.ui.read.read_aloud

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.bus.LiveDataBus
import app.comment.delete.PageEventObserver
import app.comment.delete.UiUpdateObserver
import app.read.page.ReadConfig
import com.cyvato.kbreader.R
import com.cyvato.kbreader.ui.read.ReadActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.slider.Slider
import java.lang.ref.WeakReference

/**
 * The read-aloud panel under the page: the chapter being read, pause/resume, the sleep timer, the
 * speed, and leaving read aloud. Each control sends its action to ReadAloudService.
 */
class ReadAloudFragment : Fragment(R.layout.fragment_read_aloud) {
    /**
     * Assigned in onViewCreated; resetChapter and the companion setters check isInitialized
     * because they are public and can run before the view exists.
     */
    private lateinit var titleView: TextView
    private lateinit var playView: TextView

    /**
     * Needed for the two observer casts to Observer<in Boolean> and Observer<in String> below,
     * which the compiler cannot check.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleView = view.findViewById<TextView>(R.id.tv_read_aloud_chapter)!!
        playView = view.findViewById<TextView>(R.id.tv_read_aloud_play)!!
        // Reads the service's isPaused flag at each tap rather than the label text, so a paused
        // service is resumed and a playing one paused.
        playView.setOnClickListener { send(if (ReadAloudService.isPaused) "resume" else "pause") }
        view.findViewById<View>(R.id.tv_read_aloud_stop)!!.setOnClickListener { send("stop") }
        view.findViewById<View>(R.id.tv_read_aloud_timer)!!.setOnClickListener {
            MaterialAlertDialogBuilder(requireContext()).setTitle("定时关闭")
                .setSingleChoiceItems(TIMER_OPTIONS, ReadAloudService.timerMode) { dialog, which ->
                    startService("set_timer") { putExtra("time", which) }
                    dialog.dismiss()
                }.show()
        }
        val speed = view.findViewById<Slider>(R.id.slider_read_aloud_speed)!!
        val prefs = ReadConfig.getInstance().preferences
        // Clamped because Slider rejects a value outside valueFrom..valueTo; with nothing saved it
        // starts from 1.0, which is clamped too.
        speed.value = prefs.getFloat("readAloudSpeed", 1.0f).coerceIn(speed.valueFrom, speed.valueTo)
        speed.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {}

            // Runs once when the finger lifts, so a drag sends one update_tts_speed rather than
            // one per step, and the speed is written before the action is sent.
            override fun onStopTrackingTouch(slider: Slider) {
                prefs.edit().putFloat("readAloudSpeed", slider.value).apply()
                send("update_tts_speed")
            }
        })
        // Tied to viewLifecycleOwner, so these observers stop when the view is destroyed and a
        // recreated view registers a fresh pair instead of piling up duplicates.
        LiveDataBus.with<Boolean>("change_read_aloud_play_or_pause")
            .observe(viewLifecycleOwner, PageEventObserver(this, 3) as Observer<in Boolean>)
        LiveDataBus.with<String>("refresh_read_aloud_chapter")
            .observe(viewLifecycleOwner, UiUpdateObserver(this, 5) as Observer<in String>)
        // Run after the views are found, so the title and the timer view are filled at once
        // instead of waiting for the next bus event or timer tick.
        resetChapter()
        initTimerView()
    }

    /** Lets the service write the timer's countdown into this panel. */
    fun initTimerView() {
        val timer = view?.findViewById<TextView>(R.id.tv_read_aloud_timer) ?: return
        // The static field keeps only a weak reference, so the destroyed panel's view can still be
        // collected.
        ReadAloudService.timerView = WeakReference(timer)
    }

    /** Shows the chapter the reader is on. */
    fun resetChapter() {
        // Returns when hosted outside ReadActivity or before the title view exists; a null shelf
        // sets a null text, which leaves the title empty.
        val activity = activity as? ReadActivity ?: return
        if (!this::titleView.isInitialized) return
        titleView.text = activity.viewModel.bookShelf?.readChapName
    }

    private fun send(action: String) = startService(action) {}

    /**
     * Returns without sending when the fragment is detached and has no context, so a late tap is
     * dropped; the extras block runs on the intent after the action is set.
     */
    private fun startService(action: String, extras: Intent.() -> Unit) {
        val context = context ?: return
        context.startService(Intent(context, ReadAloudService::class.java).setAction(action).apply(extras))
    }

    companion object {
        /**
         * Row 0 turns the timer off; the row index itself is what the timer dialog sends.
         */
        private val TIMER_OPTIONS = arrayOf("不开启", "15分钟", "30分钟", "45分钟", "60分钟", "90分钟")

        @JvmStatic
        fun onPlayStateChanged(fragment: ReadAloudFragment, playing: Boolean) {
            // A call before onViewCreated is ignored; true shows 暂停 (pause) and false 播放 (play).
            if (fragment::playView.isInitialized) fragment.playView.text = if (playing) "暂停" else "播放"
        }

        @JvmStatic
        fun onChapterTitleChanged(fragment: ReadAloudFragment, title: String) {
            if (fragment::titleView.isInitialized) fragment.titleView.text = title
        }
    }
}
