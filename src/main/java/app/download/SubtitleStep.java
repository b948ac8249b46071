/*
 * Resolves media info for a download id and then builds the whole download chain for it. Kind 0
 * turns an incoming string into a kind 1 step that carries the string in headers, and subscribes
 * it. subscribe asks the provider's loadMediaInfo and, when that returns false, parks a
 * SubtitleRequest in listeners for DownloadsCollector to replay. The default apply branch, used by
 * kinds 1 and 2, turns the received MediaInfo into DownloadParams. It then wires DownloadStarter
 * and DownloadStep stages across the main and IO schedulers. Kind 2 fixes downloadId to "widevine"
 * and type to 2.
 */
package app.download;

import android.text.TextUtils;

import motion.RetrofitBuilder;

import java.util.Locale;
import java.util.Map;

import request.DownloadParams;

public final class SubtitleStep implements functions.Mapper, reactive.OnSubscribe {
    /**
     * What headers holds depends on kind: null for kind 0, the string passed in for kind 1, and a
     * Map for kind 2.
     */
    public final Object headers;
    public final int kind;
    public final DownloadProviderImpl downloader;
    public final int type;
    public final Locale locale;
    public final String downloadId;
    public final String dataSource;
    public final String token;

    public SubtitleStep(DownloadProviderImpl downloadProviderImpl, String str, int i10, Locale locale, String str2, String str3) {
        this.kind = 0;
        this.downloader = downloadProviderImpl;
        this.downloadId = str;
        this.type = i10;
        this.locale = locale;
        this.dataSource = str2;
        this.token = str3;
        this.headers = null;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                DownloadProviderImpl downloadProviderImpl = this.downloader;
                downloadProviderImpl.getClass();
                // The step is rebuilt as kind 1, carrying the incoming string as its last
                // string.
                SubtitleStep subtitleStep = new SubtitleStep(downloadProviderImpl, this.downloadId, this.type, this.locale, this.dataSource, this.token, str);
                return new operators.Generator(0, subtitleStep);
            default:
                MediaInfo mediaInfoResponse = (MediaInfo) obj;
                DownloadProviderImpl downloadProviderImpl2 = this.downloader;
                RetrofitBuilder drmInfo = null;
                downloadProviderImpl2.getClass();

                // DRM info is only set when both license fields are present.
                if (!TextUtils.isEmpty(mediaInfoResponse.licenseUrl) && !TextUtils.isEmpty(mediaInfoResponse.licenseToken)) {
                    // The DRM info carries the media id, the URL, both license fields and
                    // this.downloadId as its scheme; for kind 2 the scheme is "widevine".
                    RetrofitBuilder retrofitBuilder = new RetrofitBuilder(20, false);
                    retrofitBuilder.contentId = mediaInfoResponse.id;
                    retrofitBuilder.url = mediaInfoResponse.url;
                    retrofitBuilder.licenseUrl = mediaInfoResponse.licenseUrl;
                    retrofitBuilder.licenseToken = mediaInfoResponse.licenseToken;
                    retrofitBuilder.scheme = this.downloadId;
                    drmInfo = retrofitBuilder;
                }
                DownloadParams downloadParams2 = new DownloadParams();
                // The image map comes from headers, subtitles come from the response, and
                // dataSource and token come from this step. MediaInfo.metadata is passed to
                // DownloadStarter as its contentLocale.
                downloadParams2.id = mediaInfoResponse.id;
                downloadParams2.dataSource = this.dataSource;
                downloadParams2.url = mediaInfoResponse.url;
                downloadParams2.token = this.token;
                downloadParams2.images = (Map) this.headers;
                downloadParams2.subtitles = mediaInfoResponse.subtitles; // subs
                downloadParams2.drm = drmInfo; // drm

                String str2 = mediaInfoResponse.metadata;

                // DownloadStarter kind 1 prepares and starts the download on the main scheduler.
                // On IO, images (kind 0) and then subtitles (kind 1) are fetched. Back on main,
                // kind 2 saves both maps.
                operators.ObserveOn downloadChain = reactive.LogEvent.just("").observeOn(scheduling.MainScheduler.get())
                        .flatMap(new DownloadStarter(downloadProviderImpl2, downloadParams2, this.type, this.locale, str2, 1))
                        .observeOn(workers.BackgroundSchedulers.IO)
                        .flatMap(new DownloadStep(downloadProviderImpl2, downloadParams2, 0))
                        .flatMap(new DownloadStep(downloadProviderImpl2, downloadParams2, 1))
                        .observeOn(scheduling.MainScheduler.get());
                DownloadStep saveStep = new DownloadStep(downloadProviderImpl2, downloadParams2, 2);
                operators.Mapped saved = new operators.Mapped(downloadChain, saveStep, 2);
                DownloadStep cleanupStep = new DownloadStep(downloadProviderImpl2, downloadParams2, 3);
                actions.NoOp noOp = internal.Functions.EMPTY_ACTION;
                // The kind 3 step sits in the Peek, and its onItem casts its input to Throwable
                // and cleans up a failed download. The kind 4 step's run() then calls
                // finishDownload.
                operators.Peek withCleanup = new operators.Peek(saved, noOp, cleanupStep);
                DownloadStep finishStep = new DownloadStep(downloadProviderImpl2, downloadParams2, 4);
                return new operators.Mapped(withCleanup, finishStep, 0);
        }
    }

    public SubtitleStep(DownloadProviderImpl downloadProviderImpl, String str, int i10, Locale locale, String str2, String str3, String str4) {
        this.kind = 1;
        this.downloader = downloadProviderImpl;
        this.downloadId = str;
        this.type = i10;
        this.locale = locale;
        this.dataSource = str2;
        this.token = str3;
        this.headers = str4;
    }

    public SubtitleStep(DownloadProviderImpl downloadProviderImpl, String str, String str2, Map map, Locale locale) {
        this.kind = 2;
        this.downloader = downloadProviderImpl;
        this.downloadId = "widevine";
        this.dataSource = str;
        this.token = str2;
        this.headers = map;
        this.type = 2;
        this.locale = locale;
    }

    @Override
    public void subscribe(operators.Session session) {
        DownloadProviderImpl downloadProviderImpl = this.downloader;
        if (downloadProviderImpl.checkParams(session)) {
            String str = this.downloadId;
            int i = this.type;
            Locale locale = this.locale;
            String str2 = this.dataSource;
            String str3 = this.token;
            String str4 = (String) this.headers;
            // The session is passed along and, when loadMediaInfo returns false, stored in the
            // SubtitleRequest, so a later replay by DownloadsCollector uses the same subscriber.
            if (!downloadProviderImpl.loadMediaInfo(str, i, locale, str2, str3, str4, session)) {
                downloadProviderImpl.listeners.put(str, new SubtitleRequest(str, i, locale, str2, str3, str4, session));
            }
        }
    }
}
