/*
 * Turns one of two database calls into a Function, picked by the constructor's integer: 0
 * delegates to AutoClosingSupportSQLiteDatabase.E, and any other value returns the database file
 * path.
 */
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class q_2 implements Function {
    public final int c;

    public q_2(int i) {
        this.c = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.c) {
            case 0:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.E((SupportSQLiteDatabase) obj);
            default:
                return ((SupportSQLiteDatabase) obj).getPath();
        }
    }
}
