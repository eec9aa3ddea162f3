/*
 * Exposes two database calls through one Function, picked by the constructor's integer: 0 hands
 * the database to AutoClosingSupportSQLiteDatabase.u, and any other value returns the boxed
 * yieldIfContendedSafely result.
 */
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class a_2 implements Function {
    /**
     * Fixed at construction, so a given instance always makes the same call.
     */
    public final int c;

    public a_2(int i) {
        this.c = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.c) {
            case 0:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.u((SupportSQLiteDatabase) obj);
            default:
                return Boolean.valueOf(((SupportSQLiteDatabase) obj).yieldIfContendedSafely());
        }
    }
}
