/*
 * Receives position messages on a handler registered with a dispatcher and forwards each position
 * to the player. A message with what 0 carries a 64-bit position split across arg1 and arg2. Other
 * messages are left unhandled.
 */
package media.video;

import util.Clock;

import android.os.Handler;
import android.os.Message;

import codec.Dispatcher;

import com.google.android.exoplayer2.ExoPlaybackException;

public final class PositionMessageHandler implements Handler.Callback {
    public final Player player;
    public final Handler handler;

    public PositionMessageHandler(Player player, Dispatcher dispatcher) {
        this.player = player;
        handler = Clock.createHandler(this);
        dispatcher.registerCallback(this, handler);
    }

    @Override
    public final boolean handleMessage(Message msg) {
        if (msg.what != 0) {
            return false;
        }
        int high = msg.arg1;
        int low = msg.arg2;
        int version = Clock.version;
        // Combines the two 32-bit halves into one position.
        long position = ((high & 0xFFFFFFFFL) << 32) | (0xFFFFFFFFL & low);
        applyPosition(position);
        return true;
    }

    public final void applyPosition(long position) {
        Player p = player;
        // Messages are ignored unless this handler is still the player's position handler and a
        // source is set.
        if (this != p.positionHandler || p.source == null) {
            return;
        }
        // Long.MAX_VALUE only sets ended and applies no position.
        if (position == Long.MAX_VALUE) {
            p.ended = true;
            return;
        }
        // The steps run in order. If any of them throws, the later steps are skipped and the
        // exception is stored on the player instead of propagating.
        try {
            p.applyPosition(position);
            p.updateCurrentFrame();
            p.decoderCounters.renderedFrames++;
            p.updateBuffer();
            p.notifyPosition(position);
        } catch (ExoPlaybackException e) {
            p.playbackException = e;
        }
    }
}
