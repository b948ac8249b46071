/*
 * Timer task whose run picks a job by taskType and casts payload to the type that job expects, so
 * a mismatched payload throws ClassCastException. Type 1 repeats through the client's handler,
 * type 2 batches pending ids into one fetch, type 0 requests an auth token, and any other value
 * finishes a zzcv payload.
 */
package app.web;

import com.google.android.gms.common.api.internal.BasePendingResult;

import app.common.ThreadChecks;
import app.media2.FetchResultCallback;
import app.media2.ItemsRequest;
import app.media2.MediaClient;
import app.media2.ProgressUpdater;
import app.media2.QueueFetcher;
import app.mediautil.IntArrays;

import io.sentry.zzcv;
import io.sentry.zzdb;

import java.util.TimerTask;

public final class DelayedTask extends TimerTask {

    public final int taskType;
    public final Object payload;

    public DelayedTask(int taskType, Object payload) {
        this.taskType = taskType;
        this.payload = payload;
    }

    @Override
    public void run() {
        // taskType decides how the payload is interpreted
        switch (taskType) {
            case 1: {
                final var stat = (ProgressUpdater) payload;
                stat.client.notifyListeners(stat.listeners);
                // Reposting this same task makes the listener refresh repeat every intervalMillis
                // until it is removed from the handler.
                stat.client.handler.postDelayed(this, stat.intervalMillis);
                break;
            }
            case 2: {
                final var task = (QueueFetcher) payload;
                // Fetch only when ids are waiting and no earlier pendingResult is still held; ids
                // added meanwhile wait for a later run.
                if (!task.pendingIds.isEmpty() && task.pendingResult == null) {
                    // With a zero sessionId the ids are kept, not cleared, for a later run.
                    if (task.sessionId != 0L) {
                        final var adIds = IntArrays.fromCollection(task.pendingIds);
                        final var client = task.client;
                        ThreadChecks.assertMainThread("Must be called from the main thread.");
                        BasePendingResult pending;
                        if (!client.isConnected()) {
                            // A disconnected client gets a failed result instead of an enqueued
                            // request, but the callback and clearing below still apply.
                            pending = MediaClient.failedResult();
                        } else {
                            final var request = new ItemsRequest(client, adIds);
                            MediaClient.enqueue(request);
                            pending = request;
                        }
                        task.pendingResult = pending;
                        pending.zzas(new FetchResultCallback(task, 1));
                        task.pendingIds.clear();
                    }
                }
                break;
            }
            case 0: {
                final var provider = (AuthManager) payload;
                final var handler = ((ApiClient) provider.api).getAuthHandler();
                handler.requestToken();
                break;
            }
            default: {
                final var tracer = (zzcv) payload;
                zzdb status = tracer.getStatus();
                // A null status is replaced with zzdb.OK before being passed on.
                tracer.zzo(status == null ? zzdb.OK : status);
                tracer.zzj.set(false);
            }
        }
    }
}
