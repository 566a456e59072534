/*
 * Base class for a unit of work run by TaskHandler: the handler calls execute on a worker thread,
 * the subclass works in onExecute and reports through postSuccess, postFailure or postProgress.
 * Status moves from pending to executing, then to finished when a result is posted, or to
 * canceled. A result posted after cancellation is dropped. Tasks are equal when their tags are
 * equal, which is how the handler's map finds them and refuses duplicates.
 */
package net.zenvevik.tasks;

/**
 * Task is a unit of work. A task runs on its own thread, gets completed and transmits its result to the task handler.
 */
public abstract class Task<Result, Error> {

    public static final int STATUS_PENDING = 0;
    public static final int STATUS_EXECUTING = 1;
    public static final int STATUS_FINISHED = 2;
    public static final int STATUS_CANCELED = 3;

    private final String tag;
    /**
     * Volatile so checks from other threads see the latest value; changes that depend on the
     * current status are made under the lock.
     */
    private volatile int status;
    private TaskResult<Result, Error> result;
    private TaskHandler taskHandler;

    public Task(String tag) {
        this.tag = tag;
        init();
    }

    private void init() {
        status = STATUS_PENDING;
    }

    public String getTag() {
        return tag;
    }

    public boolean isCanceled() {
        return status == STATUS_CANCELED;
    }

    public boolean isFinished() {
        return status == STATUS_FINISHED;
    }

    public boolean isExecuting() {
        return status == STATUS_EXECUTING;
    }

    public TaskResult<Result, Error> getResult() {
        return result;
    }

    private void postResult(TaskResult<Result, Error> result) {
        synchronized (this) {
            // A second result throws, while a result posted in the pending or canceled state is
            // ignored without error.
            if (isFinished())
                throw new TaskException("Result already posted  for task " + toString());

            if (isExecuting()) {
                status = STATUS_FINISHED;
                this.result = result;
                // Called while this task's lock is held, so cancel cannot interleave with the
                // handoff of the result.
                taskHandler.dispatchTaskComplete(this);
            }
        }
    }

    protected TaskResult<Result, Error> buildTaskResult(Result content, Error error, long timestamp, boolean successful) {
        return new TaskResult<>(content, error, timestamp, successful);
    }

    protected void postSuccess(Result data) {
        postResult(buildTaskResult(data, null, System.currentTimeMillis(), true));
    }

    protected void postFailure(Error data) {
        postResult(buildTaskResult(null, data, System.currentTimeMillis(), false));
    }

    protected void postProgress(int progressCode) {
        synchronized (this) {
            // Progress is dropped unless the task is executing.
            if (isExecuting())
                taskHandler.dispatchTaskProgress(this, progressCode);
        }
    }

    /**
     * Called from task handler on the task's thread.
     */
    protected abstract void onExecute();

    /**
     * Called from task handler when an executing task is canceled.
     */
    protected abstract void onCancel();

    void execute(TaskHandler taskHandler) {
        synchronized (this) {
            if (isFinished())
                throw new TaskException("Attempting to execute a completed task.");

            if (isCanceled())
                throw new TaskException("Attempting to execute a canceled task.");

            // Stored before the status becomes executing, and the post methods use it only in that
            // status, so they always find a handler.
            this.taskHandler = taskHandler;
            this.status = STATUS_EXECUTING;
        }

        // Runs outside the lock, so cancel and the post methods on other threads are not blocked
        // during the work.
        onExecute();
    }

    void cancel() {
        synchronized (this) {
            // Pending, finished or already canceled tasks are left as they are, and onCancel is
            // not called for them.
            if (!isExecuting())
                return;

            this.status = STATUS_CANCELED;
        }

        onCancel();
    }

    public boolean isEqual(Task task) {
        // A null tag makes this method, equals and hashCode throw NullPointerException.
        return tag.equals(task.tag);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Task && isEqual((Task) o);
    }

    @Override
    public int hashCode() {
        return tag.hashCode();
    }

    @Override
    public String toString() {
        return "[Task " + tag + "]";
    }
}
