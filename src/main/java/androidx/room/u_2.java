/*
 * Holds a QueryInterceptorDatabase so that one of its static methods can run later as a Runnable:
 * a equal to 0 runs d, and any other value runs A on the captured database.
 */
package androidx.room;

public final class u_2 implements Runnable {
    public final int a;
    public final QueryInterceptorDatabase b;

    public u_2(QueryInterceptorDatabase queryInterceptorDatabase, int i) {
        this.a = i;
        this.b = queryInterceptorDatabase;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                QueryInterceptorDatabase.d(this.b);
                return;
            default:
                QueryInterceptorDatabase.A(this.b);
                return;
        }
    }
}
