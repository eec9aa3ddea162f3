/*
 * Puts two ThreadLocal values into one coroutine context with plus, then checks that
 * updateThreadContext sets both on the current thread and that restoreThreadContext, given the
 * object update returned, brings back the value each had before.
 */
package coroutine.context;

import static org.junit.Assert.assertEquals;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ThreadContextElementKt;

import org.junit.Test;

public class ThreadContextTest {

    @Test
    public void updateSetsEveryThreadElementAndRestorePutsTheOldValuesBack() {
        ThreadLocal<String> user = new ThreadLocal<>();
        ThreadLocal<String> locale = new ThreadLocal<>();
        user.set("guest");
        locale.set("en");
        CoroutineContext context = ThreadContextElementKt.asContextElement(user, "reader")
                .plus(ThreadContextElementKt.asContextElement(locale, "zh"));

        Object old = ThreadContextKt.updateThreadContext(context, null);
        assertEquals("reader", user.get());
        assertEquals("zh", locale.get());

        ThreadContextKt.restoreThreadContext(context, old);
        assertEquals("guest", user.get());
        assertEquals("en", locale.get());
    }
}
