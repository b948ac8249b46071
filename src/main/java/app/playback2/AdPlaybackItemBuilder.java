/*
 * Assembles a single AdPlaybackItem. An optional media entry builder may be set once, and then
 * build runs once. Every item it makes gets an empty ad URI list and a start position of -1.
 */
package app.playback2;

import media.MediaEntry;
import media.MediaEntryBuilder;

import util.ClockState;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

public final class AdPlaybackItemBuilder {

    static {
        Uri.parse("https://dummy.com/dummy/csai-silence.m3u8");
    }

    public MediaEntryBuilder source;
    public String adId;
    public final List adUris;
    public boolean isSkippable;
    public final long startPositionUs;
    public boolean isBuilt;

    public AdPlaybackItemBuilder() {
        this.adUris = Collections.emptyList();
        this.startPositionUs = -1L;
    }

    public final void setSource(final MediaEntryBuilder source) {
        ClockState.checkState(!isBuilt && this.source == null);
        this.source = source;
    }

    public final AdPlaybackItem build() {
        // Without a set source, a MediaEntryBuilder(0) is used. The entry is built before the
        // state check, so a repeated call still runs source.build() before it is rejected.
        if (source == null) source = new MediaEntryBuilder(0);
        MediaEntry item = source.build();
        ClockState.checkState(!isBuilt && item.location != null);
        isBuilt = true;
        // isSkippable is passed through as the item's isPlaceholder flag.
        return new AdPlaybackItem(item, isSkippable, adId, adUris, startPositionUs);
    }
}
