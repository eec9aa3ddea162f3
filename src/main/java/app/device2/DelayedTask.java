/*
 * Abstract Runnable base that holds the Handler a subclass reposts itself to, plus two fixed
 * timings: initialDelay is always 0 and retryDelay is always 15000 ms, since the single
 * constructor sets both.
 */
package app.device2;

import android.os.Handler;

/**
 * 投递到 Handler 执行的任务基类。
 * <p>
 * <p>保存所属 Handler、首次执行延迟与重试间隔。
 */
public abstract class DelayedTask implements Runnable {

    // ------------------------------------------------------------------
    // 配置
    // ------------------------------------------------------------------

    /** 首次执行延迟（ms）。 */
    public final long initialDelay;

    /** 重试间隔（ms）。 */
    public final long retryDelay;

    // ------------------------------------------------------------------
    // 状态
    // ------------------------------------------------------------------

    /** 所属 Handler。 */
    public Handler handler;

    /**
     * Only the handler comes from the caller; handler stays a public, non-final field.
     */
    public DelayedTask(Handler h) {
        this.handler = h;
        this.initialDelay = 0;
        this.retryDelay   = 15000;
    }
}
