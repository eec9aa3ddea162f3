/*
 * Contract for objects that accept a nullable up-fetch listener from the quick-adapter library.
 */
package adapter.listener;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.listener.OnUpFetchListener;

public interface UpFetchHost {
    void setOnUpFetchListener(@Nullable OnUpFetchListener listener);
}
