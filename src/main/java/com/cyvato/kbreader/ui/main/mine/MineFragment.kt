/*
 * Builds the profile tab: a header with avatar, nickname, gender icon and login or VIP controls,
 * above a three-column grid of menu entries. initView wires the header clicks and the menu
 * adapter. observer() then keeps the header in step with LoginManager's loggedIn and userInfo
 * LiveData, sending user data through bindUserInfo. A menu tap is dispatched on the item's title
 * resource: it launches an activity, cycles the "night_mode" preference kept in PrefsStore, or
 * measures the cache folders off the main thread before showing a dialog. The companion's static
 * wrappers let outside listeners reach the private header handlers.
 */
package com.cyvato.kbreader.ui.main.mine

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.VectorDrawable
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyvato.kbreader.R
import com.cyvato.kbreader.ReaderApp
import com.cyvato.kbreader.base.BaseFragment
import com.cyvato.kbreader.databinding.FragmentMineBinding
import com.cyvato.kbreader.ui.book.history.HistoryActivity
import com.cyvato.kbreader.ui.other.about.AboutUsActivity
import com.cyvato.kbreader.ui.other.feedback.FeedbackActivity
import com.cyvato.kbreader.ui.other.web.WebViewActivity
import com.cyvato.kbreader.ui.user.homepage.UserHomepageActivity
import com.cyvato.kbreader.ui.user.info.UserInfoActivity
import com.cyvato.kbreader.ui.user.login.LoginActivity
import com.cyvato.kbreader.ui.user.message.UserMessageActivity
import com.cyvato.kbreader.ui.user.preference.PreferenceActivity
import com.cyvato.kbreader.ui.user.vip.VipActivity
import com.cyvato.kbreader.widget.decoration.GridVerticalDecoration
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.umeng.analytics.MobclickAgent
import com.zackratos.ultimatebarx.ultimatebarx.statusBarHeight

import app.model2.MineMenuItem
import app.model2.UserInfo

import anim.keyframe.CoroutineUtils.dpToPx

import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.login.LoginManager

import app.action.DialogClickListener
import utils.CacheCleaner
import app.image.CountFormatter2
import app.image.PrefsStore
import utils.genderIcon
import app.image.ImageLoadKt

/**
 * Holds no fields of its own; the state it shows lives in the "night_mode" preference and in
 * LoginManager.
 */
class MineFragment : BaseFragment<FragmentMineBinding>() {

    companion object
    {
        fun newInstance() = MineFragment()

        /** The profile header's tap, for ExpandableTagListener kind 2. */
        @JvmStatic
        fun openUserHomepage(fragment: MineFragment, v: View) = fragment.openUserHomepage(v)

        /** The header for a user (or none), for UiUpdateObserver kind 2. */
        @JvmStatic
        fun bindUserInfo(fragment: MineFragment, userInfo: UserInfo?) = fragment.bindUserInfo(userInfo)

        /** The login-state switch of observer()'s loggedIn observer, for ChangeObserver kind 3. */
        @JvmStatic
        fun onLoginStateChanged(fragment: MineFragment, isLogin: Boolean) = with(fragment.binding) {
            // Matches both branches of observer()'s loggedIn handler: true hides the login button
            // and shows the name and VIP image, and false does the reverse.
            loginButton.isGone = isLogin
            nameText.isVisible = isLogin
            vipImage.isVisible = isLogin
        }
    }

    private fun getNightModeMenu(): MineMenuItem {
        // The title names the mode a tap switches to. Stored YES shows the light title because a
        // tap sets NO. NO shows the auto title because a tap returns to follow-system.
        val isNightMode = when (PrefsStore.prefs.getInt("night_mode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)) {
            AppCompatDelegate.MODE_NIGHT_YES -> MineMenuItem(
                R.drawable.ic_menu_night_mode_dark,
                R.string.mine_menu_night_mode_light,
            )
            AppCompatDelegate.MODE_NIGHT_NO -> MineMenuItem(
                R.drawable.ic_menu_night_mode_light,
                R.string.mine_menu_night_mode_auto,
            )
            else -> {
                // This covers FOLLOW_SYSTEM and any other stored value. The icon follows the app's
                // current appearance from ReaderApp.isLightMode, and the title offers dark next.
                MineMenuItem(
                    if (!ReaderApp.isLightMode()) {
                        R.drawable.ic_menu_night_mode_dark
                    } else {
                        R.drawable.ic_menu_night_mode_light
                    },
                    R.string.mine_menu_night_mode_dark,
                )
            }
        }
        return (isNightMode)
    }

    /**
     * The preference is written first so that a getNightModeMenu call right afterwards already
     * sees the new mode; setDefaultNightMode then applies it app-wide.
     */
    private fun applyNightMode(nightMode: Int) {
        PrefsStore.put("night_mode", nightMode)
        AppCompatDelegate.setDefaultNightMode(nightMode)
    }

    private fun openUserHomepage(v: View) {
        this.let { frag ->
            val context = frag.context
            val intent = Intent(context, UserHomepageActivity::class.java).apply {
                // The extra is an Int, so the receiver must read it with an Int getter.
                putExtra("user_id", 0)
            }
            // The fragment context is passed on as is, even when it is null because the fragment
            // is detached.
            LoginManager.launchIfLoggedIn(context, intent)
        }
    }

    private fun openUserInfo(view: View) {
        this.let { frag ->
            val context = frag.context
            val intent = Intent(context, UserInfoActivity::class.java)
            LoginManager.launchIfLoggedIn(context, intent)
        }
    }

    private fun openLogin(view: View) {
        this.let { frag ->
            val context = frag.context ?: return@let
            val intent = Intent(context, LoginActivity::class.java)
            context.startActivity(intent)
        }
    }

    private fun openVip(p0: View) {
        // The analytics event is recorded before the VIP screen starts and is tagged with the
        // banner as its source.
        MobclickAgent.onEventObject(context, "d_vip_show", mapOf("from" to "我的-VIPBanner"))
        VipActivity.Launcher.start(context)
    }

    private fun bindUserInfo(userInfo: UserInfo?) {
        // A null user resets the header to the logged-out look: default avatar, empty name,
        // settings icon hidden.
        if (userInfo == null) {
            binding.avatarImage.setImageResource(R.mipmap.ic_default_avatar)
            binding.nameText.text = null
            binding.settingsImage.isGone = true
        } else {
            ImageLoadKt.loadImageToView(binding.avatarImage, userInfo.avatar)
            binding.nameText.text = userInfo.nickname
            // The settings icon shows only while LoginManager reports an active VIP.
            binding.settingsImage.isVisible = LoginManager.isVipActive()
            val genderIcon = userInfo.gender.genderIcon()
            val genderDrawable = if (genderIcon != 0) {
                // Only vector icons are shown, sized to 15dp
                val drawable = ContextCompat.getDrawable(binding.root.context, genderIcon)?.mutate() as? VectorDrawable
                if (drawable != null) {
                    // setCompoundDrawablesRelative uses the bounds exactly as set, so without this
                    // the icon would be 0×0. For example, 15dp at density 3 gives 45px.
                    val size = dpToPx(15f).roundToInt()
                    drawable.setBounds(0, 0, size, size)
                }
                drawable
            } else null
            // Passing null clears any previous icon, which happens when the gender maps to 0 or
            // the drawable is not a VectorDrawable.
            binding.nameText.setCompoundDrawablesRelative(null, null, genderDrawable, null)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        // The top padding of one status-bar height keeps the content below the status bar.
        binding.root.setPadding(0, statusBarHeight, 0, 0)
        // The header tap opens the homepage, the vip image opens the user info screen, the login
        // button opens login, and the background image opens the VIP screen.
        binding.profileLayout.setOnClickListener(::openUserHomepage)
        binding.vipImage.setOnClickListener(::openUserInfo)
        binding.loginButton.setOnClickListener(::openLogin)
        binding.bgImage.setOnClickListener(::openVip)
        binding.menuList.run {
            // List order sets grid position. The night-mode item is built from the preference at
            // creation time and replaced in place on each tap.
            val listData = listOf(
                MineMenuItem(R.drawable.ic_menu_history, R.string.mine_menu_my_history),
                MineMenuItem(R.drawable.ic_menu_my_message, R.string.mine_menu_my_message),
                MineMenuItem(R.drawable.ic_menu_clear_cache, R.string.mine_menu_clear_cache),
                MineMenuItem(R.drawable.ic_menu_preference, R.string.mine_menu_preference),
                MineMenuItem(R.drawable.ic_menu_about_author, R.string.become_author),
                getNightModeMenu(),
                MineMenuItem(R.drawable.ic_menu_feedback, R.string.mine_menu_feedback),
                MineMenuItem(R.drawable.ic_menu_about_us, R.string.mine_menu_about_us),
            )
            // The adapter starts with null data; setList fills it with the menu right after.
            val menuAdapter = object : BaseQuickAdapter<MineMenuItem, BaseViewHolder>(
                R.layout.item_mine_menu,
                null,
            ) {
                override fun convert(holder: BaseViewHolder, item: MineMenuItem) {
                    holder.setImageResource(R.id.menuImage, item.icon)
                    holder.setText(R.id.menuNameText, item.title)
                }
            }.apply {
                setList(listData)
                // Dispatch uses the item's title id, so every title must be unique. The night-mode
                // item can carry any of three titles, and all three are listed below.
                setOnItemClickListener { adapter, _, position ->
                    when ((adapter.getItem(position) as MineMenuItem).title) {
                        R.string.mine_menu_about_us -> {
                            // this@run is the menuList RecyclerView, so this is the view's
                            // context.
                            val context = this@run.context
                            if (context != null) {
                                val intent = Intent(context, AboutUsActivity::class.java)
                                context.startActivity(intent)
                            }
                        }

                        R.string.mine_menu_feedback -> {
                            val context = this@run.context
                            if (context != null) {
                                val intent = Intent(context, FeedbackActivity::class.java)
                                context.startActivity(intent)
                            }
                        }

                        R.string.mine_menu_preference -> {
                            val context = this@run.context
                            if (context != null) {
                                val intent = Intent(context, PreferenceActivity::class.java).apply {
                                    // Opening preferences from here marks it as not the first
                                    // setup.
                                    putExtra("is_first_setup", false)
                                }
                                context.startActivity(intent)
                            }
                        }

                        R.string.become_author -> {
                            WebViewActivity.Launcher.launch(
                                this@run.context,
                                "https://api.books.example/app/author",
                                getString(R.string.become_author),
                            )
                        }

                        // When the stored value is none of the three modes, no branch matches: the
                        // preference stays as it is and setData rebuilds the same item.
                        R.string.mine_menu_night_mode_auto,
                        R.string.mine_menu_night_mode_dark,
                        R.string.mine_menu_night_mode_light,
                        -> {
                            // Cycles: follow system -> dark -> light -> follow system
                            when (PrefsStore.prefs.getInt("night_mode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)) {
                                AppCompatDelegate.MODE_NIGHT_YES -> {
                                    applyNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                                }

                                AppCompatDelegate.MODE_NIGHT_NO -> {
                                    applyNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                                }

                                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> {
                                    applyNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                                }
                            }
                            // Only this cell is replaced, so its icon and title follow the new
                            // preference.
                            setData(position, getNightModeMenu())
                        }

                        R.string.mine_menu_clear_cache -> {
                            // The folder sizes are computed on the IO dispatcher. The job belongs
                            // to the fragment's lifecycleScope and is cancelled when the fragment
                            // is destroyed.
                            lifecycleScope.launch(Dispatchers.IO) {
                                val context = this@run.context
                                var cacheSize = CacheCleaner.folderSize(context.cacheDir)
                                // The external cache is added only while external storage is
                                // mounted.
                                if (Environment.getExternalStorageState() ==
                                    Environment.MEDIA_MOUNTED
                                ) {
                                    cacheSize += CacheCleaner.folderSize(context.externalCacheDir)
                                }
                                // The unit is chosen by dividing by 1024 until the value drops
                                // below 1024. For example, 3,500,000 bytes becomes 3417.97 KB and
                                // then 3.34 MB, which CountFormatter2.formatter formats before
                                // "MB" is appended.
                                var size = cacheSize.toDouble()
                                // Zero bytes maps to an empty string, which the main-thread block
                                // below reads as "nothing found".
                                val bytes = if (size == 0.0) {
                                    ""
                                } else if (size < 1024) {
                                    // Below 1024 the raw Double string is used, so 512 bytes reads
                                    // "512.0B".
                                    size.toString() + "B"
                                } else {
                                    size /= 1024.0
                                    if (size < 1024) {
                                        CountFormatter2.formatter.format(size) + "KB"
                                    } else {
                                        size /= 1024.0
                                        if (size < 1024) {
                                            CountFormatter2.formatter.format(size) + "MB"
                                        } else {
                                            size /= 1024.0
                                            if (size < 1024) {
                                                CountFormatter2.formatter.format(size) + "GB"
                                            } else {
                                                size /= 1024.0
                                                // TB is the largest unit: any size of 1024 GB or
                                                // more is divided exactly once more.
                                                CountFormatter2.formatter.format(size) + "TB"
                                            }
                                        }
                                    }
                                }
                                // The dialog must be built on the main thread, so the result hops
                                // back to Main.
                                withContext(Dispatchers.Main) {
                                    // With nothing to clean, the dialog offers only an OK button.
                                    if (bytes.isEmpty()) {
                                        MaterialAlertDialogBuilder(
                                            binding.root.context,
                                        ).setTitle("清理缓存")
                                            .setMessage("未扫描到垃圾")
                                            .setPositiveButton(R.string.ok, null).show()
                                    } else {
                                        // The clean action goes to DialogClickListener with the
                                        // list view and kind 1. The negative button has a null
                                        // listener, so it only dismisses.
                                        MaterialAlertDialogBuilder(binding.root.context)
                                            .setTitle("清理缓存")
                                            .setMessage("扫描到 $bytes 垃圾")
                                            .setPositiveButton("清理", DialogClickListener(this@run, 1))
                                            .setNegativeButton("取消", null)
                                            .show()
                                    }
                                }
                            }
                        }

                        R.string.mine_menu_my_history -> {
                            val context = this@run.context
                            if (context != null) {
                                val intent = Intent(context, HistoryActivity::class.java)
                                context.startActivity(intent)
                            }
                        }

                        R.string.mine_menu_my_message -> {
                            val context = this@run.context
                            // Like the profile header, messages go through
                            // LoginManager.launchIfLoggedIn rather than starting the activity
                            // directly.
                            LoginManager.launchIfLoggedIn(
                                context,
                                Intent(context, UserMessageActivity::class.java),
                            )
                        }
                    }
                }
            }
            // With three columns, the eight items fill rows of 3, 3 and 2.
            layoutManager = GridLayoutManager(context, 3)
            val sp20 = dpToPx(20f).roundToInt()
            // Both spacings are 20dp, and includeSideEdges is false.
            addItemDecoration(GridVerticalDecoration(sp20, sp20, includeSideEdges = false))
            adapter = menuAdapter
        }
    }

    override fun observer() {
        // The observer is tied to the fragment's lifecycle. Each branch sets all three views, so
        // the header never keeps a mix of old and new visibility.
        LoginManager.loggedIn.observe(this) { isLogin ->
            if (isLogin) {
                binding.loginButton.isGone = true
                binding.nameText.isVisible = true
                binding.vipImage.isVisible = true
            } else {
                binding.nameText.isGone = true
                binding.vipImage.isGone = true
                binding.loginButton.isVisible = true
            }
        }
        // Each emission, null included, goes through bindUserInfo, so logging out resets the
        // header.
        LoginManager.userInfo.observe(this) { userInfo ->
            bindUserInfo(userInfo)
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMineBinding {
        // attachToParent is false because the fragment machinery adds the returned view to the
        // container itself.
        return FragmentMineBinding.inflate(inflater, container, false)
    }
}
