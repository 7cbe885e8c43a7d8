/*
 * Runs a job as a task on a dispatcher queue and tracks it through the states Pending, Started and
 * Completed. start() accepts a pending or completed job, and the task's action is onTaskDoAction,
 * which runs the subclass's doJobAction. The task's completion returns through onTaskCompleted,
 * which does one of three things: completes the job, restarts it after retryAfterMillis, or waits
 * while an async step is open. Subclasses signal outcomes with fail, failAndRetry, goAsync,
 * delayAsync, completeAsync and failAndRetryAsync. The listener hears of completion through the
 * primary thread.
 */
package app.jobs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dispatch.Dispatcher;
import app.util.TimeUtil;

import com.kochava.core.job.internal.JobState;
import com.kochava.core.task.action.internal.TaskFailedException;
import com.kochava.core.task.internal.TaskQueue;

import si.Cancelable;
import si.TaskCallback;

import task.TaskAction;
import task.TaskActionListener;

public abstract class BaseJob implements Job, TaskActionListener, TaskCallback {
    /**
     * A private monitor held only around doJobAction, separate from the instance monitor that the
     * synchronized methods use.
     */
    private final Object lock = new Object();
    private final String jobId;
    protected final Dispatcher dispatcher;
    private final JobCompletionListener listener;
    /**
     * A single task for the job's lifetime, with this object as both its action and its completion
     * callback; retries start this same task again.
     */
    private final Cancelable jobTask;

    private volatile JobState state = JobState.Pending;
    private volatile boolean succeeded = false;
    private volatile long startTimeMillis = 0;
    private volatile long endTimeMillis = 0;
    private volatile int attemptCount = 1;
    /**
     * Delay before the next retry, or -1 for none. Only failAndRetry sets it, and every startJob
     * clears it, so each attempt must ask again in order to retry.
     */
    private volatile long retryAfterMillis = -1;
    private Cancelable pendingTask = null;

    private volatile boolean asyncInProgress = false;

    public BaseJob(final String jobIdTmp, @NonNull final Dispatcher dispatcherTmp, final TaskQueue taskQueueTmp, @NonNull final JobCompletionListener job) {
        jobId = jobIdTmp;
        dispatcher = dispatcherTmp;
        listener = job;
        jobTask = dispatcher.buildTaskWithCallback(taskQueueTmp, TaskAction.build(this), this);
    }

    /**
     * Also clears the async flag, so afterwards onTaskCompleted no longer waits for an async
     * outcome.
     */
    private void cancelPendingTask() {
        asyncInProgress = false;

        if (pendingTask != null) {
            pendingTask.cancel();
            pendingTask = null;
        }
    }

    /**
     * Shared by the first start, by retries and by async resumes. The needs-to-start check is
     * repeated here, so a job that no longer needs work completes as a success instead of running.
     */
    private void startJob(final long delayMillis) {
        cancelTask();
        state = JobState.Started;
        clearRetryAfter();
        if (!isJobNeedsToStart()) {
            completeJob(true);
            return;
        }
        if (delayMillis <= 0) {
            jobTask.start();
        } else {
            jobTask.startDelayed(delayMillis);
        }
    }

    /**
     * Records the end time first so getDurationMillis stops growing, then hands the listener call
     * to runOnPrimaryThread instead of making it directly.
     */
    private void completeJob(final boolean completedStatus) {
        endTimeMillis = TimeUtil.currentTimeMillis();

        cancelTask();
        state = JobState.Completed;
        succeeded = completedStatus;

        dispatcher.runOnPrimaryThread(new Runnable() {

            @Override
            public void run() {
                listener.onJobCompleted(BaseJob.this, completedStatus);
            }
        });
    }

    private void resetState() {
        state = JobState.Pending;
        succeeded = false;
        startTimeMillis = 0;
        endTimeMillis = 0;
    }

    protected abstract void doJobAction() throws TaskFailedException;

    protected abstract long getJobStartDelayMillis();

    protected abstract boolean isJobNeedsToStart();

    /**
     * Lets doJobAction stop after a cancel has returned the state to Pending. Clearing the retry
     * delay makes the thrown failure final.
     */
    protected final synchronized void abortIfNotStarted() throws TaskFailedException {
        if (!isStarted()) {
            clearRetryAfter();
            throw new TaskFailedException("Job aborted due to not started");
        }
    }

    @Override
    public final synchronized void cancel() {
        // A pending job has nothing to undo. Otherwise the state, attempt count, retry delay and
        // any async wait are reset, and the listener is not notified.
        if (isPending()) {
            return;
        }
        resetState();
        cancelTask();
        resetAttemptCount();
        clearRetryAfter();
        cancelPendingTask();
    }

    protected final synchronized void completeAsync(final boolean optSuccess) {
        if (!isStarted() || !asyncInProgress) {
            return;
        }

        completeJob(optSuccess);
    }

    protected final synchronized void delayAsync(final long delayMillis) {
        cancelPendingTask();
        goAsync();

        // After the delay, the IO task only posts resumeAsync to the primary thread. resumeAsync
        // reruns the action unless the job was cancelled or completed in the meantime.
        pendingTask = dispatcher.buildTask(TaskQueue.IO, TaskAction.build(new TaskActionListener() {

            @Override
            public void onTaskDoAction() {
                dispatcher.runOnPrimaryThread(new Runnable() {

                    @Override
                    public void run() {
                        resumeAsync();
                    }
                });
            }
        }));
        pendingTask.startDelayed(delayMillis);
    }

    protected final synchronized void fail() throws TaskFailedException {
        clearRetryAfter();
        throw new TaskFailedException("Job failed and will not retry");
    }

    protected final synchronized void failAndRetry(final long retryMillis) throws TaskFailedException {
        retryAfterMillis = retryMillis;
        throw new TaskFailedException("Job failed and will retry after " + retryMillis + " milliseconds");
    }

    protected final synchronized void failAndRetryAsync(final long afterMillis) {
        if (!isStarted() || !asyncInProgress) {
            return;
        }

        // A negative delay means no retry, and the job ends as failed.
        if (afterMillis < 0) {
            completeAsync(false);
            return;
        }

        // Clearing the async flag lets the restarted task's completion be handled normally. For
        // example, at attempt 2 with afterMillis of 500, attempt 3 runs 500 ms later.
        cancelPendingTask();
        attemptCount++;
        startJob(afterMillis);
    }

    @Override
    public final String getId() {
        return jobId;
    }

    @Override
    public final long getDurationMillis() {
        // Zero until start() runs. While running, the result is now minus the start time: started
        // at 1000 with now at 4000 gives 3000. After completion, it is end minus start.
        if (startTimeMillis == 0) {
            return 0;
        }

        final long baseTime = (endTimeMillis == 0)
                ? TimeUtil.currentTimeMillis()
                : endTimeMillis;

        return baseTime - startTimeMillis;
    }

    public final long getStartTimeMillis() {
        return startTimeMillis;
    }

    protected final synchronized void goAsync() {
        if (!isStarted()) {
            return;
        }

        asyncInProgress = true;
    }

    @Override
    public final boolean isCompleted() {
        return state == JobState.Completed;
    }

    public final boolean isPending() {
        return state == JobState.Pending;
    }

    protected final boolean isAsync() {
        return asyncInProgress;
    }

    @Override
    public final synchronized boolean isNeedsToStart() {
        if (isStarted()) {
            return false;
        }
        return isJobNeedsToStart();
    }

    @Override
    public final boolean isStarted() {
        return state == JobState.Started;
    }

    @Override
    public final synchronized void onTaskCompleted(final boolean success, final @Nullable Cancelable cancelable) {
        cancelTask();

        if (asyncInProgress) {
            // Task will be completed at some later time, do not notify listener
            return;
        }

        // Example: the action called failAndRetry(5000) and the task reports failure, so
        // attemptCount goes from 1 to 2 and the job restarts in 5000 ms. A success, or a failure
        // with the delay still at -1, completes the job.
        if (success || retryAfterMillis < 0) {
            completeJob(success);
        } else {
            attemptCount++;
            startJob(retryAfterMillis);
        }
    }

    @Override
    public final void onTaskDoAction() throws TaskFailedException {
        synchronized (lock) {
            doJobAction();
        }
    }

    protected final synchronized void resetAttemptCount() {
        attemptCount = 1;
    }

    protected final synchronized void resumeAsync() {
        if (!isStarted() || !asyncInProgress) {
            return;
        }

        asyncInProgress = false;
        startJob(0);
    }

    @Override
    public final synchronized void start() {
        if (!isPending() && !isCompleted()) {
            return;
        }

        startTimeMillis = TimeUtil.currentTimeMillis();
        // A job that no longer needs to start completes at once as a success, even if it was
        // already completed.
        if (!isJobNeedsToStart()) {
            completeJob(true);
            return;
        }

        // Restarting a completed job goes through cancel, which zeroes the timing, so the start
        // time is taken again.
        if (isCompleted()) {
            cancel();
            startTimeMillis = TimeUtil.currentTimeMillis();
        }

        startJob(getJobStartDelayMillis());
    }

    private void clearRetryAfter() {
        retryAfterMillis = -1;
    }

    private void cancelTask() {
        jobTask.cancel();
    }

    protected final int getAttemptCount() {
        return attemptCount;
    }
}
