/*
 * Called by TextToSpeech once the engine created by ViewClickListener type 0 has initialised. It
 * checks the engine status, Chinese language support and VIP membership in that order, stopping
 * with a toast at the first failure. On success it hides the reader's bars, shows or adds the
 * read-aloud panel, and starts reading through the page loader unless the service is already
 * running. It then flags the view model and logs an analytics event. showToast keeps a single
 * toast on screen by cancelling the one held in AppUtils.toast.
 */
package app.read.time;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import kotlin.collections.MapsKt;
import app.db.entity.BookShelf;
import app.login.LoginManager;
import app.model2.Item;
import app.image.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import com.cyvato.kbreader.R;
import com.cyvato.kbreader.ReaderApp;
import com.cyvato.kbreader.ui.read.ReadActivity;
import com.cyvato.kbreader.ui.read.ReadViewModel;
import com.cyvato.kbreader.ui.read.page.PageLoader;
import com.cyvato.kbreader.ui.read.read_aloud.ReadAloudFragment;
import com.cyvato.kbreader.ui.read.read_aloud.ReadAloudService;
import com.cyvato.kbreader.ui.user.vip.VipActivity;
import com.umeng.analytics.MobclickAgent;

import kotlin.Pair;

import java.util.Locale;

/** Starts reading aloud once TTS is ready, or tells the user why it cannot. */
public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final ReadActivity activity;

    @Override
    public final void onInit(int i10) {
        ReadActivity readActivity = this.activity;
        Intrinsics.checkNotNullParameter(readActivity, "this$0");
        TextToSpeech textToSpeech = ReadAloudService.tts;
        // Status 0 is TextToSpeech.SUCCESS; any other status, or no engine in
        // ReadAloudService.tts, ends with the init-failure toast.
        if (textToSpeech == null || i10 != 0) {
            showToast("TTS初始化失败");
            return;
        }
        int language = textToSpeech.setLanguage(Locale.CHINA);
        // -1 and -2 are LANG_MISSING_DATA and LANG_NOT_SUPPORTED; every other result goes on.
        if (language == -2 || language == -1) {
            showToast("设备不支持中文TTS");
            return;
        }
        // Non-members get a toast, an analytics event tagged with the listen-button source, and
        // the VIP screen, and reading does not start.
        if (!LoginManager.isVipActive()) {
            showToast("听书功能需开通VIP才能使用");
            MobclickAgent.onEventObject(readActivity, "d_vip_show", MapsKt.mapOf(new Pair<>("from", "阅读页-听书按钮")));
            readActivity.startActivity(new Intent(readActivity, (Class<?>) VipActivity.class));
            return;
        }
        readActivity.hideTopAndBottomBars();
        Fragment findFragmentByTag = readActivity.getSupportFragmentManager().findFragmentByTag("read_aloud");
        if (findFragmentByTag == null) {
            // 4099 is FragmentTransaction.TRANSIT_FRAGMENT_FADE. The first time, the panel is
            // placed in fl_read_aloud under the tag read_aloud; afterwards the tagged fragment is
            // shown again instead.
            readActivity.getSupportFragmentManager().beginTransaction().setTransition(4099).replace(R.id.fl_read_aloud, new ReadAloudFragment(), "read_aloud").commit();
        } else {
            readActivity.getSupportFragmentManager().beginTransaction().setTransition(4099).show(findFragmentByTag).commit();
            if (findFragmentByTag instanceof ReadAloudFragment) {
            } else {
                // A fragment under the tag that is not a ReadAloudFragment is still shown but
                // skips initTimerView.
                findFragmentByTag = null;
            }
            ReadAloudFragment readAloudFragment = (ReadAloudFragment) findFragmentByTag;
            if (readAloudFragment != null) {
                readAloudFragment.initTimerView();
            }
        }
        // A running service is left alone, so reopening the panel does not restart the reading; an
        // unset pageLoader throws.
        if (!ReadAloudService.serviceRunning) {
            PageLoader pageLoader = readActivity.pageLoader;
            if (pageLoader != null) {
                pageLoader.readAloud();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("pageLoader");
                throw null;
            }
        }
        readActivity.getViewModel().readingAloud = true;
        readActivity.setupStatusBar();
        ReadViewModel viewModel = readActivity.getViewModel();
        BookShelf bookShelf = viewModel.bookShelf;
        if (bookShelf != null) {
            Item item = bookShelf.bookInfo;
            String name = item != null ? item.getName() : null;
            MobclickAgent.onEventObject(readActivity, "d_read_listen", MapsKt.mapOf(new Pair<>("book_name", name)));
            return;
        }
        // Reading has already started by this point, so a missing bookShelf throws after the panel
        // and service are up and the event is not sent.
        Intrinsics.throwUninitializedPropertyAccessException("bookShelf");
        throw null;
    }

    /** Replaces any toast still showing with a new short one. */
    private static void showToast(String text) {
        Toast previous = AppUtils.toast;
        if (previous != null) {
            previous.cancel();
        }
        Toast toast = Toast.makeText(ReaderApp.ReaderAppUtils.getInstance(), text, Toast.LENGTH_SHORT);
        AppUtils.toast = toast;
        if (toast != null) {
            toast.show();
        }
    }

    public TtsInitListener(ReadActivity readActivity) {
        this.activity = readActivity;
    }
}
