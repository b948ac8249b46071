/*
 * Reads an AVC decoder configuration record into an AvcConfig. The result holds the parameter-set
 * NAL units, the NAL length size, the picture size, the pixel aspect ratio and an avc1 codec
 * string. The parser copies every sequence parameter set and then every picture parameter set,
 * putting the 4-byte ClockState.byteArrayPrefix in front of each. It then parses the first SPS for
 * the size and codec details. An out-of-bounds read becomes a ParserException that is thrown
 * without being declared.
 */
package media.video;

import com.google.android.exoplayer2.ParserException;

import util.ClockState;
import util.NalReader;
import util.SpsData;

import java.util.ArrayList;
import java.util.List;

public final class AvcConfig {
    public final List nalUnits;
    public final int nalLengthSize;
    public final int width;
    public final int height;
    public final float pixelAspectRatio;
    public final String codecs;

    public AvcConfig(ArrayList nalUnits, int nalLengthSize, int width, int height,
            float pixelAspectRatio, String codecs) {
        this.nalUnits = nalUnits;
        this.nalLengthSize = nalLengthSize;
        this.width = width;
        this.height = height;
        this.pixelAspectRatio = pixelAspectRatio;
        this.codecs = codecs;
    }

    /*
     * Parses an AVCDecoderConfigurationRecord from data and returns a new {@code AvcConfig} instance.
     *
     * @throws ParserException If the record cannot be parsed cleanly.
     */
    public static AvcConfig parseAvcConfig(NalReader nalReader) {
        try {
            // Skips the four bytes that come before the length-size byte in the record.
            nalReader.skipBytes(4);
            // The low two bits hold the length size minus one, so 0x03 gives 4 bytes and 0x01
            // gives 2. A length size of 3 is rejected.
            int nalUnitLengthFieldLength = (nalReader.readUnsignedByte() & 0x03) + 1;
            if (nalUnitLengthFieldLength == 3) {
                throw new IllegalStateException();
            }
            ArrayList<byte[]> initializationData = new ArrayList<>();
            // Only the low five bits hold the SPS count. For example, 0xE1 gives 1.
            int numSequenceParameterSets = nalReader.readUnsignedByte() & 0x1F;
            int start = 0;
            for (; start < numSequenceParameterSets; ++start) {
                // Each set is a 16-bit length followed by that many bytes. The offset is taken
                // before skipping so the bytes can be copied from the backing array.
                int length = nalReader.readUnsignedShort();
                int offset = nalReader.position;
                nalReader.skipBytes(length);
                byte[] data = nalReader.data;
                // The copy is four bytes longer so the prefix can sit in front of the unit.
                byte[] nalUnit = new byte[length + 4];
                System.arraycopy(ClockState.byteArrayPrefix, 0, nalUnit, 0, 4);
                System.arraycopy(data, offset, nalUnit, 4, length);
                initializationData.add(nalUnit);
            }
            // The picture parameter set count uses the whole byte, unlike the SPS count.
            int numPictureParameterSets = nalReader.readUnsignedByte();
            for (int i = 0; i < numPictureParameterSets; i++) {
                int length = nalReader.readUnsignedShort();
                int offset = nalReader.position;
                nalReader.skipBytes(length);
                byte[] data = nalReader.data;
                byte[] nalUnit = new byte[length + 4];
                System.arraycopy(ClockState.byteArrayPrefix, 0, nalUnit, 0, 4);
                System.arraycopy(data, offset, nalUnit, 4, length);
                initializationData.add(nalUnit);
            }
            // With no SPS, width and height stay -1, the aspect ratio stays 1 and codecs stays
            // null.
            int width = -1;
            int height = -1;
            float pixelWidthHeightRatio = 1;
            String codecs = null;
            if (numSequenceParameterSets > 0) {
                byte[] spsData = (byte[]) initializationData.get(0);
                SpsData spsData2 = ClockState.parseSps(spsData, nalUnitLengthFieldLength, spsData.length);
                width = spsData2.width;
                height = spsData2.height;
                pixelWidthHeightRatio = spsData2.pixelAspectRatio;
                // Each value becomes two uppercase hex digits. For example, 100, 0 and 31 give
                // avc1.64001F.
                codecs = String.format("avc1.%02X%02X%02X", spsData2.profileIdc, spsData2.constraintFlags, spsData2.levelIdc);
            }
            return new AvcConfig(initializationData, nalUnitLengthFieldLength, width, height,
                    pixelWidthHeightRatio, codecs);
        } catch (ArrayIndexOutOfBoundsException e) {
            // A read past the buffer surfaces as ArrayIndexOutOfBoundsException and is rethrown as
            // a ParserException carrying it as the cause.
            throw sneakyThrow(ParserException.zza("Error parsing AVC config", e));
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets callers write throw sneakyThrow(...). The returned
        // RuntimeException is never actually produced.
        throw (T) thrown;
    }
}
