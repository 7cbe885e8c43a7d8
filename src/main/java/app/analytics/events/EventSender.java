/*
 * Declares one operation: send a built KochavaEventData event.
 */
package app.analytics.events;

public interface EventSender {

    void sendWithEvent(KochavaEventData kochavaEventData);

}
