/*
 * Holds one immutable ad entry for playback: the media entry it wraps, a content type inferred
 * from that entry's location, an ad id, a read-only list of ad URIs and a start position.
 * Instances are produced by AdPlaybackItemBuilder. equals and hashCode cover the same fields, so
 * items behave consistently as map keys or set members.
 */
package app.playback2;

import media.MediaEntry;
import media.MediaLocation;

import util.Clock;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

public final class AdPlaybackItem {

    public final MediaEntry mediaPeriod;
    public final boolean isPlaceholder;
    public final String adId;
    public final int streamType;
    public final Uri uri;
    public final List adUris;
    public final Uri fallbackUri;
    public final String mimeType;
    public final long startPositionUs;

    public AdPlaybackItem(MediaEntry source, boolean isPlaceholder, String adId, List mediaUris, long startPositionUs) {
        this.mediaPeriod = source;
        MediaLocation location = mediaPeriod.location;
        // The content type is derived once, from the wrapped entry's location URI and MIME type. A
        // null source or a null location fails here with a NullPointerException.
        this.streamType = Clock.inferContentType(location.uri, location.mimeType);
        this.isPlaceholder = isPlaceholder;
        this.adId = adId;
        this.uri = null;
        // Wraps the caller's list in a read-only view rather than copying it, so later changes to
        // that list show through; a null list throws.
        this.adUris = Collections.unmodifiableList(mediaUris);
        this.fallbackUri = null;
        this.mimeType = null;
        this.startPositionUs = startPositionUs;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        // The instanceof test also rejects null, so equals(null) returns false.
        if (!(other instanceof AdPlaybackItem)) {
            return false;
        }
        final AdPlaybackItem item = (AdPlaybackItem) other;
        final boolean isSrcEqual =
                Clock.areEqual(null, null)
                        && Clock.areEqual(null, null)
                        && Clock.areEqual(null, null)
                        && Clock.areEqual(null, null)
                        && Clock.areEqual(this.mediaPeriod, item.mediaPeriod)
                        && Clock.areEqual(null, null)
                        && Clock.areEqual(null, null);
        if (!isSrcEqual) {
            return false;
        }
        return this.streamType == item.streamType
                && this.isPlaceholder == item.isPlaceholder
                && Clock.areEqual(this.adId, item.adId)
                && Clock.areEqual(this.uri, item.uri)
                && Clock.areEqual(this.adUris, item.adUris)
                && Clock.areEqual(this.fallbackUri, item.fallbackUri)
                && Clock.areEqual(this.mimeType, item.mimeType)
                && this.startPositionUs == item.startPositionUs
                && Clock.areEqual(null, null);
    }

    @Override
    public final int hashCode() {
        int hashCode =
                31
                        * (31 * (29791 * mediaPeriod.hashCode() + streamType) + (isPlaceholder ? 1 : 0))
                        + (adId != null ? adId.hashCode() : 0);
        hashCode = 31 * hashCode + (uri != null ? uri.hashCode() : 0);
        hashCode = 31 * hashCode + adUris.hashCode();
        hashCode = 31 * hashCode + (fallbackUri != null ? fallbackUri.hashCode() : 0);
        hashCode = 31 * hashCode + (mimeType != null ? mimeType.hashCode() : 0);
        // Folds the 64-bit position into 32 bits. For -1, x ^ (x >>> 32) gives 0xFFFFFFFF00000000,
        // and the int cast keeps only the low half, which is 0.
        hashCode = 31 * hashCode + (int) (startPositionUs ^ (startPositionUs >>> 32));
        hashCode = 31 * hashCode;
        return hashCode;
    }
}
