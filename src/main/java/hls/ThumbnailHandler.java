/*
 * Downloads WebVTT thumbnail descriptions and sprite images for an HLS playlist, and caches the
 * parsed results on the handler's looper thread. Work arrives as messages: 1 applies a playlist
 * and queues one VttRequest per new segment, 2 and 4 queue a VTT or image request, and 3 and 5
 * deliver a finished download for parsing or decoding. One VTT loader and two image loaders drain
 * the two shared queues, and each one starts its next request whenever a message reaches the
 * handler. Parsed cue lists become ThumbnailSet entries in an LRU cache keyed by the request key,
 * and decoded images are cropped into those sets.
 */
package hls;

import upstream.DataSourceFactory;
import upstream.LoadErrorHandlingPolicy;

import webvtt.VttParser;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import util.ClockState;

import cache.LruCache;

import playlist.MediaPlaylist;
import playlist.Segment;

public final class ThumbnailHandler extends Handler {
    public static final int DEFAULT_TYPE = 0;
    public final DataSourceFactory dataSourceFactory;
    public final LoadErrorHandlingPolicy loadErrorPolicy;
    /**
     * Last playlist applied by updatePlaylist; it stays null until message 1 is handled, so the
     * constructor's comparison runs against null.
     */
    public MediaPlaylist playlist;

    public final ThumbnailLoader vttLoader;
    public final ThumbnailLoader[] imageLoaders;
    public final LruCache bitmapCache;

    /**
     * First-in, first-out queues: vttRequests is drained only by vttLoader, while imageRequests is
     * shared by both image loaders.
     */
    public final LinkedList vttRequests;
    public final LinkedList imageRequests;


    public ThumbnailHandler(MediaPlaylist mediaPlaylist, Looper looper, DataSourceFactory dataSourceFactory, LoadErrorHandlingPolicy loadErrorPolicy) {
        super(looper);
        this.dataSourceFactory = dataSourceFactory;
        this.loadErrorPolicy = loadErrorPolicy;

        // Loader
        List segments = mediaPlaylist.segments;
        int segmentsSize = segments.size();

        this.vttRequests = new LinkedList();
        this.imageRequests = new LinkedList();
        // Loader type 1 reports success as message 3 and failure as message 2, and index 0 keeps
        // the name plain "VTT".
        this.vttLoader = new ThumbnailLoader(this, 0, "VTT", this.vttRequests, 1);
        this.imageLoaders = new ThumbnailLoader[2];

        for (int i = 0; i < this.imageLoaders.length; i++) {
            // Type 0 loaders report success as 5 and failure as 4; indexes 1 and 2 give the names
            // IMG1 and IMG2, and both poll the same queue.
            this.imageLoaders[i] = new ThumbnailLoader(this, i + 1, "IMG", imageRequests, 0);
        }

        // LruCache
        // 最多 128 個項目
        this.bitmapCache = new LruCache(Math.min(segmentsSize + 3, 128), 2);

        if (mediaPlaylist.isNewerThan(playlist) && segments.size() > 0) {
            // Posted to the looper rather than applied directly, so the first playlist and the
            // first VTT download are handled in handleMessage case 1.
            obtainMessage(1, mediaPlaylist).sendToTarget();
            // 等到  updatePlaylist() 會設定 playlist = mediaPlaylist;
        }
    }



    @Override
    public final void handleMessage(Message msg) {
        Exception e = null;

        try {
            int what = msg.what;
            switch (what) {
                case 1: // updatePlaylist
                    updatePlaylist((MediaPlaylist) msg.obj);
                    vttLoader.loadNext();
                    break;

                case 2: // 由 VttLoader 處理
                    ThumbnailRequest request = (ThumbnailRequest) msg.obj;
                    String key = request.getKey();
                    ThumbnailRequest cRequest = vttLoader.currentRequest;

                    // 如果 VttLoader 目前沒有處理同一個 key 的請求，就加入待處理佇列
                    if (cRequest == null || !cRequest.getKey().equals(key)) {
                        addRequest(request, vttRequests);
                    }
                    // Runs even when the request was a duplicate, so an idle loader still picks up
                    // any queued work.
                    vttLoader.loadNext();
                    break;

                case 3: // handle vtt
                    // Started before parsing, so the next VTT download is already under way while
                    // this one is parsed.
                    vttLoader.loadNext();
                    parseVtt((PlaylistDownloader) msg.obj);
                    break;

                case 4: // 由 ImgLoader 處理
                    request = (ThumbnailRequest) msg.obj;
                    key = request.getKey();
                    boolean isDuplicate = false;

                    // A key that any image loader is already downloading is not queued a second
                    // time.
                    for (ThumbnailLoader loader : imageLoaders) {
                        if (isDuplicate
                                || (loader.currentRequest != null && loader.currentRequest.getKey().equals(key))) {
                            isDuplicate = true;
                        }
                    }

                    if (!isDuplicate) {
                        addRequest(request, imageRequests);
                    }
                    for (ThumbnailLoader loader : imageLoaders) {
                        loader.loadNext();
                    }
                    break;

                case 5: // handle image
                    for (ThumbnailLoader loader : imageLoaders) {
                        loader.loadNext();
                    }

                    // 解析影格圖片
                    this.decodeBitmap((PlaylistDownloader) msg.obj);
                    break;

            }

            return;
        } catch (Exception error) {
            e = error;
        }

        // An exception from any branch ends up here; the message is dropped after it is logged.
        ClockState.warn( "zzk", "Handle message error.", e );
    }

    /**
     * Keeps at most one entry per key. The same key and URL leaves the queue as it is, the same
     * key with a new URL drops the old entry and appends the new one at the tail, and an unseen
     * key is simply appended.
     */
    public static void addRequest(ThumbnailRequest request, LinkedList requests) { // Add request to requests
        Iterator it = requests.iterator();

        while (it.hasNext()) {
            ThumbnailRequest oldRequest = (ThumbnailRequest) it.next();
            if (oldRequest.getKey().equals(request.getKey())) {
                if (oldRequest.getUrl().equals(request.getUrl())) {
                    // 沒有變動
                    return;
                }

                // 原本同一個 key 被改了, 所以要移除
                it.remove();
                break;
            }
        }

        requests.offer(request);
    }

    public final void updatePlaylist(MediaPlaylist mediaPlaylist) { // Parse Playlist & Add Request
        MediaPlaylist oldPlaylist = this.playlist;
        // Identity check: delivering the same playlist object again does nothing.
        if (mediaPlaylist == oldPlaylist) {
            return;
        }

        this.playlist = mediaPlaylist;
        long startTimeUs = mediaPlaylist.startTimeUs;
        LinkedList requestQueue = this.vttRequests;

        // 若 queue 開頭的 request 已過舊，就移除
        VttRequest request = (VttRequest) requestQueue.peek(); // 不移除
        // Only the head is checked, and only once per update. With startTimeUs at 100 s, a head
        // that starts before 70 s is dropped along with its cached set.
        if (request != null && request.startTime < startTimeUs - 30000000L) {
            requestQueue.poll();
            bitmapCache.remove(request.key);
        }

        // 逐個 segment 加入 VttRequest
        List segments = mediaPlaylist.segments;
        int size = segments.size();

        // Number of leading segments already queued from the old playlist. An old playlist of 10
        // segments at sequence 100 and a new one at 103 give 10+100-103 = 7, so only indexes 7
        // onward become requests; with no old playlist every segment is queued.
        int removeCount = oldPlaylist != null ? (int) (oldPlaylist.segments.size() + oldPlaylist.mediaSequence - mediaPlaylist.mediaSequence) : 0;
        for (int index = 0; index < size; index++) {
            Segment segment = (Segment) segments.get(index);
            // Accumulated before the request is built, so VttRequest receives the segment's end
            // time: a start of 0 and a 6 s segment pass 6,000,000 µs.
            startTimeUs += segment.durationUs;

            if (index >= removeCount) {
                String url = ClockState.resolve(playlist.baseUri, segment.url).toString(); // 合併出完整的段落 URL

                VttRequest thumbnailRequest = new VttRequest(startTimeUs, segment.durationUs, segment.url, url);
                requestQueue.offer(thumbnailRequest);
            }
        }
    }

    public final void parseVtt(PlaylistDownloader loader) {
        VttRequest request = (VttRequest) loader.source;
        // getClass() makes a null data array throw here, and handleMessage catches and logs it.
        byte[] bytes = loader.data; bytes.getClass();

        List cues = Collections.emptyList();

        try {
            // On a parse error the cues stay empty, so an empty set is still cached under the key.
            cues = new VttParser(1).parse(bytes);
        } catch (Exception e) {
            ClockState.warn( "zzk", "VTT decode error.", e);
        }
        ThumbnailSet thumbnailSet = new ThumbnailSet(cues);

        this.bitmapCache.put(request.key, thumbnailSet);
    }

    public final void decodeBitmap(PlaylistDownloader loader) {
        ImageRequest request = (ImageRequest) loader.source;
        byte[] bytes = loader.data; bytes.getClass();
        request.getClass();
        Object url = null;

        // When no ThumbnailSet is cached for the lookup, the downloaded image bytes are discarded.
        ThumbnailSet thumbnailSet = (ThumbnailSet) bitmapCache.get(url);
        if (thumbnailSet == null) {
            return;
        }

        // 嘗試解碼
        try {
            SystemClock.elapsedRealtime();
            // decodeByteArray returns null for data it cannot decode, and assignBitmap ignores a
            // null source.
            Bitmap sourceBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length); // 解碼 byte[] 為 Bitmap
            request.getClass();


            thumbnailSet.assignBitmap(null, sourceBitmap); // 獲取  ThumbnailSet 後, 再呼叫方法 assignBitmap
        } catch (Exception error) {
            ClockState.warn( "zzk", "Create source bitmap error.", error );
        }
    }

}
