/*
 * Starts a download for one DownloadParams in two stages chosen by kind. Kind 1 takes a string and
 * subscribes a DownloadStep of kind 5, which builds and prepares a PlayerMediaSourceBuilder. It
 * then maps that result into a kind 0 copy of itself carrying the same request, format, locale and
 * contentLocale. Kind 0 works under the provider's monitor: it saves the download record, fetches
 * an offline license when the DRM info asks for one, starts the download service and stores the
 * license. SubtitleStep builds the kind 1 instance as the first step of its download chain.
 */
package app.download;

import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import app.util.AppHelper;

import com.telrorix.shield.downloads.entity.DiceShieldError;

import java.util.Locale;

import motion.RetrofitBuilder;

import request.DownloadParams;

public final class DownloadStarter implements functions.Mapper {
    public final int kind;
    public final Locale preferredLocale;
    public final DownloadParams request;
    public final DownloadProviderImpl downloader;
    public final String contentLocale;
    public final int downloadFormat;

    /**
     * Kind comes last. SubtitleStep passes 1, and the kind 1 branch passes 0 for its follow-up
     * step.
     */
    public DownloadStarter(DownloadProviderImpl downloadProviderImpl, DownloadParams downloadParams, int i10, Locale locale, String str, int i) {
        this.kind = i;
        this.downloader = downloadProviderImpl;
        this.request = downloadParams;
        this.downloadFormat = i10;
        this.preferredLocale = locale;
        this.contentLocale = str;
    }

    @Override
    public final Object apply(Object obj) {
        try {
            switch (this.kind) {
                default:
                    // The incoming string is cast but never read otherwise; SubtitleStep feeds an
                    // empty string here.
                    String args = (String) obj;
                    DownloadProviderImpl downloadProviderImpl2 = this.downloader;
                    downloadProviderImpl2.getClass();
                    DownloadStep downloadStep = new DownloadStep(downloadProviderImpl2, this.request, 5);
                    operators.Generator mediaSource = new operators.Generator(0, downloadStep);

                    DownloadStarter downloadStarter = new DownloadStarter(downloadProviderImpl2, this.request, this.downloadFormat, this.preferredLocale, this.contentLocale, 0);
                    return new operators.Mapped(mediaSource, downloadStarter, 2);

                case 0:
                    DownloadProviderImpl downloadProviderImpl = this.downloader;
                    DownloadParams downloadParams = this.request;
                    int i = this.downloadFormat;
                    Locale locale = this.preferredLocale;
                    String str = this.contentLocale;
                    PlayerMediaSourceBuilder playerMediaSourceBuilder = (PlayerMediaSourceBuilder) obj;
                    // Locking on the provider keeps the record save, license fetch, service start
                    // and license save for one download from interleaving with other code that
                    // synchronizes on the same provider.
                    synchronized (downloadProviderImpl) {
                        DownloadParams downloadParams2 = downloadParams;
                        String str2 = (String) downloadParams2.id;
                        Log.d("DownloadProviderImpl", "Start download.");

                        AppHelper appHelper = downloadProviderImpl.store;
                        String str3 = (String) downloadParams2.dataSource;
                        String str4 = (String) downloadParams2.token;
                        String str5 = (String) downloadParams2.url;
                        // The locale is stored as its three-letter ISO 639-2 code; for example,
                        // Locale.ENGLISH gives "eng". A null locale, or a format of 0, passes null
                        // instead.
                        String iSO3Language = locale != null ? locale.getISO3Language() : null;
                        String formatName = i != 0 ? codes.HashUtils.formatName(i) : null;
                        appHelper.saveRecord(str2, str3, str4, str5, str5, iSO3Language, formatName, str);

                        byte[] bArrDownloadLicense = null;
                        // Fetch the offline license when the DRM info asks for one.
                        RetrofitBuilder retrofitBuilder = (RetrofitBuilder) downloadParams2.drm;
                        if (retrofitBuilder != null && retrofitBuilder.requiresLicense()) {
                            // The license is fetched before the service starts. If the fetch
                            // throws, the block is left before any download is started or any
                            // license is saved.
                            bArrDownloadLicense = downloadProviderImpl.downloadLicense(downloadParams2, playerMediaSourceBuilder);
                        }

                        Uri uri = null;
                        String str6 = (String) downloadParams2.url;
                        try { uri = Uri.parse(str6); } catch (Exception e10) {
                            throw new DiceShieldError("-103", "Invalid url: " + str6, e10);
                        }
                        downloadProviderImpl.startDownloadService(uri, str2);

                        if (bArrDownloadLicense != null) {
                            // Flag 0 is Base64.DEFAULT, which pads the output and inserts line
                            // breaks. The text is saved under the download id only after the
                            // service has been started.
                            String strEncodeToString = Base64.encodeToString(bArrDownloadLicense, 0);
                            downloadProviderImpl.store.saveValue(str2, strEncodeToString);
                        }
                    }
                    return new model.Event();
            }
        } catch (Throwable th) {
            // Any Throwable from the steps above leaves apply unwrapped, checked or not.
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
