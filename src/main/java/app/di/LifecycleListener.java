/*
 * Callback set for start, stop and destroy; implementers must provide all three.
 */
package app.di;

public interface LifecycleListener {
    void onStart();

    void onDestroy();

    void onStop();
}
