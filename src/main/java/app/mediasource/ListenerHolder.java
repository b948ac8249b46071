/*
 * Pairs a media source event listener with the Handler its events are posted to.
 */
package app.mediasource;

import android.os.Handler;

public final class ListenerHolder {
    public Handler handler;
    public MediaSourceEventListener listener;
}
