/*
 * Holds a set of closeables, and close may run only on the main thread. The main thread is looked
 * up once from the main Looper, cached in AnalyticsLogger.mainThread, and reused by later calls.
 */
package viewmodel.hilt;

import app.json2.AnalyticsLogger;

import android.os.Looper;

import com.airbnb.epoxy.zzs;

import java.util.HashSet;
import java.util.Iterator;

public final class CloseableRegistry {
    public final HashSet closeables = new HashSet<>();

    public final void close() {
        if (AnalyticsLogger.mainThread == null) {
            AnalyticsLogger.mainThread = Looper.getMainLooper().getThread();
        }
        if (Thread.currentThread() != AnalyticsLogger.mainThread) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
        Iterator iterator = this.closeables.iterator();
        if (iterator.hasNext()) {
            zzs.zzt(iterator.next());
            throw null;
        }
    }
}
