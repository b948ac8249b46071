/*
 * Runs one of three deferred jobs selected by kind, and the three Object fields hold different
 * types for each kind. Kinds 0 and 1 send a download log action of type 1 or type 2 through
 * DownloadProviderImpl.logDownloadAction, using the provider's apiToken. On failures they
 * tolerate, they hand a logqueue.LogEntry to the provider's sentryHub.zzb. Any other kind passes
 * the event and list payload to a handler's zzb. Any Throwable escapes call() unwrapped through
 * rethrowUnchecked.
 */
package app.download;

import android.util.Log;

import com.telrorix.shield.downloads.DiceUnauthorizedException;
import com.telrorix.shield.downloads.entity.DiceShieldError;

import app.holder.ValueHolder;

import io.sentry.zzaj;

import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * kind is the last constructor argument and picks the branch in call(). If kind does not match
 * what the fields hold, the casts in call() fail with ClassCastException.
 */
public final class DownloadLogTask implements Callable {
    public final int kind;
    public final Object downloader;
    public final Object contentId;
    public final Object id;

    public DownloadLogTask(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.downloader = obj;
        this.contentId = obj2;
        this.id = obj3;
    }

    @Override
    public final Object call() {
        try {
            switch (this.kind) {
                case 0:
                    DownloadProviderImpl downloadProviderImpl = (DownloadProviderImpl) this.downloader;
                    String str = downloadProviderImpl.apiToken;
                    String str2 = (String) this.contentId;
                    String str3 = (String) this.id;
                    ValueHolder valueHolderLogDownloadAction = downloadProviderImpl.logDownloadAction(1, str, str2, str3);
                    // A failed call carries its Throwable in payload. Only
                    // DiceUnauthorizedException leads to an entry being recorded here. Every other
                    // failure, offline included, is dropped, and kind 0 still emits an Event.
                    if (!valueHolderLogDownloadAction.flag) {
                        Throwable th = (Throwable) valueHolderLogDownloadAction.payload;
                        if (th instanceof DiceUnauthorizedException) {
                            // Queue the entry to retry later.
                            logqueue.LogEntry logEntry = new logqueue.LogEntry(1, str2, str3);
                            downloadProviderImpl.sentryHub.zzb(logEntry);
                        }
                    }
                    // Kind 0 returns a LogEvent wrapping the Event, while kind 1 returns the bare
                    // Event, so callers must expect the shape that matches the kind they built.
                    return reactive.LogEvent.just(new model.Event());

                case 1:
                    DownloadProviderImpl downloadProviderImpl2 = (DownloadProviderImpl) this.downloader;
                    String str4 = downloadProviderImpl2.apiToken;
                    String str5 = (String) this.contentId;
                    String str6 = (String) this.id;
                    ValueHolder valueHolderLogDownloadAction2 = downloadProviderImpl2.logDownloadAction(2, str4, str5, str6);
                    if (!valueHolderLogDownloadAction2.flag) {
                        Throwable th2 = (Throwable) valueHolderLogDownloadAction2.payload;
                        if (th2 instanceof DiceUnauthorizedException) {
                            Log.d("DownloadProviderImpl", "Logging download removal failed, token expired.");
                            downloadProviderImpl2.sentryHub.zzb(new logqueue.LogEntry(2, str5, str6));
                            return new model.Event();
                        }
                        // Unauthorized and UnknownHostException failures are both recorded and
                        // still return an Event. Any other failure is thrown as error -211. A null
                        // payload fails both instanceof tests, so it also reaches the throw, with
                        // the message "Unknown".
                        if (!(th2 instanceof UnknownHostException)) {
                            Log.d("DownloadProviderImpl", "Logging download removal failed.");
                            throw new DiceShieldError("-211", th2 != null ? th2.getMessage() : "Unknown");
                        }
                        Log.d("DownloadProviderImpl", "Logging download removal failed, device is offline.");
                        downloadProviderImpl2.sentryHub.zzb(new logqueue.LogEntry(2, str5, str6));
                        return new model.Event();
                    }
                    Log.d("DownloadProviderImpl", "Logging download removal succeeded.");
                    return new model.Event();

                default:
                    io.sentry.android.core.zzm sentryHandler = (io.sentry.android.core.zzm) this.downloader;
                    zzaj sentryEvent = (zzaj) this.contentId;
                    Object payload = this.id;
                    return sentryHandler.zzb(sentryEvent, false, (List) payload);
            }
        } catch (Throwable th) {
            // rethrowUnchecked always throws, so this throw keyword never runs. It only tells the
            // compiler that call() ends on this path.
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased at runtime, so
        // the original checked exception propagates unchanged without being declared.
        throw (T) th;
    }
}
