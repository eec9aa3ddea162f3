package app.image;

import android.os.Handler;
import android.os.Looper;

/**
 * Ticks once per second on the main thread. callback.run fires at start and after every second.
 * With remaining 3 it fires 4 times, then onStop and onFinish follow at about 3 s.
 */
public final class CountdownTimer {
    public final TimerListener callback;
    public final long intervalMs;
    public final Handler handler;
    public int remaining;
    /** The count a finished countdown goes back to. */
    public final int count;
    public Tick task;

    public final class Tick implements Runnable {
        public Tick() {
        }

        @Override // java.lang.Runnable
        public final void run() {
            CountdownTimer.this.callback.run();
            CountdownTimer countdownTimer = CountdownTimer.this;
            countdownTimer.remaining--;
            if (CountdownTimer.this.remaining < 0) {
                // A finished countdown goes back to its full count for the next start.
                CountdownTimer.this.remaining = CountdownTimer.this.count;
                CountdownTimer.this.stop();
                CountdownTimer.this.callback.onFinish();
                return;
            }
            Tick tick = CountdownTimer.this.task;
            if (tick != null) {
                CountdownTimer.this.handler.postDelayed(tick, CountdownTimer.this.intervalMs);
            } else {
                CountdownTimer.this.stop();
            }
        }
    }

    public interface TimerListener {
        void onFinish();

        void onStart();

        void onStop();

        void run();
    }

    public CountdownTimer(int i, TimerListener callback) {
        this.callback = callback;
        this.remaining = i;
        this.count = i;
        this.intervalMs = 1000L;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public final void stop() {
        this.task = null;
        // Removes every pending message on this handler, not only the tick.
        this.handler.removeCallbacksAndMessages(null);
        this.callback.onStop();
    }

    public final void start() {
        if (this.task == null) {
            this.callback.onStart();
            Tick tick = new Tick();
            this.handler.post(tick);
            this.task = tick;
            return;
        }
        // Restart a timer that is already running
        stop();
        // remaining is kept, so a restart of a running timer continues from the current count
        // (a finished one starts from the full count). onStop fires before the new onStart.
        start();
    }
}
