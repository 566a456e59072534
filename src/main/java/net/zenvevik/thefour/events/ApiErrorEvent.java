/*
 * Event pairing an API task with the failure read from it once at construction, and the object
 * that raised it.
 */
package net.zenvevik.thefour.events;

import net.zenvevik.api.ApiFailure;
import net.zenvevik.api.ApiTask;

public class ApiErrorEvent {
    public final ApiTask apiTask;
    public final ApiFailure error;
    public final Object source;

    public ApiErrorEvent(ApiTask apiTask, Object source) {
        this.apiTask = apiTask;
        this.error = apiTask.getError();
        this.source = source;
    }
}
