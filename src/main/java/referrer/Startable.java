/*
 * Single-method interface for anything exposing a no-argument start call.
 */
package referrer;

public interface Startable {
    void start();
}
