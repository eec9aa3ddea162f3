/*
 * Supplies the shared setup for the app's Robolectric tests. A backend is started lazily, once per
 * sandbox. freshStart then resets preferences, login state and the app's static LiveData so each
 * test begins as a first run. Screens is a JUnit rule that closes the activities a test built,
 * newest first. await pumps the main looper while polling a condition, and dump renders a view
 * tree as indented text.
 */
package com.cyvato.kbreader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import androidx.lifecycle.LiveData;
import app.bus.LiveDataBus;
import app.image.PrefsStore;
import app.login.LoginManager;
import server.BackendServer;

/**
 * Test support shared by the app's tests and the run command: one backend stand-in per Robolectric
 * sandbox (ApiProvider reads kbreader.api.baseUrl once, when it is first loaded), a clean start
 * (no saved preferences, nobody logged in), and waiting for work the app does off the main thread.
 */
public final class AppHarness {
    /**
     * Null until the first backend() call, then kept for the rest of the sandbox's life.
     */
    private static BackendServer backend;

    private AppHarness() {
    }

    /** The stand-in the app talks to; started (and the base URL set) before the first API call. */
    public static synchronized BackendServer backend() {
        // Synchronized so two concurrent first callers cannot start two servers.
        if (backend == null) {
            backend = BackendServer.start(0);
            // Set only once the server is running, so its base URL is known.
            System.setProperty("kbreader.api.baseUrl", backend.baseUrl());
        }
        return backend;
    }

    /** A first run: the stand-in is up, no preference is saved and nobody is logged in. */
    public static BackendServer freshStart() {
        BackendServer server = backend();
        // commit() writes synchronously, so the cleared preferences are in place before the app
        // reads them.
        PrefsStore.prefs.edit().clear().commit();
        LoginManager.deviceId = "";
        LoginManager.touristToken = null;
        LoginManager.loginToken = null;
        // setValue, not postValue, so the reset takes effect at once; setValue has to run on the
        // main thread, which is where these tests run.
        LoginManager.userInfo.setValue(null);
        LoginManager.loggedIn.setValue(false);
        ReaderApp.adNative = null;
        ReaderApp.liveFlag.setValue(false);
        // Comes after the setValue calls above and clears any post still pending from an earlier
        // test.
        dropQueuedPosts();
        return server;
    }

    /**
     * Robolectric empties the main looper after each test, and a LiveData whose postValue was still
     * queued then ignores every later postValue; the app's static LiveData are freed of it here.
     */
    private static void dropQueuedPosts() {
        try {
            // Reads private fields by name, so if any of them is renamed this throws and surfaces
            // as the AssertionError below.
            Field busMap = LiveDataBus.class.getDeclaredField("liveDataMap");
            Field pending = LiveData.class.getDeclaredField("mPendingData");
            Field notSet = LiveData.class.getDeclaredField("NOT_SET");
            busMap.setAccessible(true);
            pending.setAccessible(true);
            notSet.setAccessible(true);
            // get(null) reads a static field; the map's values are copied into a new list so the
            // three app LiveData can be added.
            List<LiveData<?>> shared = new ArrayList<>(((Map<?, LiveData<?>>) busMap.get(null)).values());
            shared.addAll(List.of(LoginManager.loggedIn, LoginManager.userInfo, ReaderApp.liveFlag));
            for (LiveData<?> data : shared) {
                // Resetting mPendingData to NOT_SET lets the next postValue schedule a main-thread
                // dispatch again instead of only overwriting a pending value.
                pending.set(data, notSet.get(null));
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The screens a test starts, destroyed after it (a JUnit rule): Robolectric leaves them alive,
     * and the app's static LiveData would keep their observers running into later tests.
     */
    public static final class Screens extends ExternalResource {
        /**
         * Kept newest first, so after() closes later screens before the ones built earlier.
         */
        private final List<ActivityController<?>> started = new ArrayList<>();

        /** Robolectric.buildActivity, closed after the test. */
        public <T extends Activity> ActivityController<T> build(Class<T> type, Intent intent) {
            ActivityController<T> controller = Robolectric.buildActivity(type, intent);
            // Inserted at index 0, so forEach closes in the reverse of build order.
            started.add(0, controller);
            return controller;
        }

        public <T extends Activity> ActivityController<T> build(Class<T> type) {
            // Passes null, as Robolectric.buildActivity(type) does.
            return build(type, null);
        }

        @Override
        protected void after() {
            // close() drives each activity through its remaining lifecycle to destroyed.
            started.forEach(ActivityController::close);
            started.clear();
        }
    }

    /** Runs the main looper until the condition holds (the app's IO work runs on real threads). */
    public static void await(BooleanSupplier condition) {
        // Gives up 15 seconds after the call; nanoTime is not affected by changes to the wall
        // clock.
        long end = System.nanoTime() + 15_000_000_000L;
        while (true) {
            // Idles before every check so results posted from background threads are delivered,
            // which also means a condition already true returns after one idle.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                // Waits 20 ms between rounds so the background threads can make progress.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The view tree, one view a line: type, id, text and bounds. */
    public static String dump(View v) {
        StringBuilder out = new StringBuilder();
        dump(v, "", out);
        return out.toString();
    }

    private static void dump(View v, String indent, StringBuilder out) {
        // Skips NO_ID and ids whose top byte is 0, such as generated ids; only ids with a package
        // byte get a resource name.
        String id = v.getId() == View.NO_ID || v.getId() >>> 24 == 0 ? "" : " #" + safeName(v);
        // The text is concatenated as it is, so a null text prints as "null".
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        out.append(indent).append(v.getClass().getSimpleName()).append(id).append(text)
                .append(v.getVisibility() == View.VISIBLE ? "" : " (hidden)")
                .append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append("]\n");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                // Each level of nesting adds two spaces of indent.
                dump(g.getChildAt(i), indent + "  ", out);
            }
        }
    }

    private static String safeName(View v) {
        try {
            // An id not found in the resources throws Resources.NotFoundException, a
            // RuntimeException, and the hex id is printed instead.
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return Integer.toHexString(v.getId());
        }
    }
}
