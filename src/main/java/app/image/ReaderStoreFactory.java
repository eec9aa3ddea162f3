/*
 * Zero-argument factory that AppProviders.readerStore runs on first access to create the
 * GlideImageEngine returned by getReaderStore.
 */
package app.image;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ReaderStoreFactory extends Lambda implements Function0 {
    public static final ReaderStoreFactory INSTANCE = new ReaderStoreFactory();

    public ReaderStoreFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new GlideImageEngine();
    }
}
