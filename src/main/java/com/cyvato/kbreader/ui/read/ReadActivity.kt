/*
 * Runs the reading screen. setupViews reads the Item before initView uses it to load the cover, so
 * that order is required. One handler runs two delayed tasks: readTick adds a second to the view
 * model's readSeconds while pages keep being turned, and screenOff drops keep-screen-on after the
 * chosen idle time. onPause reports or stores the seconds that have built up and saves the
 * position of a shelf book. Static weak references let other code reach the live reader without
 * holding it in memory.
 */
package com.cyvato.kbreader.ui.read

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.graphics.drawable.BitmapDrawable
import android.os.BatteryManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import anim.keyframe.CoroutineUtils
import app.bus.LiveDataBus
import app.category.ChangeObserver
import app.category.PanelClickListener
import app.category.SessionEventObserver
import app.comment.delete.PageEventObserver
import app.comment.delete.UiUpdateObserver
import app.comment.delete.ViewStateObserver
import app.db.entity.BookInfo
import app.login.LoginManager
import app.model2.Item
import app.read.page.ReadConfig
import app.read.time.DialogClickHandler
import app.read.time.LongPressCopyListener
import app.read.time.ReadItemListener
import app.read.time.ViewClickListener
import app.read.time.initBookShelf
import app.read.time.saveProgress
import app.read.time.sendReadTime
import com.bumptech.glide.Glide
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.cyvato.kbreader.R
import com.cyvato.kbreader.base.BaseActivity
import com.cyvato.kbreader.databinding.ActivityReadBinding
import com.cyvato.kbreader.databinding.ViewReadMenuBottomBinding
import com.cyvato.kbreader.databinding.ViewReadMenuTopBinding
import com.cyvato.kbreader.ui.read.page.PageLoader
import com.cyvato.kbreader.ui.read.page.PageView
import com.cyvato.kbreader.ui.read.read_aloud.ReadAloudService
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.slider.Slider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.ReadMenuClickListener
import java.lang.ref.WeakReference

/**
 * The reader: opens the book passed as "book" (at "chapter_id" when given), shows its pages in the
 * page view, the menus on a tap in the middle, counts the reading time while pages are turned, and
 * on leaving offers to add a book that is not on the shelf.
 */
class ReadActivity : BaseActivity(), PageView.Callback {
    val viewModel: ReadViewModel by viewModels()
    lateinit var pageLoader: PageLoader
    @JvmField val readConfig: ReadConfig = ReadConfig.getInstance()
    /**
     * readTick clears this after five idle minutes, and onResume restarts the count only while it
     * is set.
     */
    @JvmField var timerRunning = false
    @JvmField var pendingIndex = -1
    @JvmField var nativeAd: TTNativeExpressAd? = null
    /** Screen timeout choices in minutes: the system's, 1, 3, 10, always on (-1). */
    @JvmField val timeoutOptions = arrayOf(0, 1, 3, 10, -1)
    /**
     * The keep-screen-on time in minutes that applyScreenTimeout works from: 0 means the system's
     * timeout and -1 means always on.
     */
    @JvmField var autoOffMinutes = 0
    private lateinit var book: Item
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Counts the seconds since the last startReadTimer call. readTick stops once this reaches
     * IDLE_SECONDS.
     */
    private var idleSeconds = 0
    /**
     * Posted by applyScreenTimeout. When it runs, the system's own screen timeout applies again.
     */
    private val screenOff = Runnable { window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) }
    private val readTick = object : Runnable {
        // A second is counted while a page was turned within the last five minutes.
        override fun run() {
            // After 300 ticks with no startReadTimer call, the tick is not posted again, so no
            // more time is counted until the timer is restarted.
            if (idleSeconds >= IDLE_SECONDS) {
                timerRunning = false
                return
            }
            idleSeconds++
            viewModel.readSeconds++
            handler.postDelayed(this, 1000L)
        }
    }
    /**
     * The battery broadcast is sticky, so the current level arrives right after registration. The
     * guard skips it if the loader does not exist yet.
     */
    private val batteryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (::pageLoader.isInitialized) pageLoader.batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
        }
    }

    private val readBinding get() = binding as ActivityReadBinding

    override fun setupViews() {
        // The cast throws if the "book" extra is missing. ReadLauncher always puts one in.
        book = intent.getSerializableExtra("book") as Item
    }

    override fun createBinding(): ActivityReadBinding {
        // The binding is assembled by hand, and each !! throws at once if the layout lacks one of
        // these ids.
        val root = layoutInflater.inflate(R.layout.activity_read, null) as FrameLayout
        val top = root.findViewById<ConstraintLayout>(R.id.read_menu_top)!!
        val bottom = root.findViewById<LinearLayout>(R.id.bottom_bar)!!
        return ActivityReadBinding(
            root, root.findViewById(R.id.read_layout)!!, root.findViewById(R.id.chapter_list)!!,
            root.findViewById(R.id.iv_read_catalog)!!, root.findViewById(R.id.iv_read_setting)!!,
            root.findViewById(R.id.iv_read_cover)!!, bottom, root.findViewById(R.id.margin_pop)!!,
            root.findViewById(R.id.interface_pop)!!, root.findViewById(R.id.long_press_pop)!!,
            root.findViewById(R.id.other_setting_pop)!!, root.findViewById(R.id.page_view)!!,
            ViewReadMenuBottomBinding(bottom),
            ViewReadMenuTopBinding(top, top.findViewById(R.id.cl_read_menu_top_bar)!!, top.findViewById(R.id.iv_read_back)!!,
                top.findViewById(R.id.iv_read_share)!!, top.findViewById(R.id.tv_read_chapter_title)!!)
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Both references point at this reader. onDestroy clears only activityRef, and only while
        // it still refers to this instance.
        activityRef = WeakReference(this)
        instanceRef = WeakReference(this)
        val b = readBinding
        b.pageView.background = readConfig.getBackground(this)
        b.bottomBar.background = readConfig.getBackground(this)
        b.chapterList.setOnItemClickListener(ReadItemListener(0, b, this))
        val menu = ReadMenuClickListener(1, b, this)
        with(b.bottomMenu) {
            listOf(btnPrevChapter, btnNextChapter, btnCatalog, btnInterface, btnNightMode, btnSetting).forEach { it.setOnClickListener(menu) }
            btnReadAloud.setOnClickListener(ViewClickListener(this@ReadActivity, 0))
            slider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
                override fun onStartTrackingTouch(slider: Slider) {}

                override fun onStopTrackingTouch(slider: Slider) {
                    // The slider counts from 1 and the loader from 0, so a value of 5.0 jumps to
                    // index 4. Releasing the slider before the loader exists does nothing.
                    if (::pageLoader.isInitialized) pageLoader.jumpToPosition(slider.value.toInt() - 1, 0)
                }
            })
        }
        val top = PanelClickListener(2, b, this)
        b.topMenu.firstIcon.setOnClickListener(top)
        b.topMenu.secondIcon.setOnClickListener(top)
        // The cover buttons forward to the bottom menu's buttons, so the same handler runs for
        // both.
        b.catalogButton.setOnClickListener { b.bottomMenu.btnCatalog.performClick() }
        b.settingButton.setOnClickListener { b.bottomMenu.btnSetting.performClick() }
        b.longPressPopup.setListener(LongPressCopyListener(b, this))
        // The cover is loaded from the Item's desc field.
        Glide.with(this).load(book.desc).into(b.coverImage)
        setScreenOrientation(readConfig.screenDirection)
        // For example, index 2 gives 3 minutes, and an index outside the array, such as 7, falls
        // back to -1 (always on).
        autoOffMinutes = timeoutOptions.getOrNull(readConfig.screenTimeoutIndex) ?: -1
        applyScreenTimeout(this)
        // This is paired with the unregister call in onDestroy.
        registerReceiver(batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onLateInit() {
        viewModel.loadingState.observe(this, ChangeObserver(this, 6) as Observer<in Result<Boolean>>)
        viewModel.menuVisible.observe(this, UiUpdateObserver(this, 4) as Observer<in Result<Boolean>>)
        viewModel.autoPageTurning.observe(this, PageEventObserver(this, 2) as Observer<in Result<Boolean>>)
        LoginManager.userInfo.observe(this, ViewStateObserver(this, 3) as Observer<Any?>)
        LiveDataBus.with<Unit>("close_read_aloud_fragment").observe(this, SessionEventObserver(this, 4) as Observer<in Unit>)
    }

    override fun onPostInit() {
        // The shelf setup touches the database, so it runs on the IO dispatcher instead of the
        // main thread.
        lifecycleScope.launch(Dispatchers.IO) { viewModel.initBookShelf(book) }
    }

    override fun setupStatusBar() {
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        if (readConfig.hideStatusBar) controller.hide(WindowInsetsCompat.Type.statusBars())
        else controller.show(WindowInsetsCompat.Type.statusBars())
        if (readConfig.hideNavigationBar) controller.hide(WindowInsetsCompat.Type.navigationBars())
        else controller.show(WindowInsetsCompat.Type.navigationBars())
        // Navigation bar colour choices: automatic, black, white, the page background.
        when (readConfig.navBarColor) {
            1 -> window.navigationBarColor = 0xFF000000.toInt()
            2 -> window.navigationBarColor = 0xFFFFFFFF.toInt()
            3 -> window.navigationBarColor = readConfig.bgColor
        }
        // While reading aloud the screen stays on.
        if (viewModel.readingAloud) window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun setScreenOrientation(direction: Int) {
        // Value 1 is portrait, 2 is landscape, 3 follows the sensor, and anything else, including
        // 0, lets the system choose.
        requestedOrientation = when (direction) {
            1 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            2 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            3 -> ActivityInfo.SCREEN_ORIENTATION_SENSOR
            else -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    /** Starts counting reading seconds again; the count stops five minutes after the last call. */
    fun startReadTimer() {
        // The pending tick is removed before posting, so repeated calls keep a single tick
        // running. Without that, several seconds would be counted per real second.
        idleSeconds = 0
        handler.removeCallbacks(readTick)
        handler.postDelayed(readTick, 1000L)
    }

    fun hideTopAndBottomBars() {
        readBinding.readLayout.isVisible = false
        // INVISIBLE instead of GONE keeps the popup's measured size, which onTextSelected needs to
        // place it.
        readBinding.longPressPopup.visibility = android.view.View.INVISIBLE
    }

    override fun onCenterClick() {
        val b = readBinding
        // Open popups are closed one at a time, top one first, before a tap toggles the menu.
        when {
            b.interfacePopup.isVisible -> b.interfacePopup.hideMenu()
            b.marginPopup.isVisible -> b.marginPopup.hide()
            b.otherSettingPopup.isVisible -> b.otherSettingPopup.dismiss()
            else -> b.readLayout.isVisible = !b.readLayout.isVisible
        }
    }

    override fun onTextSelected(x: Float, y: Float) {
        val pop = readBinding.longPressPopup
        // The popup is centred above the finger, about one popup height up, and held inside the
        // screen's top-left. With x=500, width 200, y=300 and height 80, it lands at (400, 140).
        pop.x = (x - pop.width / 2f).coerceAtLeast(0f)
        pop.y = (y - pop.height * 2f).coerceAtLeast(0f)
        pop.visibility = android.view.View.VISIBLE
    }

    fun refreshPage() {
        if (::pageLoader.isInitialized) readBinding.pageView.refreshPage(0)
    }

    /** The voice reached the end of the chapter: the reader moves on to the next one. */
    fun syncPageWithReadAloud() {
        if (!::pageLoader.isInitialized) return
        // With chapterIndex 9 of 10 chapters, 10 < 10 is false, so reading aloud stops at the
        // book's end.
        if (pageLoader.chapterIndex + 1 < pageLoader.getChapterCount()) pageLoader.nextChapter()
        else stopService(Intent(this, ReadAloudService::class.java))
    }

    fun dismissReadAloud() {
        supportFragmentManager.findFragmentByTag("read_aloud")?.let {
            // commitAllowingStateLoss lets the removal go through even after the activity's state
            // has been saved, where commit would throw.
            supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        viewModel.readingAloud = false
        // The bar settings are applied again now that readingAloud is false.
        setupStatusBar()
    }

    /** Leaves the reader, first offering to add a book that is not on the shelf. */
    fun confirmExitOrAddToShelf() {
        // With no shelf row loaded, the reader just closes.
        val shelf = viewModel.bookShelf ?: return finish()
        lifecycleScope.launch {
            // The shelf check is a database query, so it runs on IO before the dialog is shown on
            // the main thread.
            val onShelf = withContext(Dispatchers.IO) { viewModel.db.getBookShelfDao().existsById(shelf.id) }
            if (onShelf) {
                finish()
                return@launch
            }
            MaterialAlertDialogBuilder(this@ReadActivity).setTitle("加入书架").setMessage("喜欢这本书就加入书架吧")
                .setPositiveButton("加入书架") { dialog, which ->
                    // The shelf lists a row only with its book info, so that is stored first.
                    CoroutineUtils.createDefaultScope().launch(Dispatchers.IO) {
                        viewModel.db.bookInfoDao.insertAll(BookInfo(book.id, book.sort, book.desc, book.name))
                        // This runs on the IO thread after the book info insert has finished.
                        DialogClickHandler(this@ReadActivity, 0).onClick(dialog, which)
                    }
                }
                .setNegativeButton("不了") { _, _ -> finish() }
                .show()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun shareBook(scene: Int) {
        // This is null while the cover has not loaded or is not a bitmap.
        val thumbnail = (readBinding.coverImage.drawable as? BitmapDrawable)?.bitmap
        CoroutineUtils.createDefaultScope().launch(Dispatchers.IO,
            block = ShareBookToWechatAction(scene, book, thumbnail, null) as suspend CoroutineScope.() -> Unit)
    }

    fun onDialogOptionSelected(scene: Int) = shareBook(scene)

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val b = readBinding
        when {
            // Back closes the chapter list first, then any open settings popup, and only after
            // that offers to leave.
            b.chapterList.isVisible -> b.chapterList.slideOut()
            b.interfacePopup.isVisible || b.marginPopup.isVisible || b.otherSettingPopup.isVisible -> onCenterClick()
            else -> confirmExitOrAddToShelf()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Volume keys turn pages only when key turning is enabled, the loader exists and the menu
        // is hidden. Returning true keeps the volume from changing.
        if (readConfig.canKeyTurn && ::pageLoader.isInitialized && !readBinding.readLayout.isVisible) {
            when (keyCode) {
                KeyEvent.KEYCODE_VOLUME_DOWN -> return true.also { pageLoader.onNextPage() }
                KeyEvent.KEYCODE_VOLUME_UP -> return true.also { pageLoader.onPrevPage() }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // Every touch restarts the keep-screen-on countdown.
        applyScreenTimeout(this)
    }

    override fun onResume() {
        super.onResume()
        // The restart also resets idleSeconds, which gives a fresh five-minute window.
        if (timerRunning) startReadTimer()
    }

    /** Stores the reading time (whole minutes are reported) and, for a shelf book, the position. */
    override fun onPause() {
        super.onPause()
        // No seconds are counted while the reader is paused.
        handler.removeCallbacks(readTick)
        val shelf = viewModel.bookShelf ?: return
        // The count is read before the coroutine starts. With 150 seconds, 2 whole minutes are
        // sent along with the 150, and the counter is then reset to the stored read time, or 0.
        // With 59 seconds, the count is only saved locally.
        val total = viewModel.readSeconds
        val model = viewModel
        CoroutineUtils.createDefaultScope().launch(Dispatchers.IO) {
            if (total >= 60) {
                sendReadTime(model, total / 60, total)
                model.readSeconds = model.curBookReadTime?.readTime ?: 0
            } else {
                model.saveReadTime(total)
            }
            // The reading position is kept only for books that are on the shelf.
            if (model.db.getBookShelfDao().existsById(shelf.id)) model.saveProgress()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This drops both readTick and screenOff, so neither runs after the reader is gone.
        handler.removeCallbacksAndMessages(null)
        unregisterReceiver(batteryReceiver)
        if (::pageLoader.isInitialized) pageLoader.close2()
        // A newer reader may already have replaced the reference, so it is cleared only while it
        // still points at this one.
        if (activityRef.get() === this) activityRef.clear()
    }

    companion object {
        /**
         * 300 seconds, which is five minutes without a page turn.
         */
        private const val IDLE_SECONDS = 300

        @JvmField
        var activityRef = WeakReference<ReadActivity>(null)

        @JvmField
        var instanceRef = WeakReference<ReadActivity>(null)

        fun start(context: Context?, item: Item, chapterId: Int) = ReadLauncher.launch(context, item, chapterId)

        /** Keeps the screen on for the chosen minutes after the last touch, always (-1), or as the system does (0). */
        @JvmStatic
        fun applyScreenTimeout(activity: ReadActivity) {
            // Removing the pending screenOff first means each call starts the countdown over.
            activity.handler.removeCallbacks(activity.screenOff)
            when (val minutes = activity.autoOffMinutes) {
                0 -> activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                -1 -> activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                else -> {
                    activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    // For example, 3 minutes posts screenOff 180000 ms later.
                    activity.handler.postDelayed(activity.screenOff, minutes * 60_000L)
                }
            }
        }
    }

    object ReadLauncher {
        @JvmStatic
        fun launch(context: Context?, item: Item, chapterId: Int) {
            // A null context does nothing.
            context ?: return
            val intent = Intent(context, ReadActivity::class.java)
                .putExtra("book", item)
                .putExtra("chapter_id", chapterId)
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
