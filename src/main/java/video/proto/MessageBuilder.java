/*
 * Builds either of two small protobuf-lite messages, MessageFirst or MessageSecond, from one class
 * whose variant picks which. Set fields are tracked in bitField. The merge methods copy only the
 * set fields from another message. The build methods copy the values and the set bits into a new
 * message, and mergeFrom parses a whole message from input before merging it. The variant is fixed
 * at construction, so a builder must only receive messages of its own type or the casts fail.
 */
package video.proto;

import app.metadata.InputReader;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;
import protolite.AbstractBuilder;
import protolite.AbstractMessage;
import protolite.Builder;
import protolite.ExtensionRegistryLite;
import protolite.MessageLite;

public final class MessageBuilder extends AbstractBuilder implements Builder {
    // 0 builds MessageFirst, any other value builds MessageSecond.
    public final int variant;

    /**
     * Presence mask: 1 marks first as set and 2 marks second; the build methods ignore any higher
     * bits.
     */
    public int bitField;
    public int first;
    public int second;

    public MessageBuilder(int i) {
        this.variant = i;
    }

    /**
     * The copy holds no state from this builder directly: it takes a snapshot message and merges
     * it, so only fields whose bits are set carry over.
     */
    @Override
    public final Object clone() {
        switch (this.variant) {
            case 0:
                MessageBuilder messageBuilder = new MessageBuilder(0);
                messageBuilder.mergeFirst(buildFirst());
                return messageBuilder;
            default:
                MessageBuilder messageBuilder2 = new MessageBuilder(1);
                messageBuilder2.mergeSecond(buildSecond());
                return messageBuilder2;
        }
    }

    /**
     * Throws UninitializedMessageException when the built message reports that it is not
     * initialized. The shown messages report false only when their memoized flag holds 0.
     */
    @Override
    public final MessageLite build() {
        switch (this.variant) {
            case 0:
                MessageFirst partial = buildFirst();
                if (!partial.isInitialized()) {
                    throw new UninitializedMessageException();
                }
                return partial;
            default:
                MessageSecond partial2 = buildSecond();
                if (!partial2.isInitialized()) {
                    throw new UninitializedMessageException();
                }
                return partial2;

        }
    }

    @Override
    public final AbstractBuilder mergeFrom(InputReader input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        switch (this.variant) {
            case 0:
                MessageFirst messageFirst = null;
                try {
                    try {
                        MessageFirst.PARSER.getClass();
                        MessageFirst newPartial = new MessageFirst(input);
                        mergeFirst(newPartial);
                        return this;
                    } catch (InvalidProtocolBufferException e) {
                        // The parse constructor attaches the partly read message to the exception.
                        // The finally block merges the fields read before the error, and the
                        // exception still propagates.
                        messageFirst = (MessageFirst) e.unfinishedMessage;
                        throw e;
                    }
                } finally {
                    if (messageFirst != null) {
                        mergeFirst(messageFirst);
                    }
                }
            default:
                MessageSecond messageSecond = null;
                try {
                    try {
                        MessageSecond.PARSER.getClass();
                        MessageSecond newPartial2 = new MessageSecond(input);
                        mergeSecond(newPartial2);
                        return this;
                    } catch (InvalidProtocolBufferException e2) {
                        messageSecond = (MessageSecond) e2.unfinishedMessage;
                        throw e2;
                    }
                } finally {
                    if (messageSecond != null) {
                        mergeSecond(messageSecond);
                    }
                }
        }
    }

    /**
     * The message is cast to this variant's type, so passing the other message type throws
     * ClassCastException.
     */
    @Override
    public final AbstractBuilder mergeFrom(AbstractMessage abstractMessage) {
        switch (this.variant) {
            case 0:
                mergeFirst((MessageFirst) abstractMessage);
                return this;
            default:
                mergeSecond((MessageSecond) abstractMessage);
                return this;
        }
    }

    public MessageFirst buildFirst() {
        int i;
        MessageFirst messageFirst = new MessageFirst(this);
        int i2 = this.bitField;
        // Only bits 1 and 2 carry over, so a bitField of 7 becomes 3 and a bitField of 2 stays 2.
        // The values of first and second are copied whether or not their bits are set.
        if ((i2 & 1) == 1) {
            i = 1;
        } else {
            i = 0;
        }
        messageFirst.first = this.first;
        if ((i2 & 2) == 2) {
            i |= 2;
        }
        messageFirst.second = this.second;
        messageFirst.bitField = i;
        return messageFirst;
    }

    public MessageSecond buildSecond() {
        int i;
        MessageSecond messageSecond = new MessageSecond(this);
        int i2 = this.bitField;
        if ((i2 & 1) == 1) {
            i = 1;
        } else {
            i = 0;
        }
        messageSecond.first = this.first;
        if ((i2 & 2) == 2) {
            i |= 2;
        }
        messageSecond.second = this.second;
        messageSecond.bitField = i;
        return messageSecond;
    }

    public void mergeFirst(MessageFirst other) {
        // The shared default instance has no set bits, so it is skipped outright.
        if (other == MessageFirst.DEFAULT_INSTANCE) {
            return;
        }
        // A field is overwritten only when it is set in other. For example, a builder holding
        // first=7 (bit 1) merged with a message holding only second=3 (bit 2) ends with first=7,
        // second=3 and bitField 3.
        if ((other.bitField & 1) == 1) {
            int i = other.first;
            this.bitField |= 1;
            this.first = i;
        }
        if ((other.bitField & 2) == 2) {
            int i2 = other.second;
            this.bitField |= 2;
            this.second = i2;
        }
        // Unknown bytes accumulate: this builder's bytes come first and other's bytes follow.
        this.unknownFields = this.unknownFields.concat(other.unknownFields);
    }

    /**
     * Applies the same rules as mergeFirst, to a MessageSecond.
     */
    public void mergeSecond(MessageSecond other) {
        if (other == MessageSecond.DEFAULT_INSTANCE) {
            return;
        }
        if ((other.bitField & 1) == 1) {
            int i = other.first;
            this.bitField |= 1;
            this.first = i;
        }
        if ((other.bitField & 2) == 2) {
            int i2 = other.second;
            this.bitField |= 2;
            this.second = i2;
        }
        this.unknownFields = this.unknownFields.concat(other.unknownFields);
    }
}
