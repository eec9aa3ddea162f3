/*
 * Wraps one CompleteBookInfo as a StoreItem variant whose equality and hash delegate entirely to
 * that object.
 */
package app.model2;

import com.cyvato.kbreader.data.CompleteBookInfo;
import kotlin.jvm.internal.Intrinsics;

public final class StoreSubject extends StoreItem {
    public CompleteBookInfo subject;

    public StoreSubject(CompleteBookInfo subject) {
        super();
        this.subject = subject;
    }

    /**
     * The subject is dereferenced, so a null subject throws NullPointerException.
     */
    public final int hashCode() {
        return this.subject.hashCode();
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("StoreSubject(subject=");
        builder.append(this.subject);
        builder.append(')');
        return builder.toString();
    }

    /**
     * Equal only to another StoreSubject whose subject is equal through Intrinsics.areEqual.
     */
    public final boolean equals(Object other) {
        if (other != this) {
            if (!(other instanceof StoreSubject)) {
                return false;
            }
            StoreSubject that = (StoreSubject) other;
            if (!Intrinsics.areEqual(this.subject, that.subject)) {
                return false;
            }
        }
        return true;
    }
}
