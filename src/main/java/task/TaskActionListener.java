/*
 * Callback run by TaskAction.doAction; its TaskFailedException reaches doAction's caller.
 */
package task;

import com.kochava.core.task.action.internal.TaskFailedException;

public
interface TaskActionListener
{
    void onTaskDoAction()
            throws TaskFailedException;
}
