/*
 * Contract for objects that fill in their state through one load() call.
 */
package app.session2;

public interface Loadable {
    void load();
}
