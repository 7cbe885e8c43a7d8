/*
 * Task that forwards doAction to the listener given to build; reset clears the held result under
 * the instance monitor.
 */
package task;

import com.kochava.core.task.action.internal.TaskFailedException;

public final
class TaskAction<Argument, Result>
        implements Task<Result>
{
    final private Argument            argument;
    private       Result              result   = null;
    final private TaskActionListener  listener;

    private
    TaskAction( final TaskActionListener listener )
    {
        argument = null;
        this.listener = listener;
    }

    @Override
    public
    void doAction()
            throws TaskFailedException
    {
        // With a null listener doAction does nothing; a TaskFailedException from the listener
        // propagates to the caller unchanged.
        if ( listener != null )
        {
            listener.onTaskDoAction();
        }
    }

    @Override
    public
    synchronized void reset()
    {
        result = null;
    }

    public static
    Task<?> build( final TaskActionListener listener )
    {
        return new TaskAction<>( listener );
    }
}
