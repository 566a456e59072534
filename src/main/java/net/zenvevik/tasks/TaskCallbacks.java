package net.zenvevik.tasks;

/**
 * Receives a task's attach, progress and completion events; only completion must be implemented.
 */
public abstract class TaskCallbacks<T extends Task> {

    public void onTaskAttached(T task) {
    }

    public abstract void onTaskComplete(T task);

    public void onTaskProgress(T task, int progressCode) {
    }
}
