/*
 * Handler-side record that pairs a task with its callbacks and a lifecycle state, which worker and
 * looper threads read and write under its own lock.
 */
package net.zenvevik.tasks;

class TaskInfo {
    final Task task;
    final TaskCallbacks callbacks;
    long startTime;
    long completeTime;

    /**
     * Defaults to 0, the queued value, until updateState runs.
     */
    private int state;

    static final int TASK_STATE_QUEUED = 0;
    static final int TASK_STATE_RUNNING = 1;
    static final int TASK_STATE_PENDING = 2;
    static final int TASK_STATE_POSTING = 3;

    public TaskInfo(Task task, TaskCallbacks callbacks) {
        this.task = task;
        this.callbacks = callbacks;
    }

    public int getState() {
        synchronized (this) {
            return state;
        }
    }

    public void updateState(int state) {
        synchronized (this) {
            this.state = state;
        }
    }
}
