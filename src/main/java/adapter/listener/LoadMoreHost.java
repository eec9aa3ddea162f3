package adapter.listener;

import androidx.annotation.Nullable;

public interface LoadMoreHost {
    void setOnLoadMoreListener(@Nullable ActionCallback listener);
}
