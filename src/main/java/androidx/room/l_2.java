/*
 * Wraps one of two calls as a Function, chosen by the constructor's integer: 0 asks the database
 * whether the current thread holds its lock, and any other value runs executeUpdateDelete on a
 * statement and boxes the affected-row count.
 */
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class l_2 implements Function {
    public final int c;

    public l_2(int i) {
        this.c = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.c) {
            case 0:
                return Boolean.valueOf(((SupportSQLiteDatabase) obj).isDbLockedByCurrentThread());
            default:
                return Integer.valueOf(((SupportSQLiteStatement) obj).executeUpdateDelete());
        }
    }
}
