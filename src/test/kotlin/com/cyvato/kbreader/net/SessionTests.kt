/*
 * Exercises the app's network layer and login session through ApiProvider.service, with
 * AppHarness.freshStart() resetting state at the start of each test. One test checks that a
 * tourist token from checkTouristToken is kept in LoginManager and in prefs, and that it turns a
 * failing shelf add into a success. Another checks that a business error becomes a
 * NetworkResponse.Failure carrying the server message, and that code 100 logs the user out with a
 * toast. The last two check how a paged chapter list decodes, and that isVipActive follows the
 * expiry time in UserInfo.
 */
package com.cyvato.kbreader.net

import api.ApiProvider
import app.image.PrefsStore
import app.login.LoginManager
import app.login.checkTouristToken
import app.model2.UserInfo
import app.network.adapter.NetworkResponse
import com.cyvato.kbreader.AppHarness
import exception.ApiException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The network layer and the session against the backend stand-in, through ApiProvider.service. */
@RunWith(RobolectricTestRunner::class)
class SessionTests {

    @Test
    fun touristToken_isKept_andSentAsContentTourist() {
        AppHarness.freshStart()
        // Without a tourist token the server can't tell whose shelf it is.
        assertTrue(runBlocking { ApiProvider.service.addToShelf(1) } is NetworkResponse.Failure)

        // The device id is set before checkTouristToken runs. The token it yields must then sit
        // both in LoginManager and under the tourist_token pref key.
        LoginManager.deviceId = "device-session-test"
        runBlocking { checkTouristToken() }
        val token = LoginManager.touristToken
        assertNotNull(token)
        assertEquals(token, PrefsStore.prefs.getString("tourist_token", null))
        // This is the same addToShelf(1) call that failed above, so the stored token alone turns
        // it into a Success.
        assertTrue(runBlocking { ApiProvider.service.addToShelf(1) } is NetworkResponse.Success)
    }

    @Test
    fun businessError_isAFailureWithTheServerMessage_andCode100LogsOut() {
        AppHarness.freshStart()
        val missing = runBlocking { ApiProvider.service.getCategoryTags(9999) } as NetworkResponse.Failure
        assertEquals("分类不存在", missing.error.message)

        // An expired login token together with loggedIn true lets the logout be observed.
        // getUserInfo answers with code 100, and the failure's error is cast to ApiException to
        // read that code.
        LoginManager.loginToken = "expired"
        LoginManager.loggedIn.value = true
        val error = (runBlocking { ApiProvider.service.getUserInfo() } as NetworkResponse.Failure).error as ApiException
        assertEquals(100, error.code)
        // The logout is waited for rather than asserted at once. Both isLoggedIn() and the
        // loggedIn value must be false, and the latest toast must show the error's message.
        AppHarness.await { !LoginManager.isLoggedIn() && LoginManager.loggedIn.value == false }
        assertEquals(error.message, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pagedEndpoint_decodesIntoPagingData2() {
        AppHarness.freshStart()
        // A total of 3 with two items per page gives a last page of 2. Page 2 then holds a single
        // row, whose bookId is 1.
        val page = (runBlocking { ApiProvider.service.getChapterList(1, 2, 2) } as NetworkResponse.Success).data
        assertEquals(3, page.total)
        assertEquals(2, page.currentPage)
        assertEquals(2, page.lastPage)
        assertEquals(listOf(1), page.list.map { it.bookId })
    }

    @Test
    fun vipIsActive_onlyUntilTheServersExpiryTime() {
        AppHarness.freshStart()
        fun vipUntil(time: String): Boolean {
            // Only the expiry string changes between calls. Every other UserInfo field stays
            // fixed, so each result depends on that string alone.
            LoginManager.userInfo.value = UserInfo(0xFF, 7, "书友", "", 0, "13900000000", 0, time, 1)
            return LoginManager.isVipActive()
        }
        // A far-future time counts as active, a past time does not, and neither "0" nor an empty
        // string counts as active.
        assertTrue(vipUntil("2099-01-01 00:00:00"))
        assertFalse(vipUntil("2020-01-01 00:00:00"))
        assertFalse(vipUntil("0"))
        assertFalse(vipUntil(""))
    }
}
