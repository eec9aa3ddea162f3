/*
 * A Function whose constructor integer picks the call: 0 hands a statement to
 * AutoClosingSupportSqliteStatement.a, 1 boxes inTransaction, and any other value returns
 * getPageSize.
 */
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class t_2 implements Function {
    public final int c;

    public t_2(int i) {
        this.c = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.c) {
            // Only selector 0 expects a SupportSQLiteStatement; the other selectors cast the
            // argument to SupportSQLiteDatabase.
            case 0:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSqliteStatement.a((SupportSQLiteStatement) obj);
            case 1:
                return Boolean.valueOf(((SupportSQLiteDatabase) obj).inTransaction());
            default:
                return ((SupportSQLiteDatabase) obj).getPageSize();
        }
    }
}
