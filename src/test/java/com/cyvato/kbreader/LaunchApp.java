/*
 * Walks the app's first-run path and logs each screen. launch resolves the launcher activity and
 * opens it through start, which builds the activity, waits, dumps its view tree and saves a
 * screenshot. It then presses the positive button of a showing AlertDialog, if there is one. Next
 * it follows up to three activity starts, each taken from the activity reached last. The backend
 * is started before any activity is built.
 */
package com.cyvato.kbreader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import server.BackendServer;

/**
 * Not a test (surefire skips the name); run by AppRunner. Starts the backend stand-in, starts the
 * manifest's launcher activity as a first run, agrees to the privacy dialog, follows the activities
 * the app starts, and prints each screen it reaches (view tree) with a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        // freshStart runs before any activity is built, so the first screen already has the
        // returned server.
        BackendServer server = AppHarness.freshStart();
        System.out.println("backend stand-in: " + server.baseUrl());

        // Matches only launcher activities of this app's own package.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // Takes the first match. With no launcher activity, get(0) throws and the run fails.
        String name = launchers.get(0).activityInfo.name;
        System.out.println("launcher activity: " + name);
        Activity activity = start(name, main);

        // The latest dialog can be of any kind. Only a showing AlertDialog gets its positive
        // button pressed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog && dialog.isShowing()) {
            System.out.println("== dialog over " + name);
            System.out.println(AppHarness.dump(dialog.getWindow().getDecorView()));
            System.out.println("pressing: " + ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).getText());
            ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }

        // Follow the screens the app opens by itself.
        for (int step = 0; step < 3; step++) {
            // Each step watches the activity reached last, so after the preference setup the next
            // start is looked for on that screen.
            Activity from = activity;
            // peekNextStartedActivity leaves the queued Intent in place. getNextStartedActivity
            // below consumes it, or returns null when nothing was started, which ends the walk.
            AppHarness.await(() -> shadowOf(from).peekNextStartedActivity() != null);
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next == null) {
                break;
            }
            activity = start(next.getComponent().getClassName(), next);
            // Matches by simple name only, so any class called PreferenceActivity counts.
            if (activity.getClass().getSimpleName().equals("PreferenceActivity")) {
                // The first-run preference setup: leaving it goes on to the main screen.
                System.out.println("pressing back on the preference setup");
                activity.onBackPressed();
                continue;
            }
            // Any other screen ends the walk, so at most three screens are opened after the
            // launcher.
            break;
        }
    }

    /**
     * Returns the activity after logging its tree and saving its screenshot. Callers rely on it
     * being fully set up.
     */
    private static Activity start(String className, Intent intent) throws Exception {
        // The cast is unchecked. A class that is not an Activity fails only at buildActivity, and
        // an unknown name fails at Class.forName.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(className);
        // setup() takes the activity through create, start and resume, and makes it visible.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        AppHarness.await(() -> true);
        // The half-second sleep between the two awaits lets background work post its results
        // before the tree is dumped.
        Thread.sleep(500);
        AppHarness.await(() -> true);
        System.out.println("== screen: " + className);
        System.out.println(AppHarness.dump(activity.getWindow().getDecorView()));
        System.out.println("screenshot: " + screenshot(activity, cls.getSimpleName()).getAbsolutePath());
        return activity;
    }

    /**
     * Draws the decor view into an ARGB_8888 bitmap and writes it as a PNG.
     */
    private static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a width or height of 0, so an unmeasured view still yields a
        // 1×1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The kbreader.screenshotDir system property overrides the folder. The default is relative
        // to the working directory.
        File dir = new File(System.getProperty("kbreader.screenshotDir", "target/screenshots"));
        dir.mkdirs();
        // Files are named by simple class name, so a second visit to the same activity overwrites
        // the first screenshot.
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
