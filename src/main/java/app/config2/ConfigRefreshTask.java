/*
 * A Runnable whose run method is empty, so running it has no effect.
 */
package app.config2;

class ConfigRefreshTask implements Runnable {

    @Override
    public void run() {
    }

}
