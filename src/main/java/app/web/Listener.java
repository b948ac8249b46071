/*
 * Callback interface with one no-argument completion method, kept weakly by WeakListenerManager.
 */
package app.web;

public interface Listener {
    void onDone();
}
