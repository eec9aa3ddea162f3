package app.resource;

import androidx.annotation.NonNull;

import b0.k_2;

import i.w_2;

/**
 * Exposes a byte array through w_2; getSize reports the array length, and the array is stored as
 * passed.
 */
public final class ByteArrayResource
implements w_2<byte[]> {
    public final byte[] data;

    /**
     * Nothing is held apart from the array, so recycle releases nothing.
     */
    @Override
    public final void recycle() {
    }

    @Override
    @NonNull
    public final Class<byte[]> a() {
        return byte[].class;
    }

    @Override
    @NonNull
    public final Object get() {
        return this.data;
    }

    @Override
    public final int getSize() {
        return this.data.length;
    }

    public ByteArrayResource(byte[] bytes) {
        k_2.b(bytes);
        this.data = bytes;
    }
}
