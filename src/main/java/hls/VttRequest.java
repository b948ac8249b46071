/*
 * Request for one segment's VTT file, keyed by the segment's own URL and fetched from the resolved
 * URL.
 */
package hls;

// 說明
// 每個請求會給  ThumbnailLoader.pendingQueue
// 而 ThumbnailLoader 會觸發  PlaylistDownloader


public final class VttRequest extends ThumbnailRequest {
    // 完整的 VTT URL
    public final String url;

    public final String key;
    public final long startTime;



    public VttRequest(long segmentEndTime, long durationUs, String key_, String url_) {
        // Converts the end time into a start time: an end of 12 s and a duration of 6 s give a
        // startTime of 6 s.
        startTime = segmentEndTime - durationUs;
        key = key_;
        url = url_;
    }

    @Override
    public final String getUrl() {
        return this.url;
    }

    @Override
    public final String getKey() {
        return this.key;
    }
}
