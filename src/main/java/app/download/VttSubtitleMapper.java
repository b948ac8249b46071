/*
 * Mapper that ignores its input and builds a reactive chain for one WebVTT subtitle. An empty log
 * event runs on the provider's scheduler and feeds a SubtitleStep that carries the captured key,
 * locale and URL. The result is delivered on the main thread. The chain is observed through a
 * CallbackAdapter keyed by the cache key and then chained with a LogQueueStep for the same key.
 */
package app.download;

import app.callback.CallbackAdapter;

import app.profileinstaller.NoOpProfileCallbacks;

import app.reactive.LogEvent;
import app.reactive.functions.Mapper;
import app.reactive.internal.Defaults;
import app.reactive.operators.ChainedOperation;
import app.reactive.operators.ObservedOperation;
import app.reactive.operators.ScheduledOperation;
import app.reactive.schedulers.MainThread;

import java.util.Locale;

public final class VttSubtitleMapper implements Mapper {
    public final DownloadProviderImpl source;
    public final String cacheKey;
    public final int format;
    public final Locale locale;
    public final String mimeType;
    public final String sourceUrl;

    public VttSubtitleMapper(DownloadProviderImpl downloadProviderImpl, String cacheKey, Locale locale, String sourceUrl) {
        this.source = downloadProviderImpl;
        this.cacheKey = cacheKey;
        // Format is fixed at 2 and the MIME type at "vtt" for every instance; only the key, locale
        // and URL vary.
        this.format = 2;
        this.locale = locale;
        this.mimeType = "vtt";
        this.sourceUrl = sourceUrl;
    }

    @Override
    public final Object apply(Object obj) {
        DownloadProviderImpl downloadProviderImpl = this.source;
        // getClass works as a null check, so a missing provider fails before any chain is built.
        downloadProviderImpl.getClass();
        LogEvent logEvent = LogEvent.of("").runOn(downloadProviderImpl.scheduler);
        String mimeType = this.mimeType;
        String sourceUrl = this.sourceUrl;
        String cacheKey = this.cacheKey;
        int format = this.format;
        Locale locale = this.locale;
        // Runs the subtitle step on the provider's scheduler and delivers the result on the main thread.
        ScheduledOperation scheduledOperation = logEvent.andThen(new SubtitleStep(downloadProviderImpl, cacheKey, format, locale, mimeType, sourceUrl)).deliverOn(MainThread.scheduler());
        CallbackAdapter callbackAdapter = new CallbackAdapter(13, cacheKey);
        NoOpProfileCallbacks noOp = Defaults.NO_OP;
        ObservedOperation observedOperation = new ObservedOperation(scheduledOperation, noOp, callbackAdapter);
        // The log step uses the same cache key as the callback adapter, so both halves of the
        // chain refer to one subtitle.
        LogQueueStep logQueueStep = new LogQueueStep(downloadProviderImpl, cacheKey, 0);
        return new ChainedOperation(observedOperation, logQueueStep, 0);
    }
}
