/*
 * apply returns the database's attached-database list, and invoke calls F on an o_2. The
 * four-argument constructor discards its arguments, so both constructors give identical objects.
 */
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

import p5.o_2;

public final class p_2 implements Function, l7.q_2.a_2 {
    public p_2() {
    }

    public p_2(o_2.a_2 event, int i, long l, long l1) {
    }

    @Override
    public Object apply(Object obj) {
        return ((SupportSQLiteDatabase) obj).getAttachedDbs();
    }

    @Override
    public void invoke(Object obj) {
        ((o_2) obj).F();
    }
}
