/*
 * Runs tasks on an executor and delivers their callbacks on the looper thread given at
 * construction, keeping a TaskInfo per task in a map keyed by tag until its completion is
 * delivered. performTask records a queued entry and submits it, and the worker marks it running
 * and calls Task.execute. The task reports back through dispatchTaskComplete and
 * dispatchTaskProgress, which post messages to the handler. Messages are only sent and handled
 * while active: suspend drops queued messages, and activate replays attach events for queued and
 * running tasks and completions for finished ones.
 */
package net.zenvevik.tasks;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds instances of tasks and their state across the lifetime of an activity.
 */
public class TaskHandler {
    private static final String LOG_TAG = "TaskHandler";
    /**
     * One cached thread pool shared by every handler instance; performAsync runs tasks on it.
     */
    private static final ExecutorService executorService = Executors.newCachedThreadPool();

    private final Handler responseHandler;
    /**
     * Concurrent because worker threads read it in the dispatch methods and in ExecuteTaskRunnable
     * while the looper thread adds and removes entries.
     */
    private final Map<Task, TaskInfo> tasks;
    private boolean active;

    public TaskHandler() {
        // Uses the calling thread's looper, so callbacks arrive on the thread that created the
        // handler.
        this(Looper.myLooper());
    }

    public TaskHandler(Looper looper) {
        this.responseHandler = new Handler(looper, new HandlerCallback());
        this.tasks = new ConcurrentHashMap<>();
    }

    public void activate() {
        active = true;

        // Post the task attached message for all active tasks
        for (TaskInfo taskInfo : tasks.values()) {
            switch (taskInfo.getState()) {
                case TaskInfo.TASK_STATE_QUEUED:
                case TaskInfo.TASK_STATE_RUNNING:
                    postTaskAttached(taskInfo);
                    break;
                case TaskInfo.TASK_STATE_PENDING:
                    // A finished task whose completion was never delivered, for example one that
                    // finished while suspended, gets it posted now.
                    postCompleted(taskInfo);
                    break;
            }
        }
    }

    public void suspend() {
        active = false;
        // Drops undelivered messages. Pending entries stay in the map so activate can repost their
        // completions, but dropped progress messages are not replayed.
        responseHandler.removeCallbacksAndMessages(null);
    }

    public boolean isActive() {
        return active;
    }

    public boolean hasTasks() {
        return !tasks.isEmpty();
    }

    public List<Task> getRunningTasks() {
        List<Task> tasks = new ArrayList<>();
        for (TaskInfo taskInfo : this.tasks.values()) {
            if (taskInfo.getState() == TaskInfo.TASK_STATE_RUNNING)
                tasks.add(taskInfo.task);
        }
        return tasks;
    }

    public Task findTask(String taskTag) {
        // Linear scan comparing tags; performTask uses it to refuse a second task with the same
        // tag.
        for (Task task : tasks.keySet()) {
            if (taskTag.equals(task.getTag())) {
                return task;
            }
        }

        return null;
    }

    public boolean hasTask(String taskTag) {
        return findTask(taskTag) != null;
    }

    public void clear() {
        cancelRunningTasks();
        clearPendingResults();
    }

    /**
     * The entry is removed whatever its state, so a queued task is not run. task.cancel() itself
     * only acts on an executing task.
     */
    public void cancelTask(Task task) {
        if (tasks.containsKey(task)) {
            task.cancel();
            tasks.remove(task);
        }
    }

    public void cancelRunningTasks() {
        Iterator<Map.Entry<Task, TaskInfo>> it = tasks.entrySet().iterator();
        while (it.hasNext()) {
            TaskInfo taskInfo = it.next().getValue();
            // Only running entries are canceled and removed; queued entries stay and still run,
            // and pending ones keep their results.
            if (taskInfo.getState() == TaskInfo.TASK_STATE_RUNNING) {
                taskInfo.task.cancel();
                it.remove();
            }
        }
    }

    public void clearPendingResults() {
        Iterator<Map.Entry<Task, TaskInfo>> it = tasks.entrySet().iterator();
        while (it.hasNext()) {
            TaskInfo taskInfo = it.next().getValue();
            if (taskInfo.getState() == TaskInfo.TASK_STATE_PENDING) {
                it.remove();
            }
        }
    }

    private void postPendingResults() {
        if (!isActive())
            throw new TaskException("Task handler is not attached");

        for (Map.Entry<Task, TaskInfo> entry : tasks.entrySet()) {
            TaskInfo taskInfo = entry.getValue();
            if (taskInfo.getState() == TaskInfo.TASK_STATE_PENDING) {
                postCompleted(taskInfo);
            }
        }
    }

    public <T extends Task> void performAsync(T task, TaskCallbacks<T> callbacks) {
        performTask(task, executorService, callbacks);
    }

    public void performTask(Task task, Executor executor, TaskCallbacks callbacks) {
        // Duplicates are detected by tag alone, so a second task whose tag is already in the map
        // is ignored and its callbacks never fire.
        if (hasTask(task.getTag())) {
            Log.i(LOG_TAG, "Task " + task + " already in progress");
            return;
        }

        Log.i(LOG_TAG, "Starting task in background " + task);

        TaskInfo taskInfo = new TaskInfo(task, callbacks);
        taskInfo.updateState(TaskInfo.TASK_STATE_QUEUED);
        // The entry is in the map before the runnable is submitted, because ExecuteTaskRunnable
        // looks it up there.
        tasks.put(task, taskInfo);

        // Sent before the work is submitted, so the attach message is queued ahead of any progress
        // or completion from the task.
        postTaskAttached(taskInfo);
        executor.execute(new ExecuteTaskRunnable(taskInfo));
    }

    /**
     * Called from accepted implementations of the Task class.
     */
    void dispatchTaskComplete(Task task) {
        // Runs on the task's thread inside Task.postResult's lock; the pending state lets
        // handleMessage deliver the completion and lets activate repost it if this message is
        // never sent.
        TaskInfo taskInfo = tasks.get(task);
        taskInfo.updateState(TaskInfo.TASK_STATE_PENDING);
        postCompleted(taskInfo);
    }

    /**
     * Called from accepted implementations of the Task class.
     */
    void dispatchTaskProgress(Task task, int progressCode) {
        TaskInfo taskInfo = tasks.get(task);
        postProgress(taskInfo, progressCode);
    }

    private void postTaskAttached(TaskInfo taskInfo) {
        if (isActive())
            responseHandler.sendMessage(responseHandler.obtainMessage(HandlerCallback.EVENT_ATTACHED, taskInfo));
    }

    private void postCompleted(TaskInfo taskInfo) {
        if (isActive())
            responseHandler.sendMessage(responseHandler.obtainMessage(HandlerCallback.EVENT_COMPLETED, taskInfo));
    }

    private void postProgress(TaskInfo taskInfo, int progressCode) {
        if (isActive())
            responseHandler.sendMessage(responseHandler.obtainMessage(HandlerCallback.EVENT_PROGRESS, progressCode, 0, taskInfo));
    }

    protected void onTaskAttached(TaskInfo taskInfo) {
        if (taskInfo.callbacks != null)
            taskInfo.callbacks.onTaskAttached(taskInfo.task);
    }

    protected void onTaskComplete(TaskInfo taskInfo) {
        if (taskInfo.callbacks != null)
            taskInfo.callbacks.onTaskComplete(taskInfo.task);
    }

    protected void onTaskProgress(TaskInfo taskInfo, int progressCode) {
        if (taskInfo.callbacks != null)
            taskInfo.callbacks.onTaskProgress(taskInfo.task, progressCode);
    }

    private class HandlerCallback implements Handler.Callback {

        public static final int EVENT_COMPLETED = 1;
        public static final int EVENT_PROGRESS = 2;
        public static final int EVENT_ATTACHED = 3;

        @Override
        public boolean handleMessage(Message msg) {
            // Returning false lets the Handler fall through to its own handleMessage, so messages
            // that arrive after suspend trigger no callback.
            if (!isActive())
                return false;

            TaskInfo taskInfo = (TaskInfo) msg.obj;

            switch (msg.what) {
                case EVENT_ATTACHED:
                    onTaskAttached(taskInfo);
                    break;
                case EVENT_PROGRESS:
                    onTaskProgress(taskInfo, msg.arg1);
                    break;
                case EVENT_COMPLETED:
                    // Both activate() and the task's thread may post a completion; it is delivered once.
                    if (taskInfo.getState() != TaskInfo.TASK_STATE_PENDING)
                        break;
                    // Leaving the pending state before the callback makes any duplicate completion
                    // message for this entry stop at the check above.
                    taskInfo.updateState(TaskInfo.TASK_STATE_POSTING);
                    onTaskComplete(taskInfo);
                    // Removed only after the callback, so hasTask still reports the tag during
                    // onTaskComplete.
                    tasks.remove(taskInfo.task);
                    break;
                default:
                    throw new IllegalArgumentException("Invalid code");
            }

            return true;
        }
    }

    private class ExecuteTaskRunnable implements Runnable {
        private final TaskInfo taskInfo;

        private ExecuteTaskRunnable(TaskInfo taskInfo) {
            this.taskInfo = taskInfo;
        }

        @Override
        public void run() {
            // A task canceled while queued has left the map, and is not run.
            if (tasks.get(taskInfo.task) != taskInfo)
                return;

            // Entries are submitted as queued and only this runnable advances them to running, so
            // any other state here is rejected.
            if (taskInfo.getState() != TaskInfo.TASK_STATE_QUEUED)
                throw new IllegalStateException();

            taskInfo.updateState(TaskInfo.TASK_STATE_RUNNING);
            taskInfo.task.execute(TaskHandler.this);
        }
    }
}
