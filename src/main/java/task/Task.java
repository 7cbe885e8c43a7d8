/*
 * Unit of work: doAction runs it and may throw, reset clears its state.
 */
package task;

import com.kochava.core.task.action.internal.TaskFailedException;

public
interface Task<Result>
{
    void doAction()
            throws TaskFailedException;

    void reset();
}
