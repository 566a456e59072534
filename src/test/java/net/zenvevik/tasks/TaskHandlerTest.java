/*
 * Tests TaskHandler's delivery rules using MockApiTask, which answers its data after a delay.
 * Completions wait for the main looper and reach callbacks exactly once. They are held while the
 * handler is suspended or has never been activated, and clear() drops them. A second task with a
 * running task's tag is ignored, and a task canceled before its executor runs it never runs.
 * TransitiveTaskHandler delivers to callbacks that are registered by tag after the task has
 * finished.
 */
package net.zenvevik.tasks;

import android.os.Looper;

import net.zenvevik.api.ApiResponse;
import net.zenvevik.thefour.api.MockApiTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaskHandlerTest {

    /**
     * Response data in the order onTaskComplete received it. Checked against exact lists, so a
     * repeated delivery would fail.
     */
    private final List<Object> delivered = new ArrayList<>();
    /**
     * The thread of the most recent delivery, compared with the main looper's thread.
     */
    private Thread deliveryThread;

    private final TaskCallbacks<MockApiTask<String>> callbacks = new TaskCallbacks<MockApiTask<String>>() {
        @Override
        public void onTaskAttached(MockApiTask<String> task) {
        }

        @Override
        public void onTaskComplete(MockApiTask<String> task) {
            deliveryThread = Thread.currentThread();
            delivered.add(task.getResponseData());
        }

        @Override
        public void onTaskProgress(MockApiTask<String> task, int progressCode) {
        }
    };

    static void awaitFinished(Task<?, ?> task) throws InterruptedException {
        // Polls every 10 ms for at most 500 rounds, about five seconds, before the assert fails.
        for (int i = 0; i < 500 && !task.isFinished(); i++) {
            Thread.sleep(10);
        }
        assertTrue("task did not finish", task.isFinished());
        // The handler is told inside the task's lock, just after the task marks itself finished.
        synchronized (task) {
        }
    }

    @Test
    public void resultReachesCallbacksOnTheMainLooperOnce() throws Exception {
        TaskHandler handler = new TaskHandler();
        handler.activate();
        MockApiTask<String> task = new MockApiTask<>("news", "payload", 20);

        handler.performAsync(task, callbacks);
        awaitFinished(task);
        // The completion is posted to the main looper, which Robolectric runs only when the test
        // idles it.
        assertTrue(delivered.isEmpty());
        // An activate() that meets the completion on its way posts it again: it is delivered once.
        handler.activate();
        // Running the looper delivers every posted completion. The assert below shows the second
        // activate() did not cause a second delivery.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("payload"), delivered);
        assertSame(Looper.getMainLooper().getThread(), deliveryThread);
        assertTrue(task.isSuccess());
        // A task whose result has been delivered is no longer held by the handler.
        assertTrue(!handler.hasTasks());
    }

    @Test
    public void resultWaitsWhileSuspendedAndClearDropsIt() throws Exception {
        TaskHandler handler = new TaskHandler();
        MockApiTask<String> kept = new MockApiTask<>("kept", "first", 0);
        handler.performAsync(kept, callbacks);
        // This handler has never been activated, so the finished task's result waits until
        // activate() below.
        awaitFinished(kept);
        handler.activate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("first"), delivered);

        handler.suspend();
        MockApiTask<String> dropped = new MockApiTask<>("dropped", "second", 0);
        handler.performAsync(dropped, callbacks);
        awaitFinished(dropped);
        // The completion that finished while the handler was suspended is discarded here, so the
        // next activate() has nothing to deliver.
        handler.clear();
        handler.activate();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("first"), delivered);
        assertTrue(!handler.hasTasks());
    }

    @Test
    public void secondTaskWithTheSameTagIsIgnored() throws Exception {
        TaskHandler handler = new TaskHandler();
        handler.activate();
        MockApiTask<String> first = new MockApiTask<>("same", "first", 50);
        MockApiTask<String> second = new MockApiTask<>("same", "second", 0);

        handler.performAsync(first, callbacks);
        // The tag "same" is still running with a 50 ms delay, so this call is ignored.
        handler.performAsync(second, callbacks);
        awaitFinished(first);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("first"), delivered);
        // The ignored task never ran.
        assertTrue(!second.isFinished());
    }

    @Test
    public void aTaskCanceledWhileQueuedIsNotRun() {
        TaskHandler handler = new TaskHandler();
        handler.activate();
        List<Runnable> queue = new ArrayList<>();
        MockApiTask<String> task = new MockApiTask<>("queued", "late", 0);

        // queue::add stores the runnable instead of running it, so the cancel below happens before
        // the task starts.
        handler.performTask(task, queue::add, callbacks);
        handler.cancelTask(task);
        // Running the stored runnable after cancelTask must leave the task unfinished and deliver
        // nothing.
        queue.get(0).run();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(!task.isFinished());
        assertTrue(delivered.isEmpty());
    }

    @Test
    public void transitiveHandlerDeliversToCallbacksRegisteredByTagOnAttach() throws Exception {
        TransitiveTaskHandler handler = new TransitiveTaskHandler();
        MockApiTask<String> task = new MockApiTask<>("upload", "done", 0);
        handler.performAsync(task);
        awaitFinished(task);

        // The callbacks are attached only after the task has finished and are matched by the tag
        // "upload".
        handler.attachListener(h -> h.registerCallback("upload", callbacks));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("done"), delivered);
    }

    @Test
    public void mockApiTaskAnswersItsDataAfterItsDelay() throws Exception {
        TaskHandler handler = new TaskHandler();
        handler.activate();
        MockApiTask<String> task = new MockApiTask<>("mock", "data", 150);
        long start = System.nanoTime();

        handler.performAsync(task, callbacks);
        awaitFinished(task);

        // 150 ms is 150,000,000 ns, the delay given to the MockApiTask.
        assertTrue(System.nanoTime() - start >= 150_000_000L);
        // The result's content is the ApiResponse, and its data is the value given to the task.
        ApiResponse<String> response = task.getResult().getContent();
        assertEquals("data", response.getData());
    }
}
