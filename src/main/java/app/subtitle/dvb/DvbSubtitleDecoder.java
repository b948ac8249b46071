/*
 * Decodes one subtitle sample into bitmap cues. The sample is first inflated when it begins with a
 * zlib header, then read as a series of typed segments. Palette, object-data and
 * display-definition segments each fill the shared state object, and a type-128 segment turns that
 * state into a cue and clears it. State is also cleared at the start of every sample, so each cue
 * needs all of its segments within one sample. The inflater is created on first use and reused.
 */
package app.subtitle.dvb;

import K4.zzah;
import K4.zzx;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.zip.Inflater;

import w4.zzb;
import w4.zze;
import w4.zzf;

import mp4.zzh;

import app.subtitle.dvb.zza;

/**
 * A {@link zze} that decodes palette-based bitmap subtitle segments into cues.
 */
public final class DvbSubtitleDecoder extends zze {

  public final zzx inputBuffer;
  public final zzx outputBuffer;
  public final zza state;

  public Inflater inflater;

  public DvbSubtitleDecoder() {
    inputBuffer = new zzx();
    outputBuffer = new zzx();
    state = new zza();
  }

  @Override
  public final zzf zzg(int index, boolean scrubbing, byte[] data) {
    inputBuffer.zzab(index, data);

    // A first unread byte of 0x78 is taken as a zlib stream header; if inflation fails, the bytes
    // are decoded as they are.
    if (inputBuffer.zza() > 0 && (inputBuffer.zza_2[inputBuffer.zzb_2] & 0xFF) == 0x78) {
      // The subtitle is compressed.
      if (inflater == null) {
        inflater = new Inflater();
      }
      if (zzah.zzah(inputBuffer, outputBuffer, inflater)) {
        inputBuffer.zzab(outputBuffer.zzc, outputBuffer.zza_2);
      }
    }

    resetState();

    ArrayList<zzb> cues = new ArrayList<>();
    // Each pass consumes at least the three header bytes, so the loop always ends, and a trailing
    // fragment shorter than a header is ignored.
    while (inputBuffer.zza() >= 3) {
      zzb cue = maybeDecodeCue();
      if (cue != null) {
        cues.add(cue);
      }
    }

    return new zzh(Collections.unmodifiableList(cues), 1);
  }

  /**
   * Clears the cue state.
   */
  private void resetState() {
    state.zzd = 0;
    state.zze = 0;
    state.zzf = 0;
    state.zzg = 0;
    state.zzh = 0;
    state.zzi = 0;
    state.zza.zzaa(0);
    state.zzc = false;
  }

  /**
   * Decodes a display definition segment: display size and bitmap position.
   */
  private void decodeDisplayDefinition(zzx buffer, int sectionLength) {
    // The segment is read as 2 + 2 size bytes, 11 skipped bytes, then 2 + 2 position bytes, which
    // is 19 in all; shorter segments leave the state untouched.
    if (sectionLength < 19) {
      return;
    }

    state.zzd = buffer.zzx();
    state.zze = buffer.zzx();
    buffer.zzae(11);
    state.zzf = buffer.zzx();
    state.zzg = buffer.zzx();
  }

  /**
   * Decodes a palette segment; entries are converted from YCrCb with alpha to ARGB.
   */
  private void decodePalette(zzx buffer, int sectionLength) {
    // After 2 header bytes, each entry takes 5 bytes, so a length of 12 holds 2 entries and a
    // length of 7 holds 1. A length of 2 clears the palette yet still marks it present.
    if (sectionLength % 5 != 2) {
      return;
    }

    buffer.zzae(2);

    int[] palette = state.zzb;
    Arrays.fill(palette, 0);

    int entryCount = sectionLength / 5;
    for (int i = 0; i < entryCount; i++) {
      int entryId = buffer.zzs();
      int y = buffer.zzs();
      int cr = buffer.zzs();
      int cb = buffer.zzs();
      int alpha = buffer.zzs();
      double luma = y;
      double crOffset = cr - 128;
      double cbOffset = cb - 128;
      // Each entry becomes alpha << 24 plus clamped R, G and B; for example, Y=128, Cr=128, Cb=128
      // with alpha 255 gives 0xFF808080.
      palette[entryId] = zzah.zzj((int) (1.402 * crOffset + luma), 0, 255) << 16 | alpha << 24
          | zzah.zzj((int) (luma - 0.34414 * cbOffset - crOffset * 0.71414), 0, 255) << 8
          | zzah.zzj((int) (cbOffset * 1.772 + luma), 0, 255);
    }
    state.hashCode();
    state.zzc = true;
  }

  /**
   * Decodes an object data segment, appending its bytes to the pending bitmap data.
   */
  private void decodeObjectData(zzx buffer, int sectionLength) {
    if (sectionLength < 4) {
      return;
    }

    buffer.zzae(3);
    // The high bit of the flag byte marks the first part, which carries 7 more header bytes
    // (length, width and height); that is why remaining becomes sectionLength - 11.
    boolean isFirstPart = (0x80 & buffer.zzs()) != 0;
    int remaining = sectionLength - 4;
    zzx pixelData = state.zza;
    if (isFirstPart) {
      if (remaining < 7) {
        return;
      }
      int dataLength = buffer.zzu();
      if (dataLength < 4) {
        return;
      }
      state.zzh = buffer.zzx();
      state.zzi = buffer.zzx();
      // The data length includes the width and height fields.
      dataLength -= 4;
      // Example: a length field of 104 sizes the buffer for 100 pixel bytes. A first segment of
      // length 61 copies 50 of them, and a continuation of length 54 copies the last 50. A
      // continuation with no first part finds a zero limit and copies nothing.
      pixelData.zzaa(dataLength);
      remaining = sectionLength - 11;
    }

    int position = pixelData.zzb_2;
    int limit = pixelData.zzc;
    if (position < limit && remaining > 0) {
      int bytesToRead = Math.min(remaining, limit - position);
      buffer.zzc(pixelData.zza_2, position, bytesToRead);
      pixelData.zzad(position + bytesToRead);
    }
  }

  /**
   * Builds a bitmap cue from the collected state, or returns null if the state is incomplete.
   */
  private zzb buildCue() {
    zzx pixelData = state.zza;
    int dataLimit;
    // A cue needs a display size, a bitmap size, a non-empty and fully received pixel buffer, and
    // a palette. Any missing part yields null.
    if (state.zzd != 0 && state.zze != 0 && state.zzh != 0 && state.zzi != 0
        && (dataLimit = pixelData.zzc) != 0 && pixelData.zzb_2 == dataLimit && state.zzc) {
      pixelData.zzad(0);
      int[] palette = state.zzb;
      long pixelArea = (long) state.zzh * state.zzi;
      // Sizes such as 65535 by 65535 overflow an int pixel count, so they yield no cue instead of
      // a failed allocation.
      if (pixelArea > Integer.MAX_VALUE) {
        return null;
      }
      int pixelCount = (int) pixelArea;
      int[] argb = new int[pixelCount];
      int pixelIndex = 0;
      while (pixelIndex < pixelCount && pixelData.zza() > 0) {
        int colorIndex = pixelData.zzs();
        // A non-zero byte is a single palette pixel. A zero byte is followed by a switch byte, and
        // a switch byte of 0 adds no pixels.
        if (colorIndex != 0) {
          argb[pixelIndex++] = palette[colorIndex];
        } else {
          int switchBits = pixelData.zzs();
          if (switchBits != 0) {
            // Run of one color: 6 or 14 bits of length, color 0 or a palette entry.
            int runLength = (switchBits & 0x40) == 0
                ? switchBits & 0x3F
                : (switchBits & 0x3F) << 8 | pixelData.zzs();
            // Example: bytes 00 83 07 give 3 pixels of palette[7], while 00 45 03 give (5 << 8 |
            // 3) = 1283 pixels of color 0.
            int color = (switchBits & 0x80) == 0 ? 0 : palette[pixelData.zzs()];
            // Clamping the run length keeps the fill inside the array; pixels that are never
            // filled stay 0.
            runLength = Math.min(runLength, pixelCount - pixelIndex);
            Arrays.fill(argb, pixelIndex, pixelIndex + runLength, color);
            pixelIndex += runLength;
          }
        }
      }
      Bitmap bitmap = Bitmap.createBitmap(argb, state.zzh, state.zzi, Bitmap.Config.ARGB_8888);
      float bitmapX = state.zzf;
      float planeWidth = state.zzd;
      float bitmapY = state.zzg;
      float planeHeight = state.zze;
      // Position and size are fractions of the display; for example, a 960x90 bitmap at (96, 900)
      // on 1920x1080 gives x 0.05, y about 0.833, width 0.5 and height about 0.083.
      float width = state.zzh / planeWidth;
      float height = state.zzi / planeHeight;
      return new zzb(null, null, null, bitmap, bitmapY / planeHeight, 0, 0, bitmapX / planeWidth, 0,
          Integer.MIN_VALUE, -3.4028235E38F, width, height, false, -16777216, Integer.MIN_VALUE,
          0.0F);
    }
    return null;
  }

  private zzb maybeDecodeCue() {
    int dataEnd = inputBuffer.zzc;
    int segmentType = inputBuffer.zzs();
    int segmentLength = inputBuffer.zzx();

    int segmentEnd = inputBuffer.zzb_2 + segmentLength;

    // The type byte and two length bytes have already been read, so the segment end is measured
    // from the current position.
    if (segmentEnd > dataEnd) {
      // The segment runs past the end of the data, so the rest is skipped.
      inputBuffer.zzad(dataEnd);
      return null;
    }

    zzb subtitle = null;
    switch (segmentType) {
      case 20:
        decodePalette(inputBuffer, segmentLength);
        break;
      case 21:
        decodeObjectData(inputBuffer, segmentLength);
        break;
      case 22:
        decodeDisplayDefinition(inputBuffer, segmentLength);
        break;
      case 128:
        subtitle = buildCue();
        // Clearing the state after the end segment makes the next cue start from fresh palette,
        // size and pixel data.
        resetState();
        break;
      default:
        // Skip unknown segment types.
        break;
    }
    // Seeking to the segment end keeps the reader aligned even when a handler returned early or
    // read fewer bytes, and it skips unknown types.
    inputBuffer.zzad(segmentEnd);
    return subtitle;
  }
}
