/*
 * Wraps two API 26 calls, one that starts a foreground service and one that seeks a MediaPlayer.
 */
package compat;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

public final class ServiceMediaHelper {

    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }


    public static void seekTo(MediaPlayer mediaPlayer, long msec) {
        // SEEK_PREVIOUS_SYNC lands on the sync frame at or before msec, so playback may resume
        // earlier than requested.
        mediaPlayer.seekTo(msec, MediaPlayer.SEEK_PREVIOUS_SYNC);
    }
}
