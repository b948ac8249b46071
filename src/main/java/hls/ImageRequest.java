package hls;

// 說明
// 影格圖片的請求，由 ThumbnailLoader 載入
public abstract class ImageRequest extends ThumbnailRequest {
}
