/*
 * Callback told when a job finishes, with whether it succeeded.
 */
package app.jobs;

public interface JobCompletionListener {
    void onJobCompleted(Job job, boolean isCompleted);
}
