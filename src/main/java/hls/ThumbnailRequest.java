package hls;

// 說明
// 每個請求會給  ThumbnailLoader.pendingQueue
// 而 ThumbnailLoader 會觸發  PlaylistDownloader


// 定義 Image, Vtt 的共同屬性
public abstract class ThumbnailRequest {
    /**
     * This counts failed attempts. onLoadError raises it and compares it with the retry limit.
     */
    public int retryCount;

    abstract public String getUrl();

    /**
     * Requests with equal keys count as the same item when queueing.
     */
    abstract public String getKey ();
}
