package net.zenvevik.tasks;

/**
 * Unchecked exception that Task and TaskHandler throw when a call arrives in a state that does not
 * allow it.
 */
public class TaskException extends RuntimeException {
    public TaskException(String detailMessage) {
        super(detailMessage);
    }

    public TaskException(Throwable throwable) {
        super(throwable);
    }

    public TaskException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
