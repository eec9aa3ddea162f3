/*
 * Queues 20 tasks on an EventLoop whose dispatch does nothing, so only the loop itself runs them,
 * spins while nextTime reports 0, and expects every task to have run in the order queued and
 * processNextTask to find nothing left.
 */
package coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.CoroutineContext;

import org.junit.Test;

public class EventLoopTest {

    @Test
    public void runsQueuedTasksInOrderAfterTheQueueGrows() {
        EventLoop loop = new EventLoop() {
            @Override
            public void dispatch(CoroutineContext context, Runnable block) {
            }
        };
        List<Integer> ran = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            // A fresh copy each pass, since the anonymous Task can capture only an effectively
            // final local and i keeps changing.
            int n = i;
            loop.enqueue(new Task<Object>() {
                @Override
                public void run() {
                    ran.add(n);
                }
            });
        }
        while (loop.nextTime() == 0) { }

        assertEquals(20, ran.size());
        for (int i = 0; i < 20; i++) assertEquals(i, (int) ran.get(i));
        assertFalse(loop.processNextTask());
    }
}
