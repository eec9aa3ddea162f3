/*
 * Tests three secondary screens against the backend returned by AppHarness.freshStart(). Feedback
 * and report are each filled in as a logged-in user and submitted, and the screen must finish. The
 * sent item is then found in server.submissions for that user by its unique text. The about screen
 * must show the version and three clickable spans in its description. The last span must open
 * WebViewActivity with the children's policy URL, and that screen must then show the matching
 * title and load that URL.
 */
package com.cyvato.kbreader.start

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import app.web.WebUrls
import com.cyvato.kbreader.AppHarness
import com.cyvato.kbreader.R
import com.cyvato.kbreader.databinding.ActivityFeedbackBinding
import com.cyvato.kbreader.databinding.ActivityOtherAboutUsBinding
import com.cyvato.kbreader.databinding.ActivityReportBinding
import com.cyvato.kbreader.databinding.ActivityWebViewBinding
import com.cyvato.kbreader.ui.other.ReportActivity
import com.cyvato.kbreader.ui.other.about.AboutUsActivity
import com.cyvato.kbreader.ui.other.feedback.FeedbackActivity
import com.cyvato.kbreader.ui.other.web.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Feedback and report reach the backend; the about page links open the web page screen. */
@RunWith(RobolectricTestRunner::class)
class OtherScreensTests {

    @Test
    fun feedback_isSubmittedAndTheScreenCloses() {
        val server = AppHarness.freshStart()
        val userId = logIn(server, "13800000001")
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val binding = activity.binding as ActivityFeedbackBinding
        // feedback_type_2 is selected. The sent text is later checked for the word feedback, the
        // contact and the app version 1.0.0, alongside the typed content.
        binding.typeToggleGroup.check(R.id.feedback_type_2)
        binding.contentInput.setText("翻页时偶尔卡顿")
        binding.contactInput.setText("reader@example.com")
        binding.submitButton.performClick()
        AppHarness.await { activity.isFinishing }
        // single fails when no submission or more than one contains the text, so exactly one sent
        // item must match.
        val sent = server.submissions(userId).single { "翻页时偶尔卡顿" in it }
        assertTrue(sent, "reader@example.com" in sent && "feedback" in sent && "1.0.0" in sent)
    }

    @Test
    fun report_isSubmittedWithTheChosenReason() {
        val server = AppHarness.freshStart()
        val userId = logIn(server, "13800000002")
        // data_type and data_id, both 1, are the extras the report screen is built with.
        val intent = Intent().putExtra("data_type", 1).putExtra("data_id", 1)
        val activity = Robolectric.buildActivity(ReportActivity::class.java, intent).setup().get()
        val binding = activity.binding as ActivityReportBinding
        // Option 5 is picked as the reason. The later click on reportOption1 is followed by the
        // screen finishing, and the sent text must hold option 5's label.
        binding.reportOption5.performClick()
        binding.descriptionInput.setText("评论里有广告")
        binding.contactInput.setText("13800000002")
        binding.reportOption1.performClick()
        AppHarness.await { activity.isFinishing }
        val sent = server.submissions(userId).single { "评论里有广告" in it }
        assertTrue(sent, binding.reportOption5.text.toString() in sent)
    }

    @Test
    fun about_showsTheVersionAndOpensThePolicies() {
        AppHarness.freshStart()
        val activity = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        val binding = activity.binding as ActivityOtherAboutUsBinding
        assertEquals("v1.0.0", binding.versionText.text.toString())
        val links = binding.descriptionText.text as Spanned
        val spans = links.getSpans(0, links.length, ClickableSpan::class.java)
        assertEquals(3, spans.size)
        // getSpans gives no order, so the spans are sorted by start position and the third is
        // clicked.
        spans.sortedBy { links.getSpanStart(it) }[2].onClick(binding.descriptionText)
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(WebUrls.CHILDREN_POLICY, page.getStringExtra("url"))

        // The captured intent is reused to build the web screen, so it carries the same url extra.
        val web = Robolectric.buildActivity(WebViewActivity::class.java, page).setup().get()
        val webBinding = web.binding as ActivityWebViewBinding
        assertEquals("儿童个人信息保护规则", webBinding.toolbar.title)
        assertEquals(WebUrls.CHILDREN_POLICY, shadowOf(webBinding.webView).lastLoadedUrl)
    }
}
