/*
 * Runnable that reads the device id from ContextHolder, stores it under the "device_id" preference
 * key once it is usable, and otherwise reposts itself on its handler after retryDelay (15000 ms
 * from DelayedTask). It keeps retrying on that handler until a usable id appears.
 */
package app.device2;

import android.os.Handler;
import android.text.TextUtils;

import app.device.ContextHolder;

/**
 * 抓取 device_id 任务。
 * <p>
 * <p>取到非空且不为 "0" 的值后存进 SharedPreferences；
 * 否则按 {@link #retryDelay} 重新投递自己（不大于 0 时直接 post）。
 */
public final class DeviceIdTask extends DelayedTask {

    public DeviceIdTask(Handler h) { super(h); }

    @Override
    public final void run() {
        String did = ContextHolder.instance.deviceInfo.getDeviceId();
        // Null, empty and "0" all count as not yet available and lead to a retry.
        if (!TextUtils.isEmpty(did) && !"0".equals(did)) {
            // 持久化到共享偏好
            ContextHolder.get().prefs.edit().putString("device_id", did).apply();
            "[DeviceIdTask] did is ".concat(String.valueOf(did));
            return;
        }
        long delay = this.retryDelay;
        // A zero or negative delay reposts at once instead of waiting.
        if (delay > 0L) handler.postDelayed(this, delay);
        else handler.post(this);
    }
}
