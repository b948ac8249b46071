/*
 * Holds the per-download steps of the chain that SubtitleStep builds for one DownloadParams. The
 * role is chosen partly by kind and partly by which interface the caller uses. apply switches on
 * kind: 0 downloads the image files, 1 downloads the subtitle files and pairs them with the
 * images, and any other kind saves both maps through the provider's store. run(), subscribe() and
 * onItem() ignore kind. subscribe prepares a media source for the download URL, run finishes the
 * download, and onItem deletes the files of a failed download unless the error marks it as a
 * duplicate. SubtitleStep uses kinds 0 to 4, and DownloadStarter subscribes a kind 5 instance.
 */
package app.download;

import motion.TaskRunnable;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.util.Pair;

import com.telrorix.shield.downloads.entity.DiceShieldError;

import io.sentry.zzdd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import request.DownloadParams;

public final class DownloadStep implements functions.Mapper, functions.Receiver, functions.Action, reactive.OnSubscribe {
    public final int kind;
    public final DownloadProviderImpl downloader;
    public final DownloadParams request;

    public DownloadStep(DownloadProviderImpl downloadProviderImpl, DownloadParams downloadParams, int i) {
        this.kind = i;
        this.downloader = downloadProviderImpl;
        this.request = downloadParams;
    }

    @Override
    public Object apply(Object arg) {
        try {
            switch (this.kind) {
                case 0: {
                    model.Event event = (model.Event) arg;
                    DownloadProviderImpl downloadProviderImpl = this.downloader;
                    downloadProviderImpl.getClass();
                    DownloadParams downloadParams = this.request;
                    String str = (String) downloadParams.id;
                    Map<String, String> map = (Map<String, String>) downloadParams.images;
                    HashMap hashMapDownloadFiles;
                    try {
                        // The third argument is true for images and false for subtitles. An image
                        // IOException fails the whole chain as error -105.
                        hashMapDownloadFiles = downloadProviderImpl.downloadFiles(str, map, true);
                    } catch (IOException e10) {
                        throw new DiceShieldError("-105", e10);
                    }
                    return reactive.LogEvent.just(hashMapDownloadFiles);
                }
                case 1:
                    Map<String, String> posterUrls = (Map<String, String>) arg;
                    DownloadProviderImpl downloadProviderImpl2 = this.downloader;
                    downloadProviderImpl2.getClass();
                    DownloadParams downloadParams2 = this.request;
                    String str2 = (String) downloadParams2.id;
                    Map<String, String> map2 = (Map<String, String>) downloadParams2.subtitles;
                    try {
                        // posterUrls is reused for the subtitle result, so the image map from the
                        // previous step is read again from arg when pairing.
                        posterUrls = downloadProviderImpl2.downloadFiles(str2, map2, false);
                    } catch (IOException e12) {
                        Log.d("DownloadProviderImpl", "Failed to download subtitle: ", e12);
                        // A subtitle IOException is not fatal: the download continues with an
                        // empty subtitle map.
                        posterUrls = Collections.emptyMap();
                    }
                    operators.Just subtitleFiles = reactive.LogEvent.just(posterUrls);
                    app.callback.CallbackAdapter callbackAdapter = new app.callback.CallbackAdapter(14, (Map<String, String>) arg);
                    return new operators.Mapped(subtitleFiles, callbackAdapter, 2);
                default:
                    DownloadProviderImpl downloadProviderImpl3 = this.downloader;
                    DownloadParams downloadParams3 = this.request;
                    // The input is cast to a Pair; first is read as the image map and second as
                    // the subtitle map, in the order the kind 1 step combines them.
                    Pair pair = (Pair) arg;
                    app.util.AppHelper appHelper = downloadProviderImpl3.store;
                    String str3 = (String) downloadParams3.id;
                    Map map3 = (Map) pair.first;
                    Map map4 = (Map) pair.second;
                    // The hand-off to io.realm.zzl.zzac().zzu happens while holding the
                    // AppHelper's monitor, so concurrent saves through the same store enter it one
                    // at a time.
                    synchronized (appHelper) {
                        io.realm.zzl.zzac().zzu(new app.telemetry.cache.CachedEventsProcessor(appHelper, str3, map3, map4, 5));
                    }
                    return new model.Event();
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public void run() {
        DownloadProviderImpl downloadProviderImpl = this.downloader;
        downloadProviderImpl.getClass();
        // kind is ignored here. SubtitleStep places a kind 4 instance at the end of the chain so
        // that finishDownload runs for this download id.
        downloadProviderImpl.finishDownload((String) this.request.id);
    }

    @Override
    public void subscribe(operators.Session session) {
        DownloadProviderImpl downloadProviderImpl = this.downloader;
        downloadProviderImpl.getClass();
        Uri uri = Uri.parse((String) this.request.url);
        config.DownloadConfig downloadConfig = downloadProviderImpl.downloadConfig;
        Context context = downloadProviderImpl.context;
        // A new builder is made on every subscribe, so its preparer starts with no callback. That
        // is the condition checkState is given just below.
        PlayerMediaSourceBuilder playerMediaSourceBuilder = new PlayerMediaSourceBuilder(context, uri, downloadConfig);
        zzdd callback = new zzdd(session, 13, playerMediaSourceBuilder);
        download.MediaPreparer preparer = playerMediaSourceBuilder.player;
        checks.ClockState.checkState(preparer.callback == null);
        preparer.callback = callback;
        app.mediasource.BaseMediaSource baseMediaSource = preparer.mediaSource;
        // If a media source is already present, the DownloadHelper is created right away.
        // Otherwise a TaskRunnable carrying the callback is posted to the preparer's handler.
        if (baseMediaSource != null) {
            preparer.helper = new download.DownloadHelper(baseMediaSource, preparer);
        } else {
            preparer.handler.post(new TaskRunnable(preparer, 29, callback));
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // T is inferred as RuntimeException where it is called, and the erased cast lets the
        // original throwable propagate unchanged.
        throw (T) th;
    }

    @Override
    public void onItem(Object th) {
        DownloadParams downloadParams = this.request;
        Throwable th2 = (Throwable) th;
        DownloadProviderImpl downloadProviderImpl = this.downloader;
        downloadProviderImpl.getClass();
        // These are the codes LogQueueStep kind 1 reports when a record already exists (-102) or
        // the id is already in activeDownloads (-101). The loop compares the error code with both.
        String[] strArr = {"-102", "-101"};
        int i = DiceShieldError.defaultCode;
        cleanup: {
            // A download that already exists or is being processed keeps its files.
            if (th2 instanceof DiceShieldError) {
                for (int i2 = 0; i2 < 2; i2++) {
                    if (strArr[i2].equals(((DiceShieldError) th2).errorCode)) {
                        break cleanup;
                    }
                }
            }
            Log.d("DownloadProviderImpl", "addDownload() cleaning...");
            ArrayList arrayList = new ArrayList();
            Map<String, String> map = (Map<String, String>) downloadParams.images;
            String downloadId = (String) downloadParams.id;
            Context context = downloadProviderImpl.context;
            // Null image or subtitle maps add nothing. Each entry's URI is rebuilt from the
            // download id, the map key and the extension taken from its URL. For example, a
            // subtitles entry keyed "en" yields the URI getImageUri gives for that id, "en" and
            // that extension.
            if (map != null) {
                Set<Map.Entry<String, String>> set = map.entrySet();
                for (Map.Entry<String, String> entry : set) {
                    String extension = DownloadProviderImpl.getFileExtension(entry.getValue());
                    Uri imageUri = DownloadProviderImpl.getImageUri(context, downloadId, entry.getKey(), extension);
                    arrayList.add(imageUri);
                }
            }
            Map<String, String> map2 = (Map<String, String>) downloadParams.subtitles;
            if (map2 != null) {
                Set<Map.Entry<String, String>> set2 = map2.entrySet();
                for (Map.Entry<String, String> entry2 : set2) {
                    String extension2 = DownloadProviderImpl.getFileExtension(entry2.getValue());
                    // Subtitle files are located with getImageUri as well, so they use the same
                    // naming as images.
                    Uri imageUri2 = DownloadProviderImpl.getImageUri(context, downloadId, entry2.getKey(), extension2);
                    arrayList.add(imageUri2);
                }
            }
            DownloadProviderImpl.deleteFiles(arrayList);
        }
        // This runs on both paths, so every failure is logged with its id even when cleanup is
        // skipped.
        Log.w("DownloadProviderImpl", "addDownload() error id: " + ((String) downloadParams.id), th2);
    }
}
