package app.controller.base;

import androidx.annotation.NonNull;

import app.dispatch.Dispatcher;

/**
 * What every controller of the tracker offers: the dispatcher its work runs on.
 */
public interface ControllerBase
{
    @NonNull
    Dispatcher getTaskManager();
}
