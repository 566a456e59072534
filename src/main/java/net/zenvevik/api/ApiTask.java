/*
 * Base task whose success value is an ApiResponse and whose failure is an ApiFailure. Its helpers
 * unwrap the data, the success flag and the error from getResult().
 */
package net.zenvevik.api;

import net.zenvevik.tasks.Task;

public abstract class ApiTask<T> extends Task<ApiResponse<T>, ApiFailure> {

    public ApiTask(String name) {
        super(name);
    }

    public T getResponseData() {
        return getResult().getContent().getData();
    }

    public boolean isSuccess() {
        return getResult().isSuccess();
    }

    public ApiFailure getError() {
        return getResult().getError();
    }

}
