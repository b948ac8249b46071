/*
 * Implements Loader with every method inert: listeners are ignored, getPlaybackInfo returns null
 * and getDuration returns zero.
 */
package download;

import app.telemetry.cache.Listener;
import app.upstream.Loader;
import app.upstream.PlaybackInfo;

import android.os.Handler;

public final class NoOpListener implements Loader {
    @Override
    public final void addListener(Listener listener) {
    }

    @Override
    public final void attach(Handler handler, Listener listener) {
    }

    @Override
    public final PlaybackInfo getPlaybackInfo() {
        return null;
    }

    @Override
    public final long getDuration() {
        return 0L;
    }
}
