/*
 * Tracks a back-pressure level for a bounded single-thread executor and hands crash reports to a
 * transport. The constructor sizes the executor's queue from the config capacity and turns the
 * config interval from seconds into milliseconds. computeRateLevel keeps the shared rateLevel and
 * lastUpdateTime fields and moves the level by whole elapsed intervals, depending on whether the
 * queue is full. sendReport does not touch the queue; it logs the report and passes its payload,
 * at the highest priority, to the transport together with a callback.
 */
package app.crashreport;

import A.zzad;

import A3.zzj;

import B5.zzg;

import M6.zzbr;

import android.util.Log;

import io.sentry.zzcg;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import r3.zzc;

public final class CrashReportSender {
    public final zzad transport;
    public final double capacity;
    public final double refillRate;
    public final long intervalMillis;
    public final int queueSize;
    public final ArrayBlockingQueue queue;
    public final ThreadPoolExecutor executor;
    public int rateLevel;
    public long lastUpdateTime;
    public final zzcg logger;

    public CrashReportSender(zzad rateLimiterClient, R6.zzb retryConfig, zzcg logger) {
        double d = retryConfig.zzd;
        long j = retryConfig.zzf;
        this.capacity = d;
        this.refillRate = retryConfig.zze;
        // The config value is taken as seconds, so 60 becomes a 60000 ms step; a value of 0 makes
        // the division in computeRateLevel throw ArithmeticException.
        this.intervalMillis = 1000 * j;
        this.transport = rateLimiterClient;
        this.logger = logger;
        // The capacity is truncated for the queue bound, so 10.9 gives a queue of 10 waiting tasks
        // behind the one executor thread.
        this.queueSize = (int) d;
        this.queue = new ArrayBlockingQueue(this.queueSize);
        this.executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, this.queue);
        this.rateLevel = 0;
        this.lastUpdateTime = 0L;
    }

    // Raises the level while the queue is full and lowers it otherwise, one step per elapsed interval.
    public final int computeRateLevel() {
        if (this.lastUpdateTime == 0) {
            this.lastUpdateTime = System.currentTimeMillis();
        }
        // Example: with a 60000 ms interval and 150000 ms since the last change, i is 2; the
        // remaining 30000 ms is not lost, because the timestamp only moves when the level changes.
        int i = (int) ((System.currentTimeMillis() - this.lastUpdateTime) / this.intervalMillis);
        int min = this.queue.size() == this.queueSize ? Math.min(100, this.rateLevel + i) : Math.max(0, this.rateLevel - i);
        // The timestamp is not reset while the level stays put, so time keeps adding up: at level
        // 0 after ten idle intervals, a full queue lifts the level straight to 10 in one call.
        if (this.rateLevel != min) {
            this.rateLevel = min;
            this.lastUpdateTime = System.currentTimeMillis();
        }
        return min;
    }

    public final void sendReport(K6.zza logRequest, zzg logResponse) {
        String str = "Sending report through Google DataTransport: " + logRequest.zzb;
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", str, null);
        }
        zzc priority = zzc.HIGHEST;
        zzbr payload = logRequest.zza;
        // The callback gets both the response and the request, so it can tie the transport's
        // outcome back to this report.
        zzj callback = new zzj(logResponse, 16, logRequest);
        this.transport.zzcc(new r3.zza(null, payload, priority), callback);
    }
}
