/*
 * Holds a protobuf-lite message with two optional int32 fields, field 1 in first and field 2 in
 * second, plus unparsed bytes kept in unknownFields. The input constructor reads tags until the
 * end of input, records each present field in bitField and copies the bytes of any other field
 * into unknownFields. writeTo emits the set fields in field-number order and then writes those
 * bytes unchanged. MessageBuilder variant 0 creates and merges instances. The builder constructor
 * takes only the builder's unknown bytes, and the builder then fills in the fields and bits.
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

public final class MessageFirst extends AbstractMessage {

    public static final MessageFirst DEFAULT_INSTANCE;
    public final ByteString unknownFields;
    /**
     * -1 means not yet checked, 1 means initialized and 0 means not initialized.
     */
    public byte memoizedIsInitialized;
    /**
     * Holds -1 until getSerializedSize first computes and caches the size.
     */
    public int memoizedSerializedSize;

    public int bitField;
    public int first;
    public int second;

    public static final Parser PARSER;

    static {
        PARSER = new Parser(24);
        DEFAULT_INSTANCE = new MessageFirst();
        MessageFirst.DEFAULT_INSTANCE.first = 0;
        MessageFirst.DEFAULT_INSTANCE.second = 0;
    }

    public MessageFirst() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = ByteString.EMPTY;
    }

    /**
     * No field is required, so any value other than 0 counts as initialized and is cached as 1.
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
     * Counts only the fields whose bits are set. For example, first=1 alone costs one tag byte
     * plus one value byte, for 2 bytes. A negative value takes ten value bytes, for 11 bytes.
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
        return new MessageBuilder(0);
    }

    @Override
    public final AbstractBuilder toBuilder() {
        MessageBuilder messageBuilder = new MessageBuilder(0);
        messageBuilder.mergeFirst(this);
        return messageBuilder;
    }

    @Override
    public final void writeTo(CodedOutput output) {
        // Called to fill the size cache before writing; the returned value is not used here.
        getSerializedSize();
        if ((this.bitField & 1) == 1) {
            output.writeInt32(1, this.first);
        }
        if ((this.bitField & 2) == 2) {
            output.writeInt32(2, this.second);
        }
        output.writeRawBytes(this.unknownFields);
    }

    public MessageFirst(InputReader input) throws InvalidProtocolBufferException {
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
                    // Tag 8 is field 1 and tag 16 is field 2, both varint-encoded; a tag of 0
                    // marks the end of input.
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
                    // The partly filled message travels with the exception, so
                    // MessageBuilder.mergeFrom can keep the fields already read.
                    e.unfinishedMessage = this;
                    throw e;
                } catch (IOException e2) {
                    // I/O errors are rewrapped so that they reach callers as
                    // InvalidProtocolBufferException carrying the partial message.
                    InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e2.getMessage());
                    wrapped.unfinishedMessage = this;
                    throw wrapped;
                }
            } catch (Throwable th) {
                try {
                    codedOutput.flush();
                } catch (IOException e3) {
                } finally {
                    // The unknown bytes are captured even on failure, before the error is
                    // rethrown.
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

    public MessageFirst(AbstractBuilder abstractBuilder) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = abstractBuilder.unknownFields;
    }
}
