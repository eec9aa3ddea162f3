/*
 * Covers the start paths of SplashActivity. On a fresh start the privacy dialog shows and no
 * device id, tourist token or ad object exists yet. Agreeing stores consent, yields a 40-character
 * device id and a tourist token kept in prefs, brings up the ad SDK and starts PreferenceActivity
 * as first setup, and the splash finishes. With consent and preferences already stored, no dialog
 * shows and MainActivity comes next. Declining finishes the splash with no consent, device id or
 * token stored.
 */
package com.cyvato.kbreader.start

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import app.image.PrefsStore
import app.login.LoginManager
import com.cyvato.kbreader.AppHarness
import com.cyvato.kbreader.ReaderApp
import com.cyvato.kbreader.ui.main.MainActivity
import com.cyvato.kbreader.ui.splash.SplashActivity
import com.cyvato.kbreader.ui.user.preference.PreferenceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The launcher: the privacy dialog, what agreeing unlocks, and where the start goes. */
@RunWith(RobolectricTestRunner::class)
class StartTests {

    private fun splash(): SplashActivity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    private fun privacyDialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    private fun nextStarted(activity: SplashActivity): Intent {
        // The next activity may start only after asynchronous work. So the queue is peeked until
        // an intent appears, and only then is it taken off.
        AppHarness.await { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun firstRun_agreeSavesConsent_getsDeviceIdAndTouristToken_thenPreferenceSetup() {
        AppHarness.freshStart()
        val activity = splash()
        val dialog = privacyDialog()
        assertTrue(dialog.isShowing)
        // Nothing is gathered or started before the user agrees.
        assertEquals("", LoginManager.deviceId)
        assertNull(LoginManager.touristToken)
        assertNull(ReaderApp.adNative)

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val next = nextStarted(activity)

        assertTrue(PrefsStore.prefs.getBoolean("is_agree_to_agreement", false))
        // The device id is checked only by its length of 40, not its content.
        assertEquals(40, LoginManager.deviceId.length)
        assertNotNull(LoginManager.touristToken)
        assertEquals(LoginManager.touristToken, PrefsStore.prefs.getString("tourist_token", null))
        // The ad object appears after the next screen is queued, so it is waited for separately.
        AppHarness.await { ReaderApp.adNative != null }
        assertEquals(PreferenceActivity::class.java.name, next.component!!.className)
        // The default of false means a missing extra fails as well as a false one.
        assertTrue(next.getBooleanExtra("is_first_setup", false))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun laterRun_noDialog_goesToMain() {
        AppHarness.freshStart()
        // With both flags stored, the dialog and the preference setup are both skipped, which
        // leads to MainActivity.
        PrefsStore.put("is_agree_to_agreement", true)
        PrefsStore.put("is_user_preference_set", true)
        val activity = splash()
        // Only a dialog that is still showing counts. A dialog that exists but is hidden passes.
        assertNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing })
        assertEquals(MainActivity::class.java.name, nextStarted(activity).component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun disagree_exitsWithoutConsentOrIds() {
        AppHarness.freshStart()
        val activity = splash()
        privacyDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Idling the main looper lets the work from the decline run before finishing and the
        // absent ids are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertFalse(PrefsStore.prefs.getBoolean("is_agree_to_agreement", false))
        assertEquals("", LoginManager.deviceId)
        assertNull(LoginManager.touristToken)
    }
}
