/*
 * Fake API task that sleeps on the executing thread for the given delay, one second by default,
 * then posts a success response wrapping the preset data unless the task was canceled in the
 * meantime.
 */
package net.zenvevik.thefour.api;

import net.zenvevik.api.ApiResponse;
import net.zenvevik.api.ApiTask;

public class MockApiTask<T> extends ApiTask<T> {

    private static final long RESPONSE_DELAY_MS = 1000;
    private final T data;
    private final long delay;

    public MockApiTask(String tag, T data) {
        this(tag, data, RESPONSE_DELAY_MS);
    }

    public MockApiTask(String tag, T data, long delay) {
        super(tag);
        this.data = data;
        this.delay = delay;
    }

    @Override
    protected void onExecute() {
        try {
            Thread.sleep(delay);
        } catch (InterruptedException e) {
            // An interrupted sleep ends the task quietly, without posting success or any error.
            return;
        }
        if (!isCanceled()) {
            ApiResponse<T> response = new ApiResponse<>();
            response.setData(data);
            postSuccess(response);
        }
    }

    @Override
    protected void onCancel() {
        //ignore
    }
}
