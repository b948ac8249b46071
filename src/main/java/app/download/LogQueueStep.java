/*
 * Steps of the provider's add, remove, lookup and log-resend flows, chosen by kind and by which
 * interface the caller uses. apply turns a signal into a subscribe of another kind. Kind 2 becomes
 * kind 4, which removes a stored download. Kind 3 resends each entry of the list from
 * sentryHub.zzl() through kind 5. Every other kind becomes kind 1, which admits a new download.
 * subscribe with kinds other than 1 and 4 emits the stored model for downloadId. run removes a
 * media info request for kind 0 and otherwise finishes the download.
 */
package app.download;

import android.content.SharedPreferences;
import android.util.Log;

import com.telrorix.shield.downloads.entity.DiceShieldError;

import app.holder.ValueHolder;
import app.listeners.CallbackDispatcher;

import io.sentry.zzdd;

import java.util.ArrayList;
import java.util.HashSet;

public final class LogQueueStep implements functions.Action, reactive.OnSubscribe, functions.Mapper {
    public final DownloadProviderImpl downloader;
    public final int kind;
    public final String downloadId;

    /**
     * The string is a download id for most kinds. Kinds 3 and 5 pass it to logDownloadAction in
     * the position where DownloadLogTask passes the apiToken.
     */
    public LogQueueStep(DownloadProviderImpl downloadProviderImpl, String str, int i10) {
        this.kind = i10;
        this.downloader = downloadProviderImpl;
        this.downloadId = str;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 2:
                model.Event event = (model.Event) obj;
                DownloadProviderImpl downloadProviderImpl2 = this.downloader;
                downloadProviderImpl2.getClass();
                LogQueueStep logQueueStep3 = new LogQueueStep(downloadProviderImpl2, this.downloadId, 4);
                return new operators.Generator(0, logQueueStep3);

            case 3:
                String str2 = (String) obj;
                DownloadProviderImpl downloadProviderImpl3 = this.downloader;
                // The string input is not read. Each entry of the list is fed to a kind 5 step
                // that keeps this step's string.
                ArrayList arrayList = downloadProviderImpl3.sentryHub.zzl().entries;
                internal.Functions.requireNonNull(arrayList, "source is null");
                return new operators.Generator(3, arrayList)
                    .flatMap(new LogQueueStep(downloadProviderImpl3, this.downloadId, 5));

            case 5:
                DownloadProviderImpl downloadProviderImpl4 = this.downloader;
                String downloadId = this.downloadId;
                logqueue.LogEntry entry = (logqueue.LogEntry) obj;
                downloadProviderImpl4.getClass();
                String str3 = entry.downloadId;
                String str4 = entry.contentId;
                // The arguments are the entry type, this.downloadId, entry.downloadId and
                // entry.contentId, in that order.
                ValueHolder valueHolderLogDownloadAction = downloadProviderImpl4.logDownloadAction(entry.type, downloadId, str3, str4);

                // A failed send leaves the entry in the list. Either way an Event is emitted, so a
                // failed send is not turned into an error for the remaining entries.
                if (valueHolderLogDownloadAction.flag) {
                    // Drop the sent entry from the persisted log queue.
                    zzdd sentryHub = downloadProviderImpl4.sentryHub;
                    synchronized (sentryHub) {
                        logqueue.LogQueue logQueue = sentryHub.zzl();
                        logQueue.entries.remove(entry);
                        // The whole remaining list is re-serialized and written under
                        // "keyLogQueue". SharedPreferences.Editor.apply() commits the write
                        // asynchronously.
                        String json = ((json.JsonCodec) sentryHub.zzb_2).toJson(logQueue);
                        ((SharedPreferences) sentryHub.zzc_2).edit().putString("keyLogQueue", json).apply();
                    }
                }
                Log.d("DownloadProviderImpl", "Logging from log queue " + codes.HashUtils.logTypeName(entry.type) + " for id: " + entry.downloadId + " Succeed: " + valueHolderLogDownloadAction.flag);
                return reactive.LogEvent.just(new model.Event());

            default:
                String str = (String) obj;
                DownloadProviderImpl downloadProviderImpl = this.downloader;
                downloadProviderImpl.getClass();
                LogQueueStep logQueueStep2 = new LogQueueStep(downloadProviderImpl, this.downloadId, 1);
                return new operators.Generator(0, logQueueStep2);
        }
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                DownloadProviderImpl downloader = this.downloader;
                downloader.getClass();
                Log.d("DownloadProviderImpl", "Media info request finished id: " + this.downloadId);
                // Removing the id from listeners stops DownloadsCollector from replaying this
                // media info request.
                downloader.listeners.remove(this.downloadId);
                break;
            default:
                this.downloader.finishDownload(this.downloadId);
                break;
        }
    }

    @Override
    public void subscribe(operators.Session session) {
        switch (kind) {
            case 1:
                DownloadProviderImpl downloadProviderImpl = this.downloader;
                String str = this.downloadId;

                // If checkParams returns false, nothing further is emitted here.
                if (downloadProviderImpl.checkParams(session)) {
                    // Checks run in this order: the enabled flag (-116), a paused manager (-209),
                    // then, under the activeDownloads lock, an existing record (-102) and an id
                    // already being processed (-101).
                    if (!downloadProviderImpl.enabled) {
                        session.onError(new DiceShieldError("-116", "Download limited to WiFi network only"));
                    } else if (downloadProviderImpl.downloadManager.paused) {
                        session.onError(new DiceShieldError("-209", "Downloads on pause"));
                    } else {
                        HashSet hashSet = downloadProviderImpl.activeDownloads;
                        // The lock is held across the record lookup, the contains check and the
                        // add. So two concurrent adds of one id cannot both pass; the later one
                        // gets -101.
                        synchronized (hashSet) {
                            model.RealmModel downloadModel = downloadProviderImpl.findForId2(str);
                            if (downloadModel != null) {
                                session.onError(new DiceShieldError("-102", "Download with id = " + str + " already exists"));
                            } else if (hashSet.contains(str)) {
                                session.onError(new DiceShieldError("-101", "Download with id = " + str + " is being processed"));
                            } else {
                                hashSet.add(str);
                                session.onNext(new model.Event());
                                session.onComplete();
                            }
                        }
                    }
                }
                break;
            case 4:
                DownloadProviderImpl downloadProviderImpl2 = this.downloader;
                String downloadId = this.downloadId;
                downloadProviderImpl2.getClass();

                DownloadsCollector downloadsCollector = new DownloadsCollector(downloadProviderImpl2);
                Double d = Double.valueOf(0.0d);
                model.DownloadState downloadState = model.DownloadState.NOT_DOWNLOADED;

                model.RealmModel downloadModel = downloadProviderImpl2.findForId2(downloadId);
                if (downloadModel != null) {
                    CallbackDispatcher callbackDispatcher = new CallbackDispatcher(downloadsCollector, 3, downloadModel);
                    try {
                        // A DiceShieldError from the removal goes to onError instead of
                        // completing.
                        callbackDispatcher.stopAndRemoveDownload();
                        model.Event event = new model.Event();
                        session.onNext(event);
                        session.onComplete();
                    } catch (DiceShieldError e10) {
                        session.onError(e10);
                    }
                    // The progress of 0.0 with NOT_DOWNLOADED is published whenever eventBus is
                    // set, after both success and a DiceShieldError from the removal.
                    subjects.EventSubject eventSubject = downloadProviderImpl2.eventBus;
                    if (eventSubject != null) {
                        eventSubject.publish(new model.DownloadProgress(downloadId, d, downloadState, 0));
                    }
                } else {
                    // An unknown id fails with -100 and publishes no progress.
                    session.onError(new DiceShieldError("-100", motion.StringHelper.concat("No download for id = ", downloadId)));
                }
                break;
            default:
                DownloadProviderImpl downloadProviderImpl3 = this.downloader;
                String str2 = this.downloadId;
                // Lookup for kinds other than 1 and 4 emits the stored model itself, then
                // completes.
                model.RealmModel downloadModel2 = downloadProviderImpl3.findForId2(str2);
                if (downloadModel2 != null) {
                    session.onNext(downloadModel2);
                    session.onComplete();
                } else {
                    session.onError(new DiceShieldError("-100", motion.StringHelper.concat("No download for id = ", str2)));
                }
                break;
        }
    }
}
