/*
 * Gathers many unrelated callback interfaces into one class whose behaviour is fixed by the int
 * type given at construction. Most methods switch on type and send any unlisted value to a default
 * branch. The branches cover several jobs: picking an extractor for a media chunk and writing a
 * Message2 into a byte array. They also rebuild ad, playlist, period, chunk and cue objects from a
 * Bundle, filling defaults for missing keys. Others log download queue results, build header and
 * remote config components, and report app and device details as strings.
 */
package download;

import app.chunk.ChunkSource;
import app.collect.Entry2;
import app.collect.ImmutableList;
import app.collect.ImmutableLists;
import app.collect.List2;
import app.components.ComponentFactory;
import app.components.Container;
import app.cues.Cue;
import app.cues.CueListener;
import app.cues.Error;
import app.download.SubtitleRequest;
import app.events.Event;
import app.extractor.Extractor;
import app.extractor.Output;
import app.extractor.ts.TsExtractor;
import app.extractor.webm.WebmExtractor;
import app.functions.Consumer;
import app.functions.Filter;
import app.headers.Dependency;
import app.headers.HeaderProvider;
import app.headers.TokenHeader;
import app.logging.LogEvent;
import app.media.BundleCreator;
import app.media.Bundleable;
import app.media.Format;
import app.mediasource.AdsConfiguration;
import app.mediasource.MediaSourceHolder;
import app.mediasource.Playlist2;
import app.metadata.Progress;
import app.metadata.ProgressListener;
import app.periods.Chunk;
import app.periods.Period;
import app.proto.Message2;
import app.records.RecordFilter;
import app.records.RecordHandler;
import app.requests.Request;
import app.session.Session;
import app.strings.ErrorMessages;
import app.tasks.Converter;
import app.tasks.Response;
import app.util.ClockState;
import app.util.MimeTypes;
import app.util.Transformer;
import app.video.VideoListener;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.util.Log;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;
import com.zenvevio.explore.ExploreController;
import com.zenvevio.vdp.CustomPlaylistsDialogController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;

/**
 * A type that no switch lists takes each switch's default branch; for example, new
 * TypedDispatcher(3) used as a ComponentFactory returns RemoteConfigRegistrar.zza(container).
 */
public final class TypedDispatcher implements VideoListener, CueListener, ProgressListener, Consumer, Filter, Transformer, BundleCreator, com.airbnb.epoxy.zzx, RecordHandler, RecordFilter, ComponentFactory, Converter {
    /**
     * Final and set only in the constructor, so every call on one instance takes the same branch.
     */
    public final int type;

    public TypedDispatcher(int i) {
        this.type = i;
    }

    /**
     * Returns null for text container types; otherwise WebM or Matroska prefixes get a
     * WebmExtractor and everything else gets a TsExtractor. For example, "audio/webm; codecs=opus"
     * matches the audio/webm prefix, while a null type that passes the text check reaches the
     * TsExtractor branch.
     */
    public static ChunkSource createChunk(int renew, Format trackFormat, boolean enableEventMessageTrack, ArrayList closedCaptionFormats, Output timestampAdjuster) {
        String containerMimeType = trackFormat.containerMimeType;
        if (MimeTypes.isText(containerMimeType)) {
            return null;
        }
        Extractor extractor;
        if (containerMimeType != null && (containerMimeType.startsWith("video/webm") || containerMimeType.startsWith("audio/webm") || containerMimeType.startsWith("application/webm") || containerMimeType.startsWith("video/x-matroska") || containerMimeType.startsWith("audio/x-matroska") || containerMimeType.startsWith("application/x-matroska"))) {
            extractor = new WebmExtractor(1);
        } else {
            // Only the first argument depends on enableEventMessageTrack (4 when true, 0 when
            // false); the caption formats and timestampAdjuster pass through unchanged, as renew
            // does to ChunkSource.
            extractor = new TsExtractor(enableEventMessageTrack ? 4 : 0, null, closedCaptionFormats, timestampAdjuster);
        }
        return new ChunkSource(extractor, renew, trackFormat);
    }

    @Override
    public boolean test(Object props) {
        // Passes a request only when the Session stored in its mimeType field is not active; any
        // other argument type fails with ClassCastException.
        return !((Session) ((SubtitleRequest) props).mimeType).isActive();
    }

    @Override
    public Object apply(Object message) {
        Message2 message2 = (Message2) message;
        try {
            // The array is sized from zzh before writing, and zzi then fills it through the zzf
            // wrapper.
            int size = message2.zzh();
            byte[] bytes = new byte[size];
            com.google.protobuf.zzf output = new com.google.protobuf.zzf(size, bytes);
            message2.zzi(output);
            // The write must consume exactly size bytes; for example, size 12 requires output.zzf
            // to be 12, or an IllegalStateException is thrown instead of returning a partly filled
            // array.
            if (size - output.zzf != 0) {
                throw new IllegalStateException("Did not write as much data as expected.");
            }
            return bytes;
        } catch (IOException e) {
            // The checked IOException is rethrown unchecked, with a message built from Message2's
            // class name.
            throw new RuntimeException(ErrorMessages.withClassName(Message2.class, new StringBuilder("Serializing "), " to a byte array threw an IOException (should never happen)."), e);
        }
    }

    @Override
    public void onSelected(ImmutableLists cues) {}

    @Override
    public Response convert(Object response) {
        Request request = (Request) response;
        // The result never depends on the argument; it is always com.bumptech.glide.zze.zzn(null).
        return com.bumptech.glide.zze.zzn(null);
    }

    @Override
    public void onError(Object flag) {
        // Types 4 and 6 log the throwable at debug level, type 7 logs a success line, and types 3
        // and 5 only cast the value. Any other type treats the value as a MediaSourceHolder and
        // runs its action.
        switch (type) {
            case 3:
                SubtitleRequest event = (SubtitleRequest) flag;
                return;
            case 4:
                Log.d("DownloadProviderImpl", "Error during queue restore", (Throwable) flag);
                return;
            case 5:
                Event status = (Event) flag;
                return;
            case 6:
                Log.d("DownloadProviderImpl", "Error during logging queue restore", (Throwable) flag);
                return;
            case 7:
                LogEvent data = (LogEvent) flag;
                Log.d("DownloadProviderImpl", "Logging download add succeeded.");
                return;
            default:
                MediaSourceHolder error = (MediaSourceHolder) flag;
                error.action.run();
        }
    }

    @Override
    public Object createComponent(Container container) {
        switch (type) {
            case 20:
                Set dependencies = container.setOf(Dependency.class);
                HeaderProvider headerProvider = HeaderProvider.INSTANCE;
                if (headerProvider == null) {
                    // The field is read again inside the lock, so two threads that both saw null
                    // still create only one HeaderProvider.
                    synchronized (HeaderProvider.class) {
                        headerProvider = HeaderProvider.INSTANCE;
                        if (headerProvider == null) {
                            headerProvider = new HeaderProvider(0);
                            HeaderProvider.INSTANCE = headerProvider;
                        }
                    }
                }
                // The TokenHeader receives every Dependency registered in the container, together
                // with the shared provider.
                return new TokenHeader(dependencies, headerProvider);
            default:
                return RemoteConfigRegistrar.zza(container);
        }
    }

    @Override
    public void onFailure(Exception e) {
    }

    @Override
    public void onProgress(Progress progressCounter) {
        // Only touches the static field of DownloadCallback.
        int i = DownloadCallback.marker;
    }

    @Override
    public void onStart() {
        int i = DownloadCallback.marker;
    }

    @Override
    public void onEvent(Error response) {
        int i = DownloadCallback.marker;
    }

    public String getInstallerInfo(Context context) {
        // Each branch returns an empty string when its information is unavailable, never null.
        switch (type) {
            case 23:
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
            case 24:
                ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                // ApplicationInfo.minSdkVersion exists only from API 24, so older devices get an
                // empty string.
                return (applicationInfo2 == null || Build.VERSION.SDK_INT < 24) ? "" : String.valueOf(applicationInfo2.minSdkVersion);
            case 25:
                int sdkInt = Build.VERSION.SDK_INT;
                // The checks run in order and the first match wins, so a device reporting both
                // television and automotive features yields "tv". The embedded feature is queried
                // only on API 26 and above.
                return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" : (sdkInt < 26 || !context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) ? "" : "embedded";
            default:
                String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                // The installer name is passed through FirebaseCommonRegistrar.zza, and a null
                // name yields an empty string.
                return installerPackageName != null ? FirebaseCommonRegistrar.zza(installerPackageName) : "";
        }
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        int lineAnchor;
        float position;
        int positionAnchor;
        float textSize;
        int lineType;
        float line;
        int textSizeType;
        boolean windowColorSet;
        boolean hasWindowColor;
        int windowColor;
        float size;
        float bitmapHeight;
        int verticalType;
        float shearDegrees;
        // Type 10 rebuilds an AdsConfiguration, 11 a Playlist2, 12 a Period, 13 a Chunk, and any
        // other type a Cue.
        switch (type) {
            case 10:
                List2 formats;
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(AdsConfiguration.KEY_FORMATS);
                // A missing format list gives an AdsConfiguration with zero formats, and a missing
                // id becomes the empty string.
                if (parcelableArrayList == null) {
                    Entry2 entry2 = ImmutableLists.EMPTY_ENTRY;
                    formats = ImmutableList.EMPTY;
                } else {
                    formats = ClockState.fromBundleList(Format.CREATOR, parcelableArrayList);
                }
                String string2 = bundle.getString(AdsConfiguration.KEY_ID, "");
                Format[] formatArr = (Format[]) formats.toArray(new Format[0]);
                return new AdsConfiguration(string2, formatArr);
            case 11:
                ArrayList parcelableArrayList2 = bundle.getParcelableArrayList(Playlist2.KEY_GROUPS);
                // Without a groups list, the no-argument Playlist2 constructor is used.
                return parcelableArrayList2 == null ? new Playlist2() : new Playlist2((AdsConfiguration[]) ClockState.fromBundleList(AdsConfiguration.CREATOR, parcelableArrayList2).toArray(new AdsConfiguration[0]));
            case 12:
                ArrayList parcelableArrayList3 = bundle.getParcelableArrayList(Period.KEY_CHUNKS);
                Chunk[] chunkArr;
                if (parcelableArrayList3 == null) {
                    chunkArr = new Chunk[0];
                } else {
                    chunkArr = new Chunk[parcelableArrayList3.size()];
                    for (int i = 0; i < parcelableArrayList3.size(); i++) {
                        // Each list entry must be a Bundle; it is decoded by Chunk.CREATOR in list
                        // order, so index i of the array matches index i of the list.
                        chunkArr[i] = (Chunk) Chunk.CREATOR.fromBundle((Bundle) parcelableArrayList3.get(i));
                    }
                }
                long resumePosition = bundle.getLong(Period.KEY_RESUME_POSITION, 0L);
                // An absent duration defaults to -9223372036854775807L, one above Long.MIN_VALUE,
                // while resume position and removed count default to zero.
                long duration = bundle.getLong(Period.KEY_DURATION, -9223372036854775807L);
                int removedCount = bundle.getInt(Period.KEY_REMOVED_COUNT, 0);
                return new Period(null, chunkArr, resumePosition, duration, removedCount);
            case 13:
                // The time and the two counts have no explicit defaults, so Bundle's own zero is
                // used when their keys are absent.
                long time = bundle.getLong(Chunk.KEY_TIME);
                int count = bundle.getInt(Chunk.KEY_COUNT);
                int originalCount = bundle.getInt(Chunk.KEY_ORIGINAL_COUNT);
                ArrayList parcelableArrayList4 = bundle.getParcelableArrayList(Chunk.KEY_URIS);
                int[] intArray = bundle.getIntArray(Chunk.KEY_STATES);
                long[] longArray = bundle.getLongArray(Chunk.KEY_DURATIONS);
                long resumeOffset = bundle.getLong(Chunk.KEY_RESUME_OFFSET);
                boolean serverSideInserted = bundle.getBoolean(Chunk.KEY_SERVER_SIDE_INSERTED);
                if (intArray == null) {
                    intArray = new int[0];
                }
                // Absent state, URI and duration arrays become zero-length arrays, so Chunk never
                // receives a null array.
                return new Chunk(time, count, originalCount, intArray, parcelableArrayList4 == null ? new Uri[0] : (Uri[]) parcelableArrayList4.toArray(new Uri[0]), longArray == null ? new long[0] : longArray, resumeOffset, serverSideInserted);
            default:
                CharSequence charSequence = bundle.getCharSequence(Cue.KEY_TEXT);
                if (charSequence == null) {
                    charSequence = null;
                }
                Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(Cue.KEY_TEXT_ALIGNMENT);
                if (alignment == null) {
                    alignment = null;
                }
                Layout.Alignment alignment2 = (Layout.Alignment) bundle.getSerializable(Cue.KEY_MULTI_ROW_ALIGNMENT);
                if (alignment2 == null) {
                    alignment2 = null;
                }
                Bitmap bitmap = (Bitmap) bundle.getParcelable(Cue.KEY_BITMAP);
                Bitmap bitmap2 = bitmap != null ? bitmap : null;
                // Line and its type are read only as a pair; a bundle with a line value but no
                // line type gets -3.4028235E38f (equal to -Float.MAX_VALUE) and Integer.MIN_VALUE
                // for both.
                if (bundle.containsKey(Cue.KEY_LINE) && bundle.containsKey(Cue.KEY_LINE_TYPE)) {
                    line = bundle.getFloat(Cue.KEY_LINE);
                    lineType = bundle.getInt(Cue.KEY_LINE_TYPE);
                } else {
                    line = -3.4028235E38f;
                    lineType = Integer.MIN_VALUE;
                }
                if (bundle.containsKey(Cue.KEY_LINE_ANCHOR)) {
                    lineAnchor = bundle.getInt(Cue.KEY_LINE_ANCHOR);
                } else {
                    lineAnchor = Integer.MIN_VALUE;
                }
                if (bundle.containsKey(Cue.KEY_POSITION)) {
                    position = bundle.getFloat(Cue.KEY_POSITION);
                } else {
                    position = -3.4028235E38f;
                }
                if (bundle.containsKey(Cue.KEY_POSITION_ANCHOR)) {
                    positionAnchor = bundle.getInt(Cue.KEY_POSITION_ANCHOR);
                } else {
                    positionAnchor = Integer.MIN_VALUE;
                }
                // Text size and its type follow the same pair rule as line: both keys are needed,
                // or both fields get their unset values.
                if (bundle.containsKey(Cue.KEY_TEXT_SIZE) && bundle.containsKey(Cue.KEY_TEXT_SIZE_TYPE)) {
                    textSize = bundle.getFloat(Cue.KEY_TEXT_SIZE);
                    textSizeType = bundle.getInt(Cue.KEY_TEXT_SIZE_TYPE);
                } else {
                    textSize = -3.4028235E38f;
                    textSizeType = Integer.MIN_VALUE;
                }
                if (bundle.containsKey(Cue.KEY_SIZE)) {
                    size = bundle.getFloat(Cue.KEY_SIZE);
                } else {
                    size = -3.4028235E38f;
                }
                if (bundle.containsKey(Cue.KEY_BITMAP_HEIGHT)) {
                    bitmapHeight = bundle.getFloat(Cue.KEY_BITMAP_HEIGHT);
                } else {
                    bitmapHeight = -3.4028235E38f;
                }
                if (bundle.containsKey(Cue.KEY_WINDOW_COLOR)) {
                    windowColor = bundle.getInt(Cue.KEY_WINDOW_COLOR);
                    hasWindowColor = true;
                } else {
                    hasWindowColor = false;
                    windowColor = -16777216;
                }
                // windowColorSet is true only when the flag is true and a window color key is
                // present; a flag set without a color key leaves it false, with windowColor at
                // -16777216.
                if (bundle.getBoolean(Cue.KEY_WINDOW_COLOR_SET, false)) {
                    windowColorSet = hasWindowColor;
                } else {
                    windowColorSet = false;
                }
                if (bundle.containsKey(Cue.KEY_VERTICAL_TYPE)) {
                    verticalType = bundle.getInt(Cue.KEY_VERTICAL_TYPE);
                } else {
                    verticalType = Integer.MIN_VALUE;
                }
                if (bundle.containsKey(Cue.KEY_SHEAR_DEGREES)) {
                    shearDegrees = bundle.getFloat(Cue.KEY_SHEAR_DEGREES);
                } else {
                    // Unlike the other optional fields, an absent shear falls back to 0.0f rather
                    // than an unset marker.
                    shearDegrees = 0.0f;
                }
                // textSizeType comes before textSize here, the reverse of the order they are read
                // in, so keep this argument order when editing.
                return new Cue(charSequence, alignment, alignment2, bitmap2, line, lineType, lineAnchor, position, positionAnchor, textSizeType, textSize, size, bitmapHeight, windowColorSet, windowColor, verticalType, shearDegrees);
        }
    }

    @Override
    public int zzl(int i, int n, int c) {
        int returnFirstInt;
        // Type 15 delegates to ExploreController.returnFirstInt, and every other type to
        // CustomPlaylistsDialogController.resolveSpan, with the three ints passed unchanged.
        switch (type) {
            case 15:
                returnFirstInt = ExploreController.returnFirstInt(i, n, c);
                break;
            default:
                returnFirstInt = CustomPlaylistsDialogController.resolveSpan(i, n, c);
                break;
        }
        return returnFirstInt;
    }
}
