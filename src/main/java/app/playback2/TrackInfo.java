/*
 * Describes one media track by type, name and language, plus a selection flag. Value equality
 * ignores that flag.
 */
package app.playback2;

import java.util.Objects;

public final class TrackInfo {

    public final int trackType;
    public final String name;
    public final String language;
    public final boolean isSelected;

    public TrackInfo(final int trackType, String name, String language, boolean isSelected) {
        this.trackType = trackType;
        this.name = name;
        this.language = language;
        this.isSelected = isSelected;
    }

    @Override
    public final boolean equals(final Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        final TrackInfo track = (TrackInfo) object;
        // isSelected is left out, so a selected copy and an unselected copy of the same track
        // compare equal and hash alike.
        return this.trackType == track.trackType
                && Objects.equals(this.name, track.name)
                && Objects.equals(this.language, track.language);
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares, which keeps the two methods
        // consistent.
        return Objects.hash(trackType, name, language);
    }

    @Override
    public final String toString() {
        return "Track{trackType=" + trackType + ", name='" + name + "', language='" + language + "', isSelected=" + isSelected + '}';
    }
}
