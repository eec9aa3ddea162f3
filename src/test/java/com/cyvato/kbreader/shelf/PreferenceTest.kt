/*
 * Tests the first-run preference screen against the backend with a logged-in user. firstSetup has
 * a plain activity call PreferenceActivity.launch with true and then builds the intent that call
 * started, so the screen gets the same extras as on a first run. The first test switches tab,
 * picks a category and saves, then checks the local flag, the next screen, the stored and server
 * copies, and the selection on a reopened screen. The second test skips and checks the same flag
 * and navigation.
 */
package com.cyvato.kbreader.shelf

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.ApiProvider
import app.image.PrefsStore
import app.model2.UserSelfPreference
import app.network.adapter.NetworkResponse
import com.cyvato.kbreader.AppHarness
import com.cyvato.kbreader.R
import com.cyvato.kbreader.databinding.ActivityCommonListBinding
import com.cyvato.kbreader.start.logIn
import com.cyvato.kbreader.ui.main.MainActivity
import com.cyvato.kbreader.ui.user.preference.PreferenceActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The reading-preference setup of the first run: gender tab, category grid, save or skip. */
@RunWith(RobolectricTestRunner::class)
class PreferenceTest {

    /** PreferenceActivity started as the splash screen starts it on the first run. */
    private fun firstSetup(): PreferenceActivity {
        val splash = Robolectric.buildActivity(Activity::class.java).setup().get()
        PreferenceActivity.launch(splash, true)
        val intent = shadowOf(splash).nextStartedActivity
        return Robolectric.buildActivity(PreferenceActivity::class.java, intent).setup().get()
    }

    private fun list(activity: PreferenceActivity) = (activity.binding as ActivityCommonListBinding).recyclerView

    /**
     * Skips child 0 and reads the button text of each later child; the button lookup fails if a
     * child has none.
     */
    private fun names(list: RecyclerView) = (1 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.btn_user_preference)!!.text.toString() }

    @Test
    fun genderTabAndCategory_saved_onTheServerAndLocally_shownSelectedWhenReopened() {
        logIn(AppHarness.freshStart(), "13800000002")
        val activity = firstSetup()
        val list = list(activity)
        // Waits for the first tab's categories to load before touching anything.
        AppHarness.await { names(list) == listOf("玄幻", "都市", "历史") }

        // Switching the tab swaps the grid to the other set of categories.
        activity.headerBinding.firstIcon.performClick()
        AppHarness.await { names(list) == listOf("古言", "现言", "悬疑") }
        // Position 2 is the second name listed (现言), because names start at child 1; the reopened
        // screen later expects that same one selected.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        AppHarness.await { list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<TextView>(R.id.btn_user_preference)!!.isSelected }
        (activity.binding as ActivityCommonListBinding).toolbar.menu.performIdentifierAction(R.id.save, 0)

        // Checked without waiting, so the flag is set on save before the server answers.
        assertTrue(PrefsStore.prefs.getBoolean("is_user_preference_set", false))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Stored locally only after the server took it (the screen's start also stores the server's empty one).
        AppHarness.await { (PrefsStore.get(UserSelfPreference.Companion.serializer(), "user_preference", null) as UserSelfPreference?)?.gender == 2000 }
        // Asks the backend directly what it stored: gender 2000 with category ids "2102" for the
        // tab and category picked.
        val saved = runBlocking { ApiProvider.service.getPreference() as NetworkResponse.Success<UserSelfPreference> }.data
        assertEquals(2000 to "2102", saved.gender to saved.ids)

        // Built without the first-run intent, the way a later visit opens it.
        val again = Robolectric.buildActivity(PreferenceActivity::class.java).setup().get()
        val shown = list(again)
        AppHarness.await { names(shown) == listOf("古言", "现言", "悬疑") }
        // Only the second of the three categories is selected, the one picked at position 2 above.
        assertEquals(listOf(false, true, false), (1..3).map { shown.getChildAt(it).findViewById<TextView>(R.id.btn_user_preference)!!.isSelected })
    }

    @Test
    fun skip_marksTheSetupDone_andOpensTheMainScreen() {
        logIn(AppHarness.freshStart(), "13800000002")
        val activity = firstSetup()
        // The grid is shown before the tap: a load still running would reach the server after the next
        // test's fresh start has dropped this login, and its 请先登录 would log out that test's user.
        AppHarness.await { names(list(activity)).isNotEmpty() }
        val root = (activity.binding as ActivityCommonListBinding).rootView
        // Finds the skip button as the one direct TextView child of the root with that text;
        // single fails if there is none or more than one.
        val skip = (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<TextView>().single { it.text == "随便看看" }
        skip.performClick()
        assertTrue(PrefsStore.prefs.getBoolean("is_user_preference_set", false))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Skipping also finishes the setup screen.
        assertTrue(activity.isFinishing)
    }
}
