/*
 * Builds the app's main screen: a five-tab pager of fragments with a matching bottom tab
 * indicator, plus start-up background work. initView wires the indicator to the pager and picks
 * the first page. initData runs on the IO dispatcher. It ensures a tourist token, refreshes user
 * info, and fetches the default shelf only once, on the first launch that succeeds. loadShelfBooks
 * writes the fetched shelf in one database transaction, then records the one-time flag and asks
 * the shelf to refresh. onBackPressed exits the whole app on a second press within two seconds,
 * and onSaveInstanceState stores the current page.
 */
package com.cyvato.kbreader.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.bus.LiveDataBus
import app.comment.delete.LiveDataObserver
import app.db.entity.BookInfo
import app.db.entity.BookShelf
import app.image.AppUtils
import app.image.ColorUtils
import app.image.CountFormatter2
import app.image.PrefsStore
import app.image.disableOverScroll
import app.image.setTouchSlopScale
import app.login.ActivityStack
import app.login.LoginManager
import app.login.checkTouristToken
import app.network.adapter.NetworkResponse
import app.read.page.ReadConfig
import api.ApiProvider
import com.cyvato.kbreader.R
import com.cyvato.kbreader.ReaderApp
import com.cyvato.kbreader.base.BaseActivity
import com.cyvato.kbreader.data.CompleteBookInfo
import com.cyvato.kbreader.databinding.ActivityMainBinding
import com.cyvato.kbreader.db.ReaderDB
import com.cyvato.kbreader.ui.main.category.CategoryFragment
import com.cyvato.kbreader.ui.main.mine.MineFragment
import com.cyvato.kbreader.ui.main.shelf.ShelfFragment
import com.cyvato.kbreader.ui.main.store.StoreFragment
import com.cyvato.kbreader.ui.main.story.StoryFragment
import com.zackratos.ultimatebarx.ultimatebarx.statusBarOnly
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import main.DeferredTask
import main.ShelfInsertTask
import navigation.MagicNavItem
import navigation.MainNavAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class MainActivity : BaseActivity() {

    companion object {
        const val DEFAULT_PAGE_INDEX = 0

        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }

        /** loadShelfBooks for its resumed continuation (main.DefaultShelfContinuation). */
        @JvmStatic
        suspend fun loadShelfBooks(activity: MainActivity) = activity.loadShelfBooks()
    }

    override fun initView(savedInstanceState: Bundle?) {
        window.decorView.setBackgroundColor(ColorUtils.getColor(this, R.attr.background))

        val navItems = arrayOf(
            MagicNavItem(
                R.drawable.main_bar_theme_shelf_selector,
                R.drawable.main_bar_theme_shelf_normal,
                R.string.tabBarShelfTitle
            ),
            MagicNavItem(
                R.drawable.main_bar_theme_store_selector,
                R.drawable.main_bar_theme_store_normal,
                R.string.tabBarStoreTitle
            ),
            MagicNavItem(
                R.drawable.main_bar_theme_category_selector,
                R.drawable.main_bar_theme_category_normal,
                R.string.tabBarCategoryTitle
            ),
            MagicNavItem(
                R.drawable.main_bar_theme_mine_selector,
                R.drawable.main_bar_theme_mine_normal,
                R.string.tabBarMineTitle
            ),
            MagicNavItem(
                R.drawable.main_bar_theme_story_selector,
                R.drawable.main_bar_theme_story_normal,
                R.string.tabBarStoryTitle
            )
        )

        // themeColors returns values in the order of the attributes passed, so index 0 is the
        // secondary text color and index 1 is colorSecondary. Swapping the attributes swaps the
        // text and icon colors below.
        val colors = ColorUtils.themeColors(
            this,
            android.R.attr.textColorSecondary,
            com.google.android.material.R.attr.colorSecondary
        )

        // 导航指示器
        val magicIndicator = (binding as ActivityMainBinding).tabIndicator
        val viewPager = (binding as ActivityMainBinding).viewPager

        val defaultTextColor = colors[0]
        val defaultIconColor = colors[1]

        // 创建适配器
        val commonNavigator = CommonNavigator(magicIndicator.context)
        // The navigator adapter gets the same navItems array that sizes the pager, so the tab
        // count and the page count stay equal.
        commonNavigator.adapter = MainNavAdapter(
            navItems,
            viewPager,
            defaultIconColor,
            defaultTextColor
        )
        // Adjust mode spreads the tabs evenly across the indicator width.
        commonNavigator.isAdjustMode = true
        magicIndicator.navigator = commonNavigator

        // 设置ViewPager回掉
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                magicIndicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                magicIndicator.onPageScrollStateChanged(state)
            }
        })

        // This is the same pager view as viewPager above, fetched again from the binding.
        val viewPager2 = (binding as ActivityMainBinding).viewPager
        disableOverScroll(viewPager2)
        setTouchSlopScale(viewPager2, 2.5f)
        // With 5 pages and a limit of 4, every page lies within the limit of any other, so all
        // stay alive after creation and switching tabs never recreates a fragment.
        viewPager2.offscreenPageLimit = 4
        viewPager2.adapter = object : FragmentStateAdapter(this@MainActivity) {
            // Any position without its own branch, including 3, falls to MineFragment. A new nav
            // item added without a new branch would show another MineFragment.
            override fun createFragment(position: Int): Fragment {
                // Positions must match the order of navItems. Index 3 yields MineFragment and 4
                // (the last, icon-only tab) StoryFragment.
                return when (position) {
                    0 -> ShelfFragment.newInstance()
                    1 -> StoreFragment.newInstance()
                    2 -> CategoryFragment.newInstance()
                    4 -> StoryFragment()
                    else -> MineFragment.newInstance()
                }
            }

            override fun getItemCount(): Int {
                return navItems.size
            }
        }
        // getInt returns a non-null Int whenever a bundle exists, so this test is true only when
        // there is no saved state, that is, on a fresh start. On recreation, the else branch shows
        // page 1 whatever index was saved.
        if (savedInstanceState?.getInt("cur_page_index", 1) == null) {
            intent.data?.let {
                // A link's data is not handled: no handler for it is part of the app,
                // and the manifest gives this screen no link filter.
            } ?: run {
                // The !! throws if ReadConfig has no instance yet, so ReadConfig must be set up
                // before this screen is created.
                val firstLaunch = ReadConfig.getInstance()!!.continueAfterStartup
                if (firstLaunch) {
                    // The task is posted to the pager's message queue, so it runs after the
                    // current initView call has finished.
                    viewPager2.post(DeferredTask(this, 0))
                } else {
                    // Page 1 is StoreFragment. Passing false jumps there without the scroll
                    // animation.
                    viewPager2.setCurrentItem(1, false)
                }
            }
        } else {
            viewPager2.setCurrentItem(1, false)
        }
    }


    override fun onLateInit() {
        // Observing with this activity as the lifecycle owner stops delivery once the activity is
        // destroyed.
        ReaderApp.liveFlag.observe(this, LiveDataObserver(this, 2))
    }

    override fun onBackPressed() {
        // Double-press-to-exit works like this: a press more than 2000 ms after the last recorded
        // one only shows the tip and records its time. Example: presses at t=5000 and t=6500
        // differ by 1500 ms, so the second one exits.
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000L) {
            AppUtils.showToastResource(R.string.Quit_Tips)
            lastBackPressTime = System.currentTimeMillis()
        } else {
            // Every tracked activity is finished unless it is already finishing. Its entry is then
            // removed through the iterator, which avoids a concurrent-modification error. Entries
            // whose weak reference is already cleared are removed too.
            val iterator = ActivityStack.activities.iterator()
            while (iterator.hasNext()) {
                iterator.next().get()?.apply {
                    if (!isFinishing) {
                        finish()
                    }
                }
                iterator.remove()
            }
        }
    }

    /**
     * Starting at 0 makes the first press always land in the tip branch, because the current time
     * is far more than 2000 ms past zero.
     */
    private var lastBackPressTime = 0L

    override fun onNightModeChanged(mode: Int) {
        super.onNightModeChanged(mode)
        val app = ReaderApp.getInstance()
        // The application object is given the theme from its own manifest info again after the
        // night mode change.
        app.setTheme(app.applicationInfo.theme)
    }

    override fun setupStatusBar() {
        statusBarOnly {
            transparent()
            // The light status bar flag follows the light theme.
            light = ReaderApp.isLightMode()
        }
    }

    override fun createBinding(): ViewBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // The steps run one after another in this coroutine, so the tourist token check finishes
        // before the user info update and the shelf request start.
        lifecycleScope.launch(Dispatchers.IO) {
            // 登录游客
            if (LoginManager.touristToken == null) {
                checkTouristToken()
            }
            // 更新用户信息
            LoginManager.checkUserInfoUpdate()
            // 加载内置书籍
            val isDefaultShelfLoaded =
                PrefsStore.prefs.getBoolean("is_default_shelf_loaded", false)
            // The flag is written only after the insert transaction succeeds. A failed or empty
            // fetch leaves it false, so the next launch tries again.
            if (!isDefaultShelfLoaded) {
                loadShelfBooks()
            }
        }
    }

    /**
     * When the response has no data, nothing is written and the one-time flag stays unset. Each
     * fetched book yields one BookShelf and one BookInfo with the same id. The cover is passed
     * through CountFormatter2.toApiUrl before it is stored.
     */
    private suspend fun loadShelfBooks() {
        val networkResponse: NetworkResponse<List<CompleteBookInfo>> =
            ApiProvider.service.getDefaultShelf()
        networkResponse.data?.let { shelfBooks ->
            val shelves = mutableListOf<BookShelf>()
            val books = mutableListOf<BookInfo>()
            shelfBooks.forEach {
                shelves.add(
                    BookShelf(
                        it.id,
                        System.currentTimeMillis(), null, 0x30
                    )
                )
                books.add(
                    BookInfo(
                        it.id,
                        it.isVipOnly,
                        CountFormatter2.toApiUrl(it.cover),
                        it.name
                    )
                )
            }
            try {
                val db = ReaderDB.getInstance()
                // Both lists go in inside one transaction, so an exception leaves neither the
                // shelf rows nor the book rows half written. The catch below then skips the flag
                // and the refresh.
                db.runInTransaction(
                    ShelfInsertTask(
                        db,
                        shelves,
                        books
                    )
                )
                PrefsStore.put("is_default_shelf_loaded", true)
                // postValue is used because this runs on an IO thread. setValue may only be called
                // on the main thread.
                LiveDataBus.getLiveData<Boolean>("refresh_shelf").postValue(true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        val viewPager = (binding as ActivityMainBinding).viewPager
        // initView uses this bundle only to tell a fresh start from a recreation. It does not
        // restore this index.
        savedInstanceState.putInt("cur_page_index", viewPager.currentItem)
        super.onSaveInstanceState(savedInstanceState)
    }

}
