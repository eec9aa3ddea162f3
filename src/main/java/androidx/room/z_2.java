/*
 * A Runnable whose Closeable's expected type depends on a: 0 casts it to QueryInterceptorDatabase
 * and calls j, and any other value casts it to QueryInterceptorStatement and calls a.
 */
package androidx.room;

import java.io.Closeable;

public final class z_2 implements Runnable {
    public final int a;
    public final Closeable b;

    public z_2(Closeable closeable, int i) {
        this.a = i;
        this.b = closeable;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                // The cast happens only at run time, so the constructor must pair each selector
                // with the matching Closeable type.
                QueryInterceptorDatabase.j((QueryInterceptorDatabase) this.b);
                return;
            default:
                QueryInterceptorStatement.a((QueryInterceptorStatement) this.b);
                return;
        }
    }
}
