package app.resource;

import androidx.annotation.NonNull;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.engine.Resource;

/**
 * Exposes a byte array as a Glide Resource; getSize reports the array length, and the array is
 * stored as passed.
 */
public final class ByteArrayResource
implements Resource<byte[]> {
    public final byte[] data;

    /**
     * Nothing is held apart from the array, so recycle releases nothing.
     */
    @Override
    public final void recycle() {
    }

    @Override
    @NonNull
    public final Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    @NonNull
    public final byte[] get() {
        return this.data;
    }

    @Override
    public final int getSize() {
        return this.data.length;
    }

    public ByteArrayResource(byte[] bytes) {
        Preconditions.checkNotNull(bytes);
        this.data = bytes;
    }
}
