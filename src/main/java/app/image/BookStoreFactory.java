/*
 * Zero-argument factory that AppProviders.bookStore runs on first access to create its
 * PictureCompressEngine; INSTANCE is the single shared factory object.
 */
package app.image;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class BookStoreFactory extends Lambda implements Function0 {
    public static final BookStoreFactory INSTANCE = new BookStoreFactory();

    public BookStoreFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new PictureCompressEngine();
    }
}
