/*
 * A Guava Function that passes each Track through unchanged after a cast, so a non-Track argument
 * throws ClassCastException. The delegate is only dereferenced, which throws NullPointerException
 * when it is null.
 */
package media.mp4;

import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.mp4.Track;
import com.google.common.base.Function;

public final class MapperFunction implements Function {
    public final FragmentedMp4Extractor delegate;

    public MapperFunction(FragmentedMp4Extractor delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object apply(Object obj) {
        FragmentedMp4Extractor delegate = this.delegate;
        Track value = (Track) obj;
        delegate.getClass();
        return value;
    }
}
