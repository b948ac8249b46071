/*
 * Single class standing in for many unrelated one-method callbacks across media, crash reporting,
 * Firebase components, Sentry, Epoxy and networking. The kind fixed at construction chooses the
 * branch in the six methods that switch on it; the other methods behave the same for every kind.
 * Callers must build the instance with the kind that fits the method they will call. Each switch
 * has a default branch that handles unlisted kinds without complaint: a kind-5 instance passed to
 * create, for example, runs the FirebasePerfRegistrar branch. Calls share no state besides kind.
 */
package app.di;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Base64;
import android.util.JsonReader;

import app.config.Preferences;
import app.headers.TokenHeader;
import app.util.AppHelper;
import app.util.HeartbeatReporter;

import com.airbnb.epoxy.Carousel;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.zenvevio.MainActivity;
import com.zenvevio.nutrition.NutritionController;
import com.zenvevio.profile.ProfileFragmentController;
import com.zenvevio.programs.ProgramsController;

import crash.model.BinaryImageReport;
import crash.model.CrashReport;
import crash.model.ReportFile;
import crash.model.ReportList;
import crash.model.ThreadReport;
import crash.serialization.ReportJsonTransform;

import encoding.JsonDataEncoder;

import firebase.components.ComponentCreator;
import firebase.components.ComponentLookup;
import firebase.json.JsonObjectParser;
import firebase.transport.PayloadTransformer;

import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.zzbp;
import io.sentry.zzbq;
import io.sentry.zzbs;
import io.sentry.zzbx;
import io.sentry.zzcs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;
import java.util.Map;

import media.common.BundleCreator;
import media.common.Bundleable;
import media.extension.ConstructorSource;
import media.extractor.Extractor;
import media.extractor.ExtractorFactory;
import media.id3.Id3FrameFilter;
import media.player.ListenerEvent;
import media.player.PlayerListener;
import media.video.ColorInfo;

import messaging.MessagingEvent;
import messaging.encoding.MessagingEventEncoding;

import network.Response;
import network.StatusResolver;

import strings.HashUtils;

import transport.EncodedPayload;

public final class MultiServiceRegistry implements androidx.activity.result.zzb, com.airbnb.epoxy.zzx, Id3FrameFilter,
        ListenerEvent, BundleCreator, ExtractorFactory, ConstructorSource, ComponentCreator, JsonObjectParser,
        com.airbnb.epoxy.zzav, StatusResolver, PayloadTransformer, zzbq, io.sentry.zzas, io.sentry.transport.zzf,
        zzbs {
    /**
     * Kinds read by the switches are 12 and 15 in apply; 13, 17, 18 and 23 in create; 1 in zzl; 14
     * in matchesFourCc; 9 in getExtractorConstructor; and 5, 6 and 7 in parseJson. Any other value
     * gets each method's default branch.
     */
    public final int kind;

    public MultiServiceRegistry(int kind) {
        this.kind = kind;
    }

    /**
     * Turns an element into bytes or passes it through, depending on kind; an element of the wrong
     * type for that kind throws ClassCastException at the cast.
     */
    @Override
    public Object apply(Object elements) {

        switch (this.kind) {
            case 12: {
                CrashReport report = (CrashReport) elements;
                // The report's JSON text is encoded as UTF-8 bytes.
                return ReportJsonTransform.JSON_ENCODER.encodeToString(report).getBytes(Charset.forName("UTF-8"));
            }
            case 15:
                // Returned unchanged; the cast only checks the type.
                return (EncodedPayload) elements;
            default: {
                MessagingEvent event = (MessagingEvent) elements;

                JsonDataEncoder encoder = MessagingEventEncoding.ENCODER;

                // An IOException from the encoder is swallowed, and whatever bytes reached the
                // stream before it are returned, possibly an empty array.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    encoder.encode(event, byteArrayOutputStream);
                } catch (IOException unused) {
                }

                return byteArrayOutputStream.toByteArray();
            }
        }
    }

    /**
     * Has no effect for any kind.
     */
    @Override
    public void onComplete() {
    }

    /**
     * Fails with ClassCastException when the argument is not a PlayerListener.
     */
    @Override
    public void invoke(Object obj) {
        ((PlayerListener) obj).onEvent();
    }

    /**
     * Builds a component from the container according to kind; every kind except 13, 17, 18 and 23
     * falls to the FirebasePerfRegistrar branch.
     */
    @Override
    public Object create(ComponentLookup container) {

        switch (this.kind) {
            case 13:
                return TransportRegistrar.zza(container);
            case 17:
                // Context and the Preferences persistence key are resolved now, AppHelper is
                // passed as a set, and TokenHeader as a provider rather than a resolved instance.
                return new HeartbeatReporter((Context) container.get(Context.class),
                        ((Preferences) container.get(Preferences.class)).getPersistenceKey(),
                        container.setOf(AppHelper.class), container.getProvider(TokenHeader.class));
            case 18:
                return FirebaseInstallationsRegistrar.zza(container);
            case 23:
                return FirebaseMessagingRegistrar.zza(container);
            default:
                return FirebasePerfRegistrar.zza(container);
        }
    }

    @Override
    public void zzd(com.airbnb.epoxy.zzy model, Object obj, int i) {
        // Forwards its arguments unchanged; the model and view must be a zzg and a Carousel or the
        // casts throw.
        ProfileFragmentController.resetCarouselScroll((com.airbnb.epoxy.zzg) model, (Carousel) obj, i);
    }

    @Override
    public void zze(zzcs configuration) {
        // Throws ClassCastException unless the configuration is a SentryAndroidOptions.
        SentryAndroidOptions options = (SentryAndroidOptions) configuration;
        zzbx integration = io.sentry.android.core.zzai.zza;
    }

    @Override
    public void zzf(zzbp scope) {

        // Resets the scope in place: three fields become null, zzf through zzj are cleared, zza()
        // runs, and zzp is cleared last.
        scope.zza = null;
        scope.zzd = null;
        scope.zze = null;

        scope.zzf.clear();
        scope.zzg.clear();
        scope.zzh.clear();
        scope.zzi.clear();
        scope.zzj.clear();
        scope.zza();
        scope.zzp.clear();
    }

    @Override
    public long zzg() {
        // Milliseconds since boot, excluding deep sleep, so wall-clock changes do not affect the
        // value.
        return SystemClock.uptimeMillis();
    }

    @Override
    public Object zzh() {
        // Returns null for every kind.
        return null;
    }

    @Override
    public void zzi(Object obj) {
        Map map = (Map) obj;
        int requestCode = MainActivity.requestCode;
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        Object obj = ColorInfo.FIELD_COLOR_SPACE;
        // A missing int key yields -1 and a missing byte-array key yields null, so an empty Bundle
        // gives -1 for colour space, range and transfer, and null static info.
        return new ColorInfo(bundle.getByteArray(ColorInfo.FIELD_HDR_STATIC_INFO), bundle.getInt(ColorInfo.FIELD_COLOR_SPACE, -1), bundle.getInt(ColorInfo.FIELD_COLOR_RANGE, -1), bundle.getInt(ColorInfo.FIELD_COLOR_TRANSFER, -1));
    }

    @Override
    public Object resolve(Response response) {
        // Ignores the response and returns the boxed Integer 403 for every kind.
        return 403;
    }

    @Override
    public int zzl(int i, int i2, int i3) {

        // Kind 1 delegates to NutritionController.firstArgument and any other kind to
        // ProgramsController.getSpanSize, each with the same three arguments.
        switch (this.kind) {
            case 1:
                return NutritionController.firstArgument(i, i2, i3);
            default:
                return ProgramsController.getSpanSize(i, i2, i3);
        }
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        // Supplies no extractors, whatever the URI or map.
        return new Extractor[0];
    }

    // Accepts the "COMM" and "MLLT" frame ids; version 2 ids only need their first three characters.
    public boolean matchesFourCc(int majorVersion, int id0, int id1, int id2, int id3) {

        switch (this.kind) {
            case 14:
                // With majorVersion 2 the fourth id is not checked, so ids 67, 79 and 77 match
                // with any id3; with majorVersion 3 they match only when id3 is 77. Every kind but
                // 14 returns false.
                return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)
                        || id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2);
            default:
                return false;
        }
    }

    /**
     * Looks up extractor constructors by reflection, so a missing class or method surfaces as one
     * of the declared checked exceptions.
     */
    public Constructor getExtractorConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {

        switch (this.kind) {
            case 9:

                // isAvailable is static, so it is invoked with a null receiver and no arguments.
                // Only an exact Boolean TRUE selects the FLAC constructor taking an int; any other
                // result returns null.
                if (Boolean.TRUE.equals(Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary").getMethod("isAvailable", null).invoke(null, null))) {
                    return Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(Extractor.class).getConstructor(int.class);
                }
                return null;
            default:
                // Any kind other than 9 looks up the no-argument MidiExtractor constructor.
                return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(Extractor.class).getConstructor(null);
        }
    }

    /**
     * Reads one JSON object from the reader's current position and builds a report value chosen by
     * kind. Unknown keys are skipped, a repeated key keeps its last value, and all required fields
     * still missing at the end are named in one IllegalStateException.
     */
    public Object parseJson(JsonReader reader) throws IOException {
        switch (kind) {
            case 5: {

                reader.beginObject();
                String filename = null;
                byte[] contents = null;
                while (reader.hasNext()) {
                    String key = reader.nextName();
                    if (key.equals("filename")) {
                        filename = reader.nextString();
                        if (filename == null) {
                            throw new NullPointerException("Null filename");
                        }
                    } else if (key.equals("contents")) {
                        // The Base64 text is decoded with flag 2, Base64.NO_WRAP.
                        contents = Base64.decode(reader.nextString(), 2);
                        if (contents == null) {
                            throw new NullPointerException("Null contents");
                        }
                    } else {
                        reader.skipValue();
                    }
                }
                reader.endObject();
                String missing = "";
                if (filename == null) {
                    missing = " filename";
                }
                if (contents == null) {
                    // With both keys absent the message reads Missing required properties:
                    // filename contents.
                    missing = missing.concat(" contents");
                }
                if (!missing.isEmpty()) {
                    throw new IllegalStateException("Missing required properties:".concat(missing));
                }
                return new ReportFile(contents, filename);
            }
            case 6: {

                reader.beginObject();
                String name = null;
                Integer importance = null;
                ReportList frames = null;
                while (reader.hasNext()) {
                    String key = reader.nextName();
                    switch (key) {
                        case "frames":
                            // Frames are parsed by ReportJsonTransform.parseArray, which is given
                            // a new instance of kind 8.
                            frames = ReportJsonTransform.parseArray(reader, new MultiServiceRegistry(8));
                            break;
                        case "name":
                            name = reader.nextString();
                            if (name == null) {
                                throw new NullPointerException("Null name");
                            }
                            break;
                        case "importance":
                            importance = reader.nextInt();
                            break;
                        default:
                            reader.skipValue();
                            break;
                    }
                }
                reader.endObject();
                // The list starts with the name entry and drops it when a name was read; for
                // example, name and frames present but importance absent leaves only importance
                // listed.
                String missing = " name";
                if (name != null) {
                    missing = "";
                }
                if (importance == null) {
                    missing = missing.concat(" importance");
                }
                if (frames == null) {
                    missing = HashUtils.concat(missing, " frames");
                }
                if (!missing.isEmpty()) {
                    throw new IllegalStateException("Missing required properties:".concat(missing));
                }
                return new ThreadReport(name, importance, frames);
            }
            case 7: {

                reader.beginObject();
                Long baseAddress = null;
                Long size = null;
                String name = null;
                String uuid = null;
                while (reader.hasNext()) {
                    String key = reader.nextName();
                    switch (key) {
                        case "name":
                            name = reader.nextString();
                            if (name == null) {
                                throw new NullPointerException("Null name");
                            }
                            break;
                        case "size":
                            size = reader.nextLong();
                            break;
                        case "uuid":
                            // The uuid is Base64-decoded into text with CrashReport.CHARSET and is
                            // optional: it is not checked below, so the report may receive a null
                            // uuid.
                            uuid = new String(Base64.decode(reader.nextString(), 2), CrashReport.CHARSET);
                            break;
                        case "baseAddress":
                            baseAddress = reader.nextLong();
                            break;
                        default:
                            reader.skipValue();
                            break;
                    }
                }
                reader.endObject();
                String missing = "";
                // For example, baseAddress and name read but size absent gives a message naming
                // only size.
                if (baseAddress == null) {
                    missing = " baseAddress";
                }
                if (size == null) {
                    missing = missing.concat(" size");
                }
                if (name == null) {
                    missing = HashUtils.concat(missing, " name");
                }
                if (!missing.isEmpty()) {
                    throw new IllegalStateException("Missing required properties:".concat(missing));
                }
                return new BinaryImageReport(baseAddress, size, name, uuid);
            }
            default:
                // Kinds other than 5, 6 and 7, the kind 8 instance used for frames among them,
                // hand the whole object to ReportJsonTransform.parse.
                return ReportJsonTransform.parse(reader);
        }

    }

}
