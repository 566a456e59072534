package net.zenvevik.tasks;

/**
 * The outcome of a task: content on success, error on failure, and the time it was posted.
 */
public class TaskResult<Result, Error> {

    private final Result content;
    private final Error error;
    private final long timestamp;
    private final boolean successful;

    public TaskResult(Result content, Error error, long timestamp, boolean successful) {
        this.content = content;
        this.error = error;
        this.timestamp = timestamp;
        this.successful = successful;
    }

    public Result getContent() {
        return content;
    }

    public Error getError() {
        return error;
    }

    public boolean isSuccess() {
        return successful;
    }
}
