/*
 * Checks that ReaderApp.onCreate reads night_mode from PrefsStore and passes it to
 * AppCompatDelegate. The default night mode is static, so it is reset after each test to keep it
 * from leaking into later tests.
 */
package com.cyvato.kbreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.appcompat.app.AppCompatDelegate;

import app.image.PrefsStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app applies the night mode saved in prefs when it starts; none saved follows the system. */
@RunWith(RobolectricTestRunner.class)
public class ReaderAppTest {
    @After
    public void followSystemAgain() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void savedNightModeIsAppliedAtStart() {
        ReaderApp app = (ReaderApp) RuntimeEnvironment.getApplication();
        // Nothing is saved yet, so follow-system here shows that the later change comes from the
        // saved value.
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());

        PrefsStore.put("night_mode", AppCompatDelegate.MODE_NIGHT_YES);
        // Called again by hand, since the application was already created before the test with
        // nothing saved.
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // isLightMode answers true for the light theme only
        assertFalse(ReaderApp.ReaderAppUtils.isLightMode());
    }
}
