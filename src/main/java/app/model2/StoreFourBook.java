/*
 * Carries a list of CompleteBookInfo together with an isLast flag, as a StoreItem variant with
 * value-style equality.
 */
package app.model2;

import com.cyvato.kbreader.data.CompleteBookInfo;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class StoreFourBook extends StoreItem {
    public List<CompleteBookInfo> books;
    public boolean isLast;

    public StoreFourBook(boolean isLast, List<CompleteBookInfo> books) {
        super();
        this.isLast = isLast;
        this.books = books;
    }

    /**
     * True counts as 1 and false as 0 before the 31 multiplier; for example isLast true with an
     * empty list (hash 1) gives 32.
     */
    public final int hashCode() {
        int result = this.isLast ? 1 : 0;
        return result * 31 + this.books.hashCode();
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("StoreFourBook(isLast=");
        builder.append(this.isLast);
        builder.append(", books=");
        builder.append(this.books);
        builder.append(')');
        return builder.toString();
    }

    /**
     * Equal only to another StoreFourBook with the same flag and a list that is equal element by
     * element.
     */
    public final boolean equals(Object other) {
        if (other != this) {
            if (!(other instanceof StoreFourBook)) {
                return false;
            }
            StoreFourBook that = (StoreFourBook) other;
            if (this.isLast != that.isLast) {
                return false;
            }
            if (!Intrinsics.areEqual(this.books, that.books)) {
                return false;
            }
        }
        return true;
    }
}
