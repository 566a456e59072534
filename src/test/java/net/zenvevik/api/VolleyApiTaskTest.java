/*
 * Checks that a VolleyApiTask turns its request's listener callback into the task result. The
 * request succeeds or fails inside its own execute(), and the task runs on the calling thread, so
 * the outcome can be read straight from the task.
 */
package net.zenvevik.api;

import net.zenvevik.tasks.TaskCallbacks;
import net.zenvevik.tasks.TaskHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VolleyApiTaskTest {

    /** A caller's request: answers its listener from execute(). */
    private static class EchoRequest implements ApiRequest<String> {
        /**
         * A null answer makes execute() fail with an ApiFailure. Any other answer becomes the
         * response data.
         */
        private final String answer;
        private ApiRequestListener<String> listener;

        EchoRequest(String answer) {
            this.answer = answer;
        }

        @Override
        public void setListener(ApiRequestListener<String> listener) {
            this.listener = listener;
        }

        @Override
        public void execute() {
            if (answer == null) {
                listener.onFail(new ApiFailure(2, 500, "failed", null));
            } else {
                ApiResponse<String> response = new ApiResponse<>();
                response.setData(answer);
                listener.onSuccess(response);
            }
        }

        @Override
        public void cancel() {
        }
    }

    private static VolleyApiTask<String> run(ApiRequest<String> request) {
        VolleyApiTask<String> task = new VolleyApiTask<>("volley", request);
        // This executor runs each runnable at once on the calling thread, so the task has finished
        // when performTask returns.
        Executor sameThread = Runnable::run;
        // No callbacks are passed. The test reads isSuccess and the response data from the task
        // itself.
        new TaskHandler().performTask(task, sameThread, (TaskCallbacks) null);
        return task;
    }

    @Test
    public void requestOutcomeBecomesTheTaskResult() {
        VolleyApiTask<String> ok = run(new EchoRequest("hello"));
        // A null answer takes the failure path. A non-null answer takes the success path.
        VolleyApiTask<String> failed = run(new EchoRequest(null));

        assertTrue(ok.isSuccess());
        assertEquals("hello", ok.getResponseData());
        assertFalse(failed.isSuccess());
    }
}
