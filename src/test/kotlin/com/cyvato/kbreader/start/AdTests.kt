/*
 * Checks the full-screen ad requested when the main screen comes back after a long stay in the
 * background. startAds starts the ad SDK, waits for ReaderApp.adNative, then swaps it for a
 * dynamic proxy that records each called method name before passing the call to the SDK's object.
 * returnAfterBackground stops the activity, moves the recorded background time 16 seconds back,
 * and resumes it. A non-VIP user must cause exactly one loadFullScreenVideoAd call while the
 * activity stays open; a VIP user must cause none.
 */
package com.cyvato.kbreader.start

import ad.AdStartCallback
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.cyvato.kbreader.AppHarness
import com.cyvato.kbreader.ReaderApp
import com.cyvato.kbreader.ui.main.MainActivity
import app.image.PrefsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

/** The full-screen ad on return after 15 s in the background: asked for non-VIP users only. */
@RunWith(RobolectricTestRunner::class)
class AdTests {

    /** Starts the ad SDK as the splash does, then counts the loads that reach it. */
    private fun startAds(controller: ActivityController<MainActivity>): MutableList<String> {
        TTAdSdk.init(controller.get(), TTAdConfig.Builder().appId("YOUR_TT_AD_APP_ID").build())
        TTAdSdk.start(AdStartCallback(controller.get()))
        AppHarness.await { ReaderApp.adNative != null }
        val sdk = ReaderApp.adNative
        val loads = mutableListOf<String>()
        // The proxy must replace adNative only after the SDK has set it. Otherwise the app would
        // keep the unwrapped object and no loads would be recorded. A null args array, from a
        // method with no parameters, is replaced by an empty one before invoke.
        ReaderApp.adNative = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TTAdNative::class.java)) { _, method, args ->
            loads += method.name
            method.invoke(sdk, *(args ?: emptyArray()))
        } as TTAdNative
        return loads
    }

    /** Leaves the app for 16 s and comes back. */
    private fun returnAfterBackground(controller: ActivityController<MainActivity>) {
        controller.pause().stop()
        // The app went to the background 16 s ago (it reads the wall clock).
        ReaderApp.getInstance().backgroundTime -= 16_000
        controller.restart().resume()
        // Idling the main looper for a second lets the work posted by the resume run before the
        // recorded loads are checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    private fun main(): ActivityController<MainActivity> {
        PrefsStore.put("is_default_shelf_loaded", true)
        return Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @Test
    fun nonVip_getsTheNoFillAnswerAndGoesOn() {
        AppHarness.freshStart()
        val controller = main()
        val loads = startAds(controller)
        returnAfterBackground(controller)
        assertEquals(listOf("loadFullScreenVideoAd"), loads)
        assertFalse(controller.get().isFinishing)
    }

    @Test
    fun vip_isNotShownAds() {
        val server = AppHarness.freshStart()
        // setVip needs the user id that the first logIn returns. The second logIn fetches user
        // info again, so the app holds the VIP expiry.
        server.setVip(logIn(server, "13800000001"), "2099-12-31 23:59:59")
        logIn(server, "13800000001")
        val controller = main()
        val loads = startAds(controller)
        returnAfterBackground(controller)
        // No call reaches the proxy at all for the VIP user, not even a load that is later
        // dropped.
        assertEquals(emptyList<String>(), loads)
    }
}
