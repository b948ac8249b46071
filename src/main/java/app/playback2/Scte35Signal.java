/*
 * Holds an immutable SCTE-35 cue: its event id, its presentation time and planned duration in
 * microseconds, and whether it marks a cue-in.
 */
package app.playback2;

public final class Scte35Signal {

    public final String eventId;
    public final long presentationTimeUs;
    public final long plannedDurationUs;
    public final boolean isCueIn;

    public Scte35Signal(final String eventId, final long presentationTimeUs, long plannedDurationUs, final boolean isCueIn) {
        this.eventId = eventId;
        this.presentationTimeUs = presentationTimeUs;
        // Non-positive durations are stored as "unset".
        this.plannedDurationUs = plannedDurationUs > 0 ? plannedDurationUs : -9223372036854775807L;
        this.isCueIn = isCueIn;
    }

    @Override
    public final String toString() {
        return "Scte35Signal{eventId=" + eventId
                + ", presentationTimesUs='" + presentationTimeUs
                + "', plannedDurationUs='" + plannedDurationUs
                + "', isCueIn=" + isCueIn + "}";
    }
}
