/*
 * Carries a mutable snapshot of player status: either a SCTE-35 signal, or a state code with
 * current, buffered and total positions.
 */
package app.playback2;

public final class PlaybackDetails {

    public Scte35Signal scte35Signal;
    public int state;
    public long currentPosition;
    public long bufferedPosition;
    public long duration;

    @Override
    public final String toString() {
        // When a signal is set, only the signal is printed; the state and positions are left out.
        return "Details{" +
                (scte35Signal != null
                        ? "scte35=" + scte35Signal
                        :
                        "state=" + states.PlayerStates.nameOf(state) +
                                ", currentPosition=" + currentPosition +
                                ", bufferedPosition=" + bufferedPosition +
                                ", duration=" + duration
                ) + '}';
    }
}
