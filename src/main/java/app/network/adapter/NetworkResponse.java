/*
 * Result type for calls made through NetworkCall: Success holds a decoded body and Failure holds
 * the throwable that ended the call. The sealed hierarchy permits only these two cases, so a check
 * for one covers the other. getData gives null-on-failure access without branching on the
 * subclass.
 */
package app.network.adapter;

import kotlin.jvm.internal.Intrinsics;

public abstract sealed class NetworkResponse<T> permits NetworkResponse.Success, NetworkResponse.Failure {
    /** Returns the data of a success, or null for a failure. */
    public final T getData() {
        return this instanceof Success ? (T) ((Success) this).data : null;
    }

    public static final class Success<T> extends NetworkResponse<T> {
        public final T data;

        public Success(T t) {
            this.data = t;
        }

        @Override
        public final String toString() {
            StringBuilder b2 = new StringBuilder("Success(data=");
            b2.append(this.data);
            b2.append(')');
            return b2.toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Success)) {
                return false;
            }
            Success success = (Success) obj;
            // Equality compares only the wrapped data, so two Successes with equal bodies are
            // equal.
            return Intrinsics.areEqual(this.data, success.data);
        }

        @Override
        public final int hashCode() {
            return this.data.hashCode();
        }
    }

    public static final class Failure extends NetworkResponse {
        public final Throwable error;

        public Failure(Throwable th) {
            this.error = th;
        }

        @Override
        public final String toString() {
            StringBuilder b2 = new StringBuilder("Failure(error=");
            b2.append(this.error);
            b2.append(')');
            return b2.toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Failure)) {
                return false;
            }
            // Failures compare their throwables with equals, which for exceptions means identity
            // unless a subclass overrides it.
            return Intrinsics.areEqual(this.error, ((Failure) obj).error);
        }

        @Override
        public final int hashCode() {
            return this.error.hashCode();
        }
    }
}
