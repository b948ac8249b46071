/*
 * Holds the state shared by the per-URI ThumbnailPlaylistLoader instances: the master playlist,
 * the current primary URI and its latest media playlist, and the handler thread. It also holds the
 * ThumbnailHandler created when the primary playlist first loads. Loaders call shouldIgnoreFailure
 * on errors to exclude a failing URI and move the primary to another variant. close releases the
 * thumbnail handler's loaders first, then each playlist loader, the pending handler work and the
 * thread, and finally empties the loader map.
 */
package hls;

import upstream.ByteSourceFactory;
import upstream.RetryPolicy;

import common.ClockState;

import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import v4.MasterPlaylist;
import v4.MediaPlaylist;
import v4.Variant;

/**
 * Loads and tracks M3U playlists.
 * Manages thumbnail loaders for variants and coordinates refresh via {@link ThumbnailHandler}.
 */
public final class PlaylistTracker implements Source {
    public HandlerThread handlerThread;
    /**
     * Each loader passes this policy's minimum retry count for its request type to startLoading.
     */
    public final RetryPolicy loaderPool;
    /**
     * Maps a URI to its ThumbnailPlaylistLoader. The map is raw, so every read casts.
     */
    public final HashMap loaders;
    public MasterPlaylist playlistBundle;
    public Uri primaryUri;
    public MediaPlaylist primaryPlaylist;
    /**
     * Loaders post delayed reloads here. close uses it without a null check and then sets it to
     * null, so close must run while it is set.
     */
    public Handler handler;
    public final io.sentry.hints.zze eventHandler;
    public ThumbnailHandler activeRefresh;
    public final ByteSourceFactory dataSourceFactory;

    public PlaylistTracker(ByteSourceFactory dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
        this.eventHandler = new io.sentry.hints.zze(26);
        this.loaderPool = new RetryPolicy(0);
        this.loaders = new HashMap();
    }

    /**
     * Excludes the failing playlist for 60 seconds when another playlist is still usable and
     * moves the primary playlist to the first variant that is not excluded.
     */
    public static boolean shouldIgnoreFailure(PlaylistTracker tracker, Uri uri, boolean forceRetry) {
        // Returns true only when the URI was excluded and, if that URI was the primary, a
        // replacement was found. Passing forceRetry as true skips all of this and returns false.
        boolean excluded = false;
        if (!forceRetry) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            HashMap loaderMap = tracker.loaders;
            int size = loaderMap.size();
            int excludedCount = 0;
            for (ThumbnailPlaylistLoader loader : (Collection<ThumbnailPlaylistLoader>) loaderMap.values()) {
                if (loader.excludeUntil > elapsedRealtime) {
                    excludedCount++;
                }
            }
            // At least two loaders must still be usable: with 3 loaders of which 2 are excluded,
            // 3-2=1 and nothing changes.
            if (size - excludedCount > 1) {
                ThumbnailPlaylistLoader failed = (ThumbnailPlaylistLoader) loaderMap.get(uri);
                if (failed != null) {
                    long now = SystemClock.elapsedRealtime();
                    // Continues if the failed loader is already excluded or any other loader is
                    // still usable. The loop stops at the first such loader.
                    boolean canExclude = failed.excludeUntil > now;
                    for (ThumbnailPlaylistLoader other : (Collection<ThumbnailPlaylistLoader>) loaderMap.values()) {
                        if (canExclude) {
                            break;
                        }
                        canExclude = other != failed && other.excludeUntil <= now;
                    }
                    if (!canExclude) {
                        return excluded;
                    }
                }
                ThumbnailPlaylistLoader loader = (ThumbnailPlaylistLoader) loaderMap.get(uri);
                if (loader != null) {
                    // elapsedRealtime is monotonic, so the exclusion window is unaffected by
                    // wall-clock changes.
                    loader.excludeUntil = SystemClock.elapsedRealtime() + 60000L;
                    PlaylistTracker owner = loader.tracker;
                    Uri primary = owner.primaryUri;
                    boolean noFallback = false;
                    if (loader.uri.equals(primary)) {
                        List variants = owner.playlistBundle.variants;
                        int variantCount = variants.size();
                        long now = SystemClock.elapsedRealtime();
                        noFallback = true;
                        // Scans variants in master-playlist order. The first one whose loader
                        // isn't excluded becomes primary and is refreshed, which also clears its
                        // exclusion. Every variant URL must have a loader in the map, because
                        // candidate is dereferenced.
                        for (int i = 0; i < variantCount; i++) {
                            ThumbnailPlaylistLoader candidate = (ThumbnailPlaylistLoader) owner.loaders.get(((Variant) variants.get(i)).url);
                            if (candidate.excludeUntil <= now) {
                                candidate.maybeRefresh(owner.primaryUri = candidate.uri);
                                noFallback = false;
                                break;
                            }
                        }
                    }
                    // If the primary failed and every variant is excluded, the URI stays excluded
                    // but false is returned.
                    if (!noFallback) {
                        excluded = true;
                    }
                }
            }
        }
        return excluded;
    }

    @Override
    public final void close() {
        ThumbnailHandler refresh = activeRefresh;
        if (refresh != null) {
            // The thumbnail side is released first: the VTT loader and its queued requests, then
            // each image loader and its requests, then the bitmap cache.
            refresh.vttLoader.loader.release(null);
            refresh.vttRequests.clear();
            for (ThumbnailLoader loader2 : refresh.imageLoaders) {
                loader2.loader.release(null);
            }
            refresh.imageRequests.clear();
            refresh.bitmapCache.trimToSize(-1);
            activeRefresh = null;
            ClockState.trace();
        }
        primaryUri = null;
        primaryPlaylist = null;
        playlistBundle = null;
        Collection<ThumbnailPlaylistLoader> coll = loaders.values();
        for (final ThumbnailPlaylistLoader thumbnailPlaylistLoader : coll) {
            thumbnailPlaylistLoader.loaderTask.release(null);
        }
        // Clearing every callback and message drops any delayed reloads that maybeRefresh posted.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        HandlerThread thread = handlerThread;
        if (thread != null) {
            thread.quit();
            handlerThread = null;
        }
        // The map is cleared last, after every loader in it has been released.
        loaders.clear();
        ClockState.trace();
    }
}
