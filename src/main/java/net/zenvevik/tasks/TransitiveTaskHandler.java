package net.zenvevik.tasks;

import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Transitive task handler is used when we want the callbacks of a tasks to transmit through multiple
 * fragments or even activities.
 */
public class TransitiveTaskHandler extends TaskHandler {
    /**
     * Callbacks are looked up by tag at each delivery, so whoever registered the tag last receives
     * events for a task started elsewhere.
     */
    private final Map<String, TaskCallbacks> registeredCallbacks = new HashMap<>();
    private TaskListener taskListener;

    public TransitiveTaskHandler() {
        this(Looper.myLooper());
    }

    public TransitiveTaskHandler(Looper looper) {
        super(looper);
    }

    /**
     * The listener gets the handler before activate(), so it can register callbacks before the
     * resent attached and completion messages are handled.
     */
    public void attachListener(TaskListener taskListener) {
        this.taskListener = taskListener;
        this.taskListener.onAttachToHandler(this);
        activate();
    }

    /**
     * Undelivered results stay PENDING in the map and go to callbacks registered after the next
     * attach.
     */
    public void detachListener() {
        suspend();
        registeredCallbacks.clear();
    }

    /**
     * Register callbacks for a task tag. All registered callbacks are cleared when the
     * listener is detached.
     * @param taskTag Tag used to retrieve the registered callbacks
     * @param callbacks A class implementing the callbacks interface
     */
    public void registerCallback(String taskTag, TaskCallbacks callbacks) {
        registeredCallbacks.put(taskTag, callbacks);
    }

    /**
     * Return registered callbacks for the specified task.
     */
    protected TaskCallbacks getTaskCallbacks(TaskInfo taskInfo) {
        return registeredCallbacks.get(taskInfo.task.getTag());
    }

    public void performAsync(Task task) {
        super.performAsync(task, null);
    }

    @Override
    public void performTask(Task task, Executor executor, TaskCallbacks callbacks) {
        // Only null is accepted, because events go solely to callbacks registered by tag.
        if (callbacks != null)
            throw new IllegalArgumentException("TaskCallbacks not supported in TransitiveTaskHandler");

        super.performTask(task, executor, null);
    }

    @Override
    protected void onTaskAttached(TaskInfo taskInfo) {
        TaskCallbacks callbacks = registeredCallbacks.get(taskInfo.task.getTag());
        if (callbacks != null)
            callbacks.onTaskAttached(taskInfo.task);
    }

    @Override
    protected void onTaskComplete(TaskInfo taskInfo) {
        // With no callback registered for the tag the completion is dropped, yet the base handler
        // still removes the entry.
        TaskCallbacks callbacks = registeredCallbacks.get(taskInfo.task.getTag());
        if (callbacks != null)
            callbacks.onTaskComplete(taskInfo.task);
    }

    @Override
    protected void onTaskProgress(TaskInfo taskInfo, int progressCode) {
        TaskCallbacks callbacks = registeredCallbacks.get(taskInfo.task.getTag());
        if (callbacks != null)
            callbacks.onTaskProgress(taskInfo.task, progressCode);
    }

    public interface TaskListener {
        void onAttachToHandler(TransitiveTaskHandler transitiveTaskHandler);
    }
}
