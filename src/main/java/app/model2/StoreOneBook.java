/*
 * Carries a single CompleteBookInfo and an isLast flag as a StoreItem variant with value-style
 * equality.
 */
package app.model2;

import com.cyvato.kbreader.data.CompleteBookInfo;
import kotlin.jvm.internal.Intrinsics;

public final class StoreOneBook extends StoreItem {
    public CompleteBookInfo book;
    public boolean isLast;

    public StoreOneBook(boolean isLast, CompleteBookInfo book) {
        super();
        this.isLast = isLast;
        this.book = book;
    }

    /**
     * True counts as 1 and false as 0; book is dereferenced, so a null book throws
     * NullPointerException.
     */
    public final int hashCode() {
        int result = this.isLast ? 1 : 0;
        return result * 31 + this.book.hashCode();
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("StoreOneBook(isLast=");
        builder.append(this.isLast);
        builder.append(", book=");
        builder.append(this.book);
        builder.append(')');
        return builder.toString();
    }

    /**
     * Equal only to another StoreOneBook with the same flag and an equal book, both compared
     * through Intrinsics.areEqual.
     */
    public final boolean equals(Object other) {
        if (other != this) {
            if (!(other instanceof StoreOneBook)) {
                return false;
            }
            StoreOneBook that = (StoreOneBook) other;
            if (this.isLast != that.isLast) {
                return false;
            }
            if (!Intrinsics.areEqual(this.book, that.book)) {
                return false;
            }
        }
        return true;
    }
}
