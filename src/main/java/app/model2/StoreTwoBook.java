/*
 * Pairs a list of books with an isLast flag as one store list item. It has no serializer; equality
 * and hashing use both fields.
 */
package app.model2;

import com.cyvato.kbreader.data.CompleteBookInfo;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class StoreTwoBook
extends StoreItem {
    public boolean isLast;
    public List<CompleteBookInfo> books;

    public StoreTwoBook(boolean isLast, List<CompleteBookInfo> books) {
        this.isLast = isLast;
        this.books = books;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("StoreTwoBook(isLast=");
        stringBuilder.append(this.isLast);
        stringBuilder.append(", books=");
        stringBuilder.append(this.books);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StoreTwoBook)) {
            return false;
        }
        StoreTwoBook twoBook = (StoreTwoBook) other;
        if (this.isLast != twoBook.isLast) {
            return false;
        }
        return Intrinsics.areEqual(this.books, twoBook.books);
    }

    @Override
    public final int hashCode() {
        int isLastHash = this.isLast ? 1 : 0;
        // books is dereferenced directly, so it must be non-null here. isLast counts as 1 or 0.
        // For example, true with an empty list gives 1 * 31 + 1 = 32, since an empty list hashes
        // to 1.
        return isLastHash * 31 + this.books.hashCode();
    }
}
