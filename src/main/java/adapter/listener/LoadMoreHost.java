/*
 * Contract for objects that accept a nullable load-more listener from the quick-adapter library.
 */
package adapter.listener;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public interface LoadMoreHost {
    void setOnLoadMoreListener(@Nullable OnLoadMoreListener listener);
}
