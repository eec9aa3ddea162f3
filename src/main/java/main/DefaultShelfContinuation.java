/*
 * Suspension state object for MainActivity's shelf-loading coroutine: it keeps the resumed value
 * and a label, and resuming sends control back into MainActivity.loadShelfBooks with this same
 * object.
 */
package main;

import com.cyvato.kbreader.ui.main.MainActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cyvato.kbreader.ui.main.MainActivity", f = "MainActivity.kt", l = {119}, m = "getDefaultShelf")
public final class DefaultShelfContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final MainActivity this$0;

    public DefaultShelfContinuation(MainActivity mainActivity, Continuation<? super DefaultShelfContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = mainActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORs in the sign bit, so label turns negative while its low 31 bits stay as they were.
        this.label |= Integer.MIN_VALUE;
        return MainActivity.loadShelfBooks(this.this$0, this);
    }
}
