/*
 * Sets up the reader application. onCreate records the singleton, applies the saved night mode,
 * and counts started activities so that a full-screen ad is shown on return from background. It
 * also registers the debug checker, the analytics pre-init and the logger. Every static accessor
 * goes through ReaderAppUtils.getInstance, which throws until onCreate has run.
 */
package com.cyvato.kbreader;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.MutableLiveData;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.umeng.commonsdk.UMConfigure;

import app.image.MainNavigator;
import app.image.PrefsStore;

import i5.DebugSettings;

import java.lang.ref.WeakReference;
import java.util.ArrayList;


import app.model2.TxtSiteEnable;

import app.login.ActivityStack;
import app.login.LoginManager;

import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import kotlin.jvm.internal.Intrinsics;

public final class ReaderApp extends Application {
  public static TTAdNative adNative;
  public static final TxtSiteEnable sdkBootstrap = new TxtSiteEnable(0);
  public static final ArrayList pendingList = new ArrayList();
  public static final MutableLiveData<Boolean> liveFlag = new MutableLiveData<>();
  public static ReaderApp instance;

  public static final class ReaderAppUtils {
    // Returns true when the light theme is in effect.
    public static boolean isLightMode() {
      // Any stored value other than MODE_NIGHT_NO or MODE_NIGHT_YES, including the follow-system
      // default, falls through to the system's uiMode.
      int modeInt = PrefsStore.prefs.getInt("night_mode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
      if (modeInt == AppCompatDelegate.MODE_NIGHT_NO) {
        return true;
      } else if (modeInt == AppCompatDelegate.MODE_NIGHT_YES) {
        return false;
      } else {
        // Only UI_MODE_NIGHT_NO counts as light, so an undefined night state returns false.
        return (getInstance().getApplicationContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO;
      }
    }

    public static boolean isAdAllowed() {
      return System.currentTimeMillis() > 0 && !LoginManager.isVipActive();
    }

    public static ReaderApp getInstance() {
      ReaderApp app = instance;
      if (app != null) {
        return app;
      } else {
        // Before onCreate sets instance, this throws UninitializedPropertyAccessException; the
        // throw null after it is never reached and only gives the compiler an exit path.
        Intrinsics.throwUninitializedPropertyAccessException("instance");
        throw null;
      }
    }
  }

  /** ReaderAppUtils.getInstance / isLightMode for callers that name the application class. */
  public static ReaderApp getInstance() {
    return ReaderAppUtils.getInstance();
  }

  /** pendingList, typed, under the name search reads it: the TXT sites' list. */
  public static final ArrayList<app.model2.TxtSite> txtSites = pendingList;

  public static boolean isLightMode() {
    return ReaderAppUtils.isLightMode();
  }

  /** The application as a context, for callers that name it through Companion. */
  public static final class Companion {
    public static ReaderApp getContext() {
      return ReaderAppUtils.getInstance();
    }

    public static ReaderApp getInstance() {
      return ReaderAppUtils.getInstance();
    }
  }

  public static String channel;
  public boolean inBackground;
  public int activityCount;
  public long backgroundTime;

  @Override
  public final void onCreate() {
    super.onCreate();
    // Set first so that getInstance, and isLightMode through it, work for everything that runs
    // after this line.
    instance = this;
    // Applied before any activity is created, so the first screen already uses the saved mode.
    AppCompatDelegate.setDefaultNightMode(PrefsStore.prefs.getInt("night_mode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM));
    setTheme(getApplicationInfo().theme);
    registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
      @Override
      public void onActivityCreated(Activity act, Bundle bundle) {
        // Tracked for MainActivity's back-to-quit, which finishes them all.
        ActivityStack.activities.add(new WeakReference<>(act));
      }

      @Override
      public void onActivityStarted(Activity act) {
        // inBackground starts false, so a cold start shows no ad; it is read here before being
        // cleared below.
        if (inBackground) {
          MainNavigator.showFullScreenAd(act);
        }
        activityCount++;
        inBackground = false;
      }

      @Override
      public void onActivityResumed(Activity act) {
      }

      @Override
      public void onActivityPaused(Activity act) {
      }

      @Override
      public void onActivityStopped(Activity act) {
        // Android starts the next activity before stopping the previous one, so moving between
        // screens counts 1, 2, 1 and never reaches zero; only leaving the app does.
        activityCount--;
        if (activityCount == 0) {
          inBackground = true;
          backgroundTime = System.currentTimeMillis();
        }
      }

      @Override
      public void onActivitySaveInstanceState(Activity act, Bundle bundle) {
      }

      @Override
      public void onActivityDestroyed(Activity act) {
      }
    });
    DebugSettings.checker = new DebugConfig();
    UMConfigure.preInit(this, "YOUR_UMENG_APPKEY", "yingyongbao");
    PrettyFormatStrategy.Builder builder = PrettyFormatStrategy.newBuilder();
    builder.tag("Logger");
    // Uses a LogcatLogStrategy as the output, as none was set.
    PrettyFormatStrategy formatter = builder.build();
    // Every Logger call after this prints through the pretty formatter with the tag Logger.
    LogTree logTree = new LogTree(formatter);
    Logger.addLogAdapter(logTree);
  }
}
