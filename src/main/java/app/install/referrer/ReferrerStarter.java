/*
 * Declares a single no-argument start method for implementations to provide.
 */
package app.install.referrer;

public interface ReferrerStarter {
    void start();
}
