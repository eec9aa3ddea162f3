package app.render;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 使用弱引用绑定监听器的消息分发器。
 * <p>
 * 监听器只以弱引用持有，被回收后消息不再分发。
 * 用法：
 * <pre>{@code
 *   WeakHandler h = new WeakHandler(Looper.getMainLooper(), msg -> {
 *       if (msg.what == 1) doSth();
 *   });
 * }</pre>
 */
public final class WeakHandler extends Handler {

    /**
     * Because only a weak reference is kept, the caller must hold a strong reference to the
     * listener, or messages are silently dropped.
     */
    public final WeakReference<MessageListener> mRef;

    /**
     * 消息回调接口。
     */
    public interface MessageListener {
        /**
         * 收到消息后的回调。
         *
         * @param msg 实际消息
         */
        void handleMessage(Message msg);
    }

    /**
     * @param looper   目标 Looper
     * @param listener 监听器（弱引用持有）
     */
    public WeakHandler(android.os.Looper looper, MessageListener listener) {
        super(looper);
        mRef = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageListener lis = mRef.get();
        // Messages for a collected listener are discarded, not queued.
        if (lis == null || msg == null) return;
        lis.handleMessage(msg);
    }
}
