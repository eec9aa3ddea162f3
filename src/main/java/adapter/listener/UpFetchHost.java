package adapter.listener;

import androidx.annotation.Nullable;

public interface UpFetchHost {
    void setOnUpFetchListener(@Nullable UpFetchListener listener);
}
