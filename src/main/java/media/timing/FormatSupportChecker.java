/*
 * Answers whether a format is blocked. The failedFormats map holds an expiry time for each format
 * that failed. isFormatBlocked finds the playlist for a group type in groups, then scans each
 * configuration's formats, using the static get-first helpers to read a language and id from each
 * format. It reports a match as blocked only when every matching format is still blocked. tryRetry
 * limits retries with a sliding window and otherwise calls the owner's retrier.
 */
package media.timing;

import core.Format;

import source.GroupSet;
import source.Host;
import source.Listener;
import source.Retrier;

import app.mediasource.AdsConfiguration;
import app.mediasource.Playlist2;

import util.ClockState;

import metadata.Track;

import java.util.HashMap;

public final class FormatSupportChecker {
    /**
     * Maps a Format to a Long expiry time. isBlocked treats the format as blocked while that time
     * is later than now.
     */
    public final HashMap failedFormats = new HashMap();
    public final Host owner;
    public boolean allowed = true;
    public Listener listener;
    public boolean enabled;
    public GroupSet groups;
    /**
     * Counts retry attempts over the last 60000 ms. Once 10 of them fall in that span, tryRetry
     * stops calling the retrier.
     */
    public final SlidingWindowCounter retryWindow = new SlidingWindowCounter(10, 60000);
    public Format lastFormat;
    public String lastMimeType;
    public String lastLanguage;

    public FormatSupportChecker(Host prefetcher) {
        owner = prefetcher;
    }

    /**
     * Returns the label of the first track whose label is non-empty. It returns "" for a null
     * format, a null progress, or when no track has a label.
     */
    public static String getFirstLabel(Format format) {
        int count = getTrackCount(format);
        for (int i = 0; i < count; i++) {
            Track track = format.progress.tracks[i];
            if (!StringUtil.isNullOrEmpty(track.getLabel())) {
                return track.getLabel();
            }
        }
        return "";
    }

    public static String getFirstId(Format format) {
        int count = getTrackCount(format);
        for (int i = 0; i < count; i++) {
            Track track = format.progress.tracks[i];
            if (!StringUtil.isNullOrEmpty(track.getId())) {
                return track.getId();
            }
        }
        return "";
    }

    public static String getFirstLanguage(Format format) {
        int count = getTrackCount(format);
        for (int i = 0; i < count; i++) {
            Track track = format.progress.tracks[i];
            if (!StringUtil.isNullOrEmpty(track.getLanguage())) {
                return track.getLanguage();
            }
        }
        return "";
    }

    /**
     * Treats a null format or a null progress as zero tracks, so each get-first helper returns ""
     * instead of throwing.
     */
    public static int getTrackCount(Format format) {
        if (format == null || format.progress == null) {
            return 0;
        }
        return format.progress.tracks.length;
    }

    public static String getFirstCodec(Format format) {
        int count = getTrackCount(format);
        for (int i = 0; i < count; i++) {
            Track track = format.progress.tracks[i];
            if (!StringUtil.isNullOrEmpty(track.getCodec())) {
                return track.getCodec();
            }
        }
        return "";
    }

    /**
     * Returns false at once when both filters are empty. A null or empty language or id acts as a
     * wildcard. Returns true only if at least one format matches and every match is blocked. For
     * example, two matches where only one has an expiry after now gives false.
     */
    public final boolean isFormatBlocked(String language, String id, int groupType, long now) {
        Playlist2 playlist;
        if (StringUtil.isNullOrEmpty(language) && StringUtil.isNullOrEmpty(id)) {
            return false;
        }
        boolean blockedMatch = false;
        if (groups != null) {
            int i = 0;
            // Uses the playlist of the first group whose type equals groupType. When no group has
            // that type, or there are no groups, it falls back to a new Playlist2.
            while (true) {
                if (i >= groups.count) {
                    playlist = new Playlist2();
                    break;
                }
                if (groupType == groups.types[i]) {
                    playlist = groups.playlists[i];
                    break;
                }
                i++;
            }
        } else {
            playlist = new Playlist2();
        }
        for (int i = 0; i < playlist.count; i++) {
            AdsConfiguration config = playlist.getConfiguration(i);
            // Only the first adGroupCount entries of formats are examined.
            for (int fi = 0; fi < config.adGroupCount; fi++) {
                Format format = config.formats[fi];
                String formatLanguage = getFirstLanguage(format);
                String formatId = getFirstId(format);
                if (StringUtil.isNullOrEmpty(language) || formatLanguage.equals(language)) {
                    if (StringUtil.isNullOrEmpty(id) || formatId.equals(id)) {
                        if (isBlocked(format, now)) {
                            blockedMatch = true;
                        } else {
                            return false;
                        }
                    }
                }
            }
        }
        return blockedMatch;
    }

    public final boolean isBlocked(Format format, long now) {
        Long expiration = (Long) failedFormats.get(format);
        // A missing entry, or an expiry at or before now, means not blocked. With an expiry of
        // 5000, now 4999 is blocked and now 5000 is not.
        return expiration != null && expiration > now;
    }

    public final void tryRetry() {
        // The timestamp is recorded even when the window is full, so repeated calls keep
        // suppressing retries until older entries age out. ClockState.tick runs on both paths.
        if (retryWindow.addTimestamp(System.currentTimeMillis())) {
            ClockState.tick();
            return;
        }
        ClockState.tick();
        Retrier retrier = owner.retrier;
        // Nothing is retried when the owner has no retrier.
        if (retrier != null) {
            retrier.retry();
        }
    }
}
