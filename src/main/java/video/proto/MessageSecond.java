/*
 * Holds a protobuf-lite message laid out like MessageFirst. It keeps optional int32 fields 1 and 2
 * in first and second, tracks their presence in bitField and stores unparsed bytes in
 * unknownFields. Unlike MessageFirst, it pairs with MessageBuilder variant 1 and has newBuilder,
 * which toBuilder uses to start a builder that already holds this message's set fields. Parsing,
 * size counting and writing follow the same tag rules, so a message that is read and then written
 * back emits its set fields followed by its unknown bytes.
 */
package video.proto;

import app.metadata.InputReader;
import encoding.CodedOutput;
import java.io.IOException;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import parsing.Parser;
import protolite.AbstractBuilder;
import protolite.AbstractMessage;
import protolite.ByteOutput;
import protolite.ByteString;

public final class MessageSecond extends AbstractMessage {

    public static final Parser PARSER;
    public static final MessageSecond DEFAULT_INSTANCE;

    public final ByteString unknownFields;
    /**
     * -1 means unchecked, 1 means initialized and 0 means not initialized.
     */
    public byte memoizedIsInitialized;
    public int memoizedSerializedSize;

    public int bitField;
    public int first;
    public int second;

    static {
        PARSER = new Parser(25);
        DEFAULT_INSTANCE = new MessageSecond();
        MessageSecond.DEFAULT_INSTANCE.first = 0;
        MessageSecond.DEFAULT_INSTANCE.second = 0;

    }

    public MessageSecond() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = ByteString.EMPTY;
    }

    /**
     * A message with no set bits yields a builder with no set bits, and mergeSecond skips the
     * default instance entirely.
     */
    public static MessageBuilder newBuilder(MessageSecond message) {
        MessageBuilder messageBuilder = new MessageBuilder(1);
        messageBuilder.mergeSecond(message);
        return messageBuilder;
    }

    /**
     * No field is required, so anything but a cached 0 reports true and caches 1.
     */
    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        } else {
            if (b == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }
    }

    /**
     * For example, second=300 alone costs one tag byte plus two varint bytes, for 3, plus the
     * length of unknownFields. The total is cached in memoizedSerializedSize.
     */
    @Override
    public final int getSerializedSize() {
        int computeInt32Size;
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        if ((this.bitField & 1) == 1) {
            computeInt32Size = CodedOutput.computeInt32Size(1, this.first);
        } else {
            computeInt32Size = 0;
        }
        if ((this.bitField & 2) == 2) {
            computeInt32Size += CodedOutput.computeInt32Size(2, this.second);
        }
        int size = this.unknownFields.size() + computeInt32Size;
        this.memoizedSerializedSize = size;
        i2 = size;
        return i2;


    }

    @Override
    public final AbstractBuilder newBuilderForType() {
        return new MessageBuilder(1);
    }

    @Override
    public final AbstractBuilder toBuilder() {
        return newBuilder(this);
    }

    @Override
    public final void writeTo(CodedOutput output) {

        // Fills the size cache before writing; the returned value is not used here.
        getSerializedSize();
        if ((this.bitField & 1) == 1) {
            output.writeInt32(1, this.first);
        }
        if ((this.bitField & 2) == 2) {
            output.writeInt32(2, this.second);
        }
        output.writeRawBytes(this.unknownFields);
    }

    public MessageSecond(InputReader input) throws InvalidProtocolBufferException {
        boolean done;

        done = false;
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.first = 0;
        this.second = 0;
        ByteOutput byteOutput = new ByteOutput();
        CodedOutput codedOutput = CodedOutput.newInstance(byteOutput, 1);
        while (!done) {
            try {
                try {
                    // Tag 8 is field 1 and tag 16 is field 2, each read as a varint int32; a zero
                    // tag means the input is exhausted.
                    int tag = input.readTag();
                    if (tag != 0) {
                        if (tag == 8) {
                            this.bitField |= 1;
                            this.first = input.readInt32();
                            continue;
                        } else if (tag == 16) {
                            this.bitField |= 2;
                            this.second = input.readInt32();
                            continue;
                        } else if (input.skipField(tag, codedOutput)) {
                            continue;
                        }
                    }
                    done = true;
                } catch (InvalidProtocolBufferException e) {
                    // The half-built message is attached so the builder's mergeFrom can still
                    // merge what was read before the error.
                    e.unfinishedMessage = this;
                    throw e;
                } catch (IOException e2) {
                    InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e2.getMessage());
                    wrapped.unfinishedMessage = this;
                    throw wrapped;
                }
            } catch (Throwable th) {
                try {
                    codedOutput.flush();
                } catch (IOException e3) {
                } finally {
                    // This runs on every failure path, so unknownFields holds whatever bytes were
                    // copied before the error.
                    this.unknownFields = byteOutput.toByteString();
                }
                throw th;
            }
        }
        try {
            codedOutput.flush();
        } catch (IOException e4) {
        } finally {
            this.unknownFields = byteOutput.toByteString();
        }
    }

    /**
     * Only the unknown bytes come from the builder; MessageBuilder.buildSecond sets the fields and
     * bits afterward.
     */
    public MessageSecond(AbstractBuilder abstractBuilder) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = abstractBuilder.unknownFields;
    }
}
