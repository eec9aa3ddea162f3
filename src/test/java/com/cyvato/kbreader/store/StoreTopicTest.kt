/*
 * Checks the topic screen as a tap opens it: SubjectDetailActivity.Launcher builds the Intent, the
 * activity is built from that Intent, and once its adapter holds the books the test reads the
 * toolbar title, the intro in the list's header and the book ids.
 */
package com.cyvato.kbreader.store

import android.app.Application
import android.content.ContextWrapper
import android.content.Intent
import com.cyvato.kbreader.AppHarness
import com.cyvato.kbreader.data.CompleteBookInfo
import com.cyvato.kbreader.data.SubjectItem
import com.cyvato.kbreader.databinding.ActivityCommonListBinding
import com.cyvato.kbreader.ui.book.category.SubjectDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A topic: its name, a header with the intro, and its books. */
@RunWith(RobolectricTestRunner::class)
class StoreTopicTest {

    @Test
    fun topicDetail_showsTheIntroAndTheTopicsBooks() {
        AppHarness.freshStart()
        val app = RuntimeEnvironment.getApplication() as Application
        var intent: Intent? = null
        // The Intent a tap on a topic builds.
        SubjectDetailActivity.Launcher.start(object : ContextWrapper(app) {
            // A wrapper whose startActivity only stores the Intent, so Launcher.start runs its own
            // code and nothing is launched.
            override fun startActivity(started: Intent) { intent = started }
        }, SubjectItem(2, "", "一口气读完的完结好书"))
        val activity = Robolectric.buildActivity(SubjectDetailActivity::class.java, intent).setup().get()
        val adapter = activity.getViewModel().adapter
        // Waits for exactly the four books whose ids are checked below.
        AppHarness.await { adapter.data.size == 4 }

        assertEquals("一口气读完的完结好书", (activity.binding as ActivityCommonListBinding).toolbar.title)
        assertEquals("不用追更，周末一次看个痛快。", activity.headerBinding.titleText.text.toString())
        assertEquals(listOf(2, 3, 5, 7), adapter.data.map { (it as CompleteBookInfo).id }.sorted())
        // The intro is the adapter's one header, so the books start at adapter position 1.
        assertEquals(1, adapter.headerLayoutCount)
    }
}
