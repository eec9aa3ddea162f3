/*
 * Holds four app-wide values that are each built only on first access, by the matching factory's
 * invoke(). readerStore yields a GlideImageEngine, bookStore a PictureCompressEngine,
 * sandboxEngine a SandboxFileTransformer and pictureStyle a PictureSelectorStyle; only the first
 * and last have typed getters here.
 */
package app.image;

import com.luck.picture.lib.style.PictureSelectorStyle;
import kotlin.Lazy;
import anim.keyframe.CoroutineUtils;

public final class AppProviders {
    public static final Lazy readerStore = CoroutineUtils.unsafeLazy(ReaderStoreFactory.INSTANCE);
    public static final Lazy bookStore = CoroutineUtils.unsafeLazy(BookStoreFactory.INSTANCE);
    public static final Lazy sandboxEngine = CoroutineUtils.unsafeLazy(SandboxEngineFactory.INSTANCE);
    public static final Lazy pictureStyle = CoroutineUtils.unsafeLazy(PictureStyleFactory.INSTANCE);

    public static GlideImageEngine getReaderStore() {
        return (GlideImageEngine) readerStore.getValue();
    }

    public static PictureSelectorStyle getPictureStyle() {
        return (PictureSelectorStyle) pictureStyle.getValue();
    }
}
