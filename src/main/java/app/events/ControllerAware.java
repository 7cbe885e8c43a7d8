/*
 * Lets an object receive the EventController it should use.
 */
package app.events;

public interface ControllerAware {
    public void setController(EventController controller);
}
