/*
 * One class serves several unrelated roles, and the constructor used picks the role: an offset
 * view over an InputReader, a segment index over a SegmentTable, a single-cue timeline, a
 * RendererFactory wrapper, a session failure listener, a pending-seek holder for an
 * ExoMediaPlayer, an error collector and a growable bit set. Every role shares the same two slots,
 * bits and delegate. Each interface method casts delegate to the type its role expects, so calling
 * a method from another role throws ClassCastException. Only toString reads kind. The bit-set
 * methods recurse down the chain and subtract 64 at each level, so index 130 ends up as bit 2 of
 * the second child.
 */
package extractor;

import F3.zzcr;

import K4.zzah;

import adapter.ListenerAdapter;

import android.os.SystemClock;
import android.support.v4.media.session.zzx;

import app.media2.SessionHolder;

import app.player2.ExoMediaPlayer;

import bytes.ByteSink;
import bytes.ByteSource;
import bytes.UrlSchemeProvider;

import callback.ResultListener;

import collect.Entry2;
import collect.ImmutableLists;

import com.google.android.gms.common.api.ApiException;

import common.Checks;

import indexing.SegmentIndex;

import java.io.IOException;
import java.util.List;

import parser.BufferedInput;
import parser.InputReader;
import parser.Output;
import parser.RendererFactory;
import parser.RendererListener;
import parser.SegmentTable;

import player.PlayerImpl;
import player.WindowInfo;

import segment.ByteRange;

import service.ServiceHandle;

import tasks.FailureListener;

import text.CueTimeline;

import util.ClockState;

// The kind field selects the role an instance plays; as a bit set (kind 8),
// indices of 64 and above spill into a chained instance held in delegate.
public final class RankedBitSet implements StreamSource, FailureListener, InputReader, RendererFactory, CueTimeline, SegmentIndex {
    /**
     * Only toString reads this, treating 8 as the bit-set role; no other method checks it.
     */
    public final int kind;
    /**
     * The meaning depends on the role: the low 64 bits of a bit set, an offset subtracted from
     * positions and times, the cue time, a pending seek position (-1 for none), the content size,
     * or an error deadline.
     */
    public long bits;
    /**
     * Each method casts this before use; for a bit set it is the next RankedBitSet holding indices
     * 64 and up, or null.
     */
    public Object delegate;

    /**
     * Sets all three fields as given; the caller picks the role through kind.
     */
    public RankedBitSet(Object delegate, long bits, int kind) {
        super();
        this.kind = kind;
        this.delegate = delegate;
        this.bits = bits;
    }

    /**
     * Works like the other three-argument constructor, with bits and delegate taken in the
     * opposite order.
     */
    public RankedBitSet(long bits, Object delegate, int kind) {
        this.kind = kind;
        this.bits = bits;
        this.delegate = delegate;
    }

    /**
     * The handle is stored after checkNotNull; bits keeps its default of 0.
     */
    public RankedBitSet(ServiceHandle handle) {
        this.kind = 11;
        Checks.checkNotNull(handle);
        this.delegate = handle;
    }

    /**
     * Starts at -1, which adjustSeekPosition reads as no pending seek.
     */
    public RankedBitSet(ExoMediaPlayer player) {
        this.kind = 10;
        this.bits = -1;
        this.delegate = player;
    }

    public RankedBitSet(ByteSource source) {
        this.kind = 6;
        this.delegate = source;
        this.bits = 262144;
    }

    /**
     * bits becomes the offset that getLength, getPeekPosition and getReadPosition subtract;
     * ClockState.check is given the condition that the input's position is already at least that
     * offset.
     */
    public RankedBitSet(BufferedInput input, long bits) {
        this.kind = 4;
        this.delegate = input;
        ClockState.check(input.position >= bits);
        this.bits = bits;
    }

    /**
     * getPosition later returns this size.
     */
    public RankedBitSet(UrlSchemeProvider content) {
        this.kind = 0;
        this.delegate = content;
        this.bits = content.size();
    }

    /**
     * Only kind 8 gets an explicit bits of 0, the same as the field default; delegate stays null,
     * so a new bit set has no child.
     */
    public RankedBitSet(int kind) {
        this.kind = kind;
        switch (kind) {
            case 8:
                this.bits = 0;
                return;
            default:
                return;
        }
    }

    @Override
    public long getLength() {
        // Lengths and positions come back relative to the offset: a delegate length of 1000 with
        // bits 200 gives 800.
        return ((InputReader) this.delegate).getLength() - this.bits;
    }

    @Override
    public void readFully(byte[] buffer, int offset, int length) throws IOException {
        ((InputReader) this.delegate).readFully(buffer, offset, length);
    }

    @Override
    public String toString() {
        // A bit set prints its child chain first and its own 64 bits last, joined by "xx";
        // Long.toBinaryString drops leading zeros, so segments vary in width. Other roles fall
        // back to Object.toString.
        switch (this.kind) {
            case 8:
                RankedBitSet bitSet = (RankedBitSet) this.delegate;
                return (bitSet == null ? Long.toBinaryString(this.bits)
                        : bitSet.toString() + "xx" + Long.toBinaryString(this.bits));
            default:
                return super.toString();
        }
    }

    @Override
    public long findSegment(long time, long duration) {
        // The query time is shifted by bits before the table's times array goes to zzah.zzf with
        // true; duration is ignored.
        return zzah.zzf(((SegmentTable) this.delegate).times, time + this.bits, true);
    }

    @Override
    public void skipFully(int length) throws IOException {
        ((InputReader) this.delegate).skipFully(length);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return ((InputReader) this.delegate).read(buffer, offset, length);
    }

    @Override
    public long getPeekPosition() {
        return ((InputReader) this.delegate).getPeekPosition() - this.bits;
    }

    @Override
    public int getEventCount() {
        // The cue timeline always has exactly one event, and its time is bits.
        return 1;
    }

    @Override
    public long getPosition() {
        // Returns the raw bits; for a kind-0 instance that is the content size taken at
        // construction.
        return this.bits;
    }

    @Override
    public long getSegmentCount(long duration) {
        // Both count getters ignore their arguments and return the table's full count.
        return ((SegmentTable) this.delegate).count;
    }

    /**
     * Indices of 64 and above go to the child only if one exists; clearing never allocates a
     * child, because a missing bit already reads as clear.
     */
    public void clearBit(int value) {
        if (value >= 64) {
            RankedBitSet bitSet = (RankedBitSet) this.delegate;
            if (bitSet != null) {
                bitSet.clearBit(value - 64);
            }
            return;
        }
        long raw = this.bits;
        // Java masks shift counts to six bits, so value must not be negative; -1 would act on bit
        // 63.
        long raw2 = 1L << value;
        this.bits = raw & (~raw2);
    }

    @Override
    public long getAvailableSegmentCount(long duration, long now) {
        return ((SegmentTable) this.delegate).count;
    }

    /**
     * Counts the set bits strictly below value across the chain. Example: with bits 0b1011,
     * rank(2) masks with 0b11 and returns 2; with a child, rank(70) returns the bitCount of these
     * 64 bits plus child.rank(6).
     */
    public int rank(int value) {
        RankedBitSet bitSet = (RankedBitSet) this.delegate;
        if (bitSet != null) {
            if (value >= 64) {
                int other = bitSet.rank(value - 64);
                return other + Long.bitCount(this.bits);
            } else {
                long raw = this.bits;
                long raw2 = 1L << value;
                return Long.bitCount(raw & (raw2 - 1));
            }
        } else {
            if (value >= 64) {
                // With no child, every index of 64 or above ranks as the full count of this word.
                return Long.bitCount(this.bits);
            } else {
                long raw = this.bits;
                long raw2 = 1L << value;
                return Long.bitCount(raw & (raw2 - 1));
            }
        }
    }

    /**
     * Allocates the next 64-bit link lazily; getBit, setBit, insertBit and removeBit call this
     * before recursing.
     */
    public void ensureChild() {
        RankedBitSet child = (RankedBitSet) this.delegate;
        if (child == null) {
            this.delegate = new RankedBitSet(8);
        }
    }

    @Override
    public void onFailure(Exception exception) {
        // The status comes from the ApiException's nested status field, and any other exception
        // uses 13.
        int status = exception instanceof ApiException ? ((ApiException) exception).zza.zza_2 : 13;
        // delegate must be a zzx whose zzc is a SessionHolder; each listener of that session
        // receives bits, the status and null.
        for (ResultListener listener : (List<ResultListener>) ((SessionHolder) ((zzx) this.delegate).zzc).session.listeners) {
            listener.onResult(this.bits, status, null);
        }
    }

    public boolean getBit(int value) {
        boolean found = true;
        if (value >= 64) {
            // Even a read of a high index allocates empty children down to the needed depth.
            ensureChild();
            return ((RankedBitSet) this.delegate).getBit(value - 64);
        }
        long raw = this.bits;
        return ((raw & (1L << value)) == 0 ? false : found);
    }

    /**
     * Shifts every bit from value upward by one, writes the new bit at value, and pushes the old
     * bit 63 into index 0 of the child, recursively. Example: inserting false at 1 into 0b1011
     * keeps bit 0, moves the rest up to 0b10100, and gives 0b10101.
     */
    public void insertBit(int value, boolean set) {
        boolean carry;
        if (value >= 64) {
            ensureChild();
            ((RankedBitSet) this.delegate).insertBit(value - 64, set);
            return;
        }
        long raw = this.bits;
        // This is captured before the shift, because shifting left drops bit 63.
        if ((raw & 0x8000000000000000L) != 0) {
            carry = true;
        } else {
            carry = false;
        }
        long raw2 = (1L << value) - 1;
        this.bits = ((raw & (~raw2)) << 1) | (raw & raw2);
        if (set) {
            setBit(value);
        } else {
            clearBit(value);
        }
        // An existing child must shift even when carry is false; otherwise its bits would stay in
        // place while this word's bits moved up.
        if (carry || ((RankedBitSet) this.delegate) != null) {
            ensureChild();
            ((RankedBitSet) this.delegate).insertBit(0, carry);
        }
    }

    /**
     * Acts only while a seek is pending (bits not -1) and the player allows seeking; otherwise the
     * pending value is kept for a later call.
     */
    public void adjustSeekPosition() {
        if (this.bits != -1) {
            ExoMediaPlayer mediaPlayer = (ExoMediaPlayer) this.delegate;
            PlayerImpl exoPlayer = mediaPlayer.exoPlayer;
            if (!exoPlayer.isSeekDisabled()) {
                // getClass acts as a null check and throws NullPointerException if sessionState is
                // null.
                mediaPlayer.sessionState.getClass();
                long position = this.bits;
                // The value -9223372036854775807 skips conversion and reaches seekTo unchanged.
                if (position != -9223372036854775807L) {
                    // Values above 864000000 are treated as absolute and converted against the
                    // current window's start. Example: position 1700000005000 with startTimeMs
                    // 1700000000000 gives delta 5000; a known duration of 3000 turns that into -2.
                    if (position > 864000000L) {
                        exoPlayer = mediaPlayer.exoPlayer;
                        zzcr timeline = exoPlayer.getTimeline();
                        if (!timeline.zzq()) {
                            int windowIndex = exoPlayer.getCurrentIndex();
                            WindowInfo window = new WindowInfo();
                            long startTime = timeline.zzn(windowIndex, window, 0).startTimeMs;
                            if (startTime != -9223372036854775807L) {
                                long delta = position - startTime;
                                long duration = exoPlayer.getDuration();
                                // A negative offset clamps to 0, so a time before the window start
                                // seeks to its beginning.
                                if (delta < 0) {
                                    delta = 0;
                                }
                                if (duration != -9223372036854775807L && delta > duration) {
                                    position = -2;
                                } else {
                                    position = delta;
                                }
                            } else {
                                // -1 here, like an empty timeline, keeps the pending position for
                                // a retry.
                                position = -1;
                            }
                        } else {
                            position = -1;
                        }
                    } else {
                        // Smaller values are relative: a negative value clamps to 0, and a value
                        // past a known duration becomes -2.
                        long duration = exoPlayer.getDuration();
                        if (position < 0) {
                            position = 0;
                        }
                        if (duration != -9223372036854775807L && position > duration) {
                            position = -2;
                        }
                    }
                }
                // -2 drops the pending seek without seeking; any value other than -1 seeks with 5
                // as the first argument and then clears the pending value.
                if (position == -2) {
                    ClockState.update();
                    this.bits = -1;
                } else if (position != -1) {
                    ClockState.update();
                    mediaPlayer.exoPlayer.seekTo(5, position);
                    this.bits = -1;
                }
            }
        }
    }

    /**
     * Returns whether the bit was set, removes it, shifts every higher bit down by one and pulls
     * the child's bit 0 into bit 63. Example: removeBit(2) on 0b10110 returns true and leaves
     * 0b1010.
     */
    public boolean removeBit(int value) {
        boolean found = true;
        if (value >= 64) {
            ensureChild();
            return ((RankedBitSet) this.delegate).removeBit(value - 64);
        }
        long raw2 = 1L << value;
        long raw = this.bits;
        if ((raw & raw2) == 0) {
            found = false;
        }
        this.bits = raw & (~raw2);
        long raw3 = raw2 - 1;
        // The upper part, with bit value already cleared, rotates right by one; the cleared bit
        // lands one lower (or at 63 when value is 0), so it adds nothing, and bit 63 always ends
        // up clear for the child's carry.
        this.bits = (this.bits & raw3) | Long.rotateRight(~raw3 & this.bits, 1);
        RankedBitSet child = (RankedBitSet) this.delegate;
        if (child != null) {
            // Removing the child's bit 0 also shifts the rest of the chain down, recursively.
            if (child.getBit(0)) {
                setBit(63);
            }
            ((RankedBitSet) this.delegate).removeBit(0);
        }
        return found;
    }

    /**
     * Zeroes every link but keeps the chain allocated.
     */
    public void clearAll() {
        this.bits = 0;
        RankedBitSet child = (RankedBitSet) this.delegate;
        if (child != null) {
            child.clearAll();
        }
    }

    /**
     * Setting a high index allocates children as needed.
     */
    public void setBit(int value) {
        if (value >= 64) {
            ensureChild();
            ((RankedBitSet) this.delegate).setBit(value - 64);
            return;
        }
        long raw = this.bits;
        long raw2 = 1L << value;
        this.bits = (raw2) | raw;
    }

    // Collects errors for 100 ms after the first one, then throws the first with the others suppressed.
    public void recordError(Exception exception) {
        // delegate holds the first exception and bits holds its deadline, 100 ms of
        // elapsedRealtime later. Calls before the deadline return without keeping their exception.
        // The first call at or past the deadline adds its own exception as suppressed if it
        // differs, clears delegate so a new window can start, and throws.
        long cur = SystemClock.elapsedRealtime();
        if ((Exception) this.delegate == null) {
            this.delegate = exception;
            this.bits = 100 + cur;
        }
        if (cur >= this.bits) {
            Exception e = (Exception) this.delegate;
            if (e != exception) {
                e.addSuppressed(exception);
            }
            e = (Exception) this.delegate;
            this.delegate = null;
            throw sneakyThrow(e);
        }
    }

    @Override
    public long getStartTime(long segment) {
        // Start times are shifted back by bits; the long segment is cast to int to index the
        // array.
        return ((SegmentTable) this.delegate).times[(int) segment] - this.bits;
    }

    @Override
    public int getNextEventIndex(long time) {
        long n = this.bits;
        int notFound = -1;
        // The single event counts as next only while time is before bits; at or after bits, -1
        // signals that none remains.
        if (n <= time) {
            return notFound;
        }
        return 0;
    }

    @Override
    public void finish() {
        ((RendererFactory) this.delegate).finish();
    }

    @Override
    public long getDuration(long segment, long duration) {
        return ((SegmentTable) this.delegate).durations[(int) segment];
    }

    @Override
    public boolean peekFully(byte[] buffer, int offset, int length, boolean allowEnd) throws IOException {
        return ((InputReader) this.delegate).peekFully(buffer, offset, length, allowEnd);
    }

    @Override
    public void attachTo(ByteSink sink) {
        sink.write((UrlSchemeProvider) this.delegate);
    }

    @Override
    public long getEventTime(int index) {
        // Only index 0 exists; the check is given index == 0.
        ClockState.check(index == 0);
        return this.bits;
    }

    @Override
    public void resetPeekPosition() {
        ((InputReader) this.delegate).resetPeekPosition();
    }

    @Override
    public void advancePeekPosition(int length) throws IOException {
        ((InputReader) this.delegate).advancePeekPosition(length);
    }

    @Override
    public long getFirstAvailableIndex(long duration, long now) {
        // Segments are numbered from 0 in both first-index getters.
        return 0;
    }

    @Override
    public Output createOutput(int id, int type) {
        return ((RendererFactory) this.delegate).createOutput(id, type);
    }

    @Override
    public String getMimeType() {
        // Returns the same constant for every instance, whatever kind it has.
        return "application/json";
    }

    @Override
    public long getNextAvailableTime(long duration, long now) {
        // Returns the same constant adjustSeekPosition compares against, whatever the arguments.
        return -9223372036854775807L;
    }

    @Override
    public List getEntries(long time) {
        ImmutableLists list;
        long n = this.bits;
        // At or after bits, the cue's entries are the delegate list; before that, the static
        // l6.zzap.zzad is returned.
        if (time >= n) {
            list = (ImmutableLists) this.delegate;
        } else {
            Entry2 entry = ImmutableLists.EMPTY_ENTRY;
            list = l6.zzap.zzad;
        }
        return list;
    }

    @Override
    public void setListener(RendererListener rendererListener) {
        // The listener is wrapped together with this instance, so the delegate's callbacks pass
        // through ListenerAdapter.
        ListenerAdapter adapter = new ListenerAdapter(this, rendererListener);
        ((RendererFactory) this.delegate).setListener(adapter);
    }

    @Override
    public ByteRange getRange(long segment) {
        int i = (int) segment;
        // Builds the range from the table's offset and size at that index, with null as the third
        // argument.
        return new ByteRange(((SegmentTable) this.delegate).offsets[i],
                ((SegmentTable) this.delegate).sizes[i], null);
    }

    @Override
    public boolean isExplicit() {
        return true;
    }

    @Override
    public boolean readFully(byte[] buffer, int offset, int length, boolean allowEnd) throws IOException {
        return ((InputReader) this.delegate).readFully(buffer, offset, length, allowEnd);
    }

    @Override
    public long getFirstIndex() {
        return 0;
    }

    @Override
    public long getReadPosition() {
        return ((InputReader) this.delegate).getReadPosition() - this.bits;
    }

    @Override
    public void peekFully(byte[] buffer, int offset, int length) throws IOException {
        ((InputReader) this.delegate).peekFully(buffer, offset, length);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the checked exception propagates unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e), and the
        // method never returns normally.
        throw (T) thrown;
    }
}
