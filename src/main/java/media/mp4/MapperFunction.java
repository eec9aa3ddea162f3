package media.mp4;

import media.mp4.e_2;
import media.mp4.l_2;

public final class MapperFunction implements p7.d_2 {
    public final e_2 delegate;

    public MapperFunction(e_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object apply(Object obj) {
        e_2 delegate = this.delegate;
        l_2 value = (l_2) obj;
        // Throws NullPointerException when delegate is null. Otherwise the value is returned
        // unchanged.
        delegate.getClass();
        return value;
    }
}
