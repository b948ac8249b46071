/*
 * Runs one download at a time from a shared request queue and reports the outcome back to
 * ThumbnailHandler as a message. loadNext takes the next request only when the loader is idle and
 * wraps it in a PlaylistDownloader. The completion callbacks clear currentRequest and post either
 * the downloader (success) or the request itself (failure). A failed request is sent back to the
 * handler as a new request, which puts it through the handler's queue again rather than through
 * Loader's own retry.
 */
package hls;

import upstream.Allocator;
import upstream.LoadErrorAction;
import upstream.Loader;
import upstream.LoaderCallback;
import upstream.TimeSyncHandler;

import util.ClockState;

import common.ErrorMessages;

import java.io.IOException;
import java.util.Queue;

public final class ThumbnailLoader implements LoaderCallback {
    public final int loaderType;
    public final ThumbnailHandler handler;

    public final String       name;
    public final Queue        pendingQueue;
    public final Allocator    allocator;
    public final Loader       loader;
    /**
     * Non-null while a download is in flight; cleared in onLoadCompleted and onLoadError, and read
     * by ThumbnailHandler to skip duplicate keys.
     */
    public ThumbnailRequest currentRequest;


    public ThumbnailLoader(ThumbnailHandler handler, int index, String name, Queue listQueue, int loaderType) {
        this.loaderType = loaderType;
        this.handler = handler;


        if (index > 0) {
            name += index;
        }
        this.name = name;


        pendingQueue  = listQueue;
        allocator     = handler.dataSourceFactory.createAllocator();
        loader        = new Loader(ErrorMessages.format("Thumbnail", name, "Loader"));
    }

    public final void loadNext() {
        ThumbnailRequest request = null;

        // Polls only when nothing is in flight; otherwise the request waits in the queue until a
        // later message calls loadNext again.
        if (currentRequest == null && !loader.isLoading()) {
            request = (ThumbnailRequest) pendingQueue.poll();
        }
        if (request == null) {
            return;
        }

        currentRequest = request;
        loader.startLoading(new PlaylistDownloader(request, allocator), this, handler.loadErrorPolicy.getMinimumLoadableRetryCount(1));
    }

    /**
     * Image loaders (type 0) map to 5 and 4, and every other type maps to 3 and 2. The success
     * code carries the downloader, and the failure code carries the request so it can be queued
     * again.
     */
    public final int getMessageCode(boolean isSuccess) {
        switch (this.loaderType) {
            case 0:
                return isSuccess ? 5 : 4;
            default:
                return isSuccess ? 3 : 2;
        }
    }

    @Override
    public void onLoadCompleted(TimeSyncHandler loadable, long uptimeMs, long rxBytes) {
        PlaylistDownloader loader = (PlaylistDownloader) loadable;
        currentRequest = null;
        int code = getMessageCode(true);

        handler.obtainMessage(code, loader).sendToTarget();
    }

    @Override
    public void onLoadCanceled(TimeSyncHandler loadable, long uptimeMs, long rxBytes, boolean released) {
        PlaylistDownloader loader = (PlaylistDownloader) loadable;
        // do nothing
    }

    @Override
    public LoadErrorAction onLoadError(TimeSyncHandler loadable, long uptimeMs, long rxBytes, IOException exception, int updateTimeMs) {
        PlaylistDownloader loader = (PlaylistDownloader) loadable;
        currentRequest = null;

        // set request.retryCount
        ThumbnailRequest request = loader.source;
        request.retryCount++;

        // check retry count
        boolean isRetry = (request.retryCount < handler.loadErrorPolicy.getMinimumLoadableRetryCount(1));
        if (isRetry) {
            int code = getMessageCode(false);
            handler.obtainMessage(code, request).sendToTarget();
        }

        ClockState.error("zzk",
                String.format( "%s loadError [%.3f s], will %s, url %s", name, rxBytes/1000f, isRetry ? "retry" : "stop", loader.source.getUrl() ),
                exception );

        // Loader itself never retries; any retry goes back through the handler's addRequest
        // deduplication.
        return Loader.DONT_RETRY; // do not retry
    }

}
