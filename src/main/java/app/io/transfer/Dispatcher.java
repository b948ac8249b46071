/*
 * Holds an Executor and four other objects passed to its constructor (transport, settings, clock
 * and retry policy) in public final fields. It adds no behavior beyond implementing the empty
 * Callback interface.
 */
package app.io.transfer;

import A3.zzd;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import u3.zzp;

import v3.zze;

public final class Dispatcher implements Callback {
    /**
     * The logger is named after the zzp class, not this one, so its records appear under that
     * logger.
     */
    public static final Logger logger = Logger.getLogger(zzp.class.getName());

    public final Executor executor;
    public final zze transport;
    public final zzd settings;
    public final B3.zzd clock;
    public final C3.zzb retryPolicy;

    public Dispatcher(
            Executor executor,
            zze transport,
            zzd settings,
            B3.zzd clock,
            C3.zzb retryPolicy) {
        this.executor = executor;
        this.transport = transport;
        this.settings = settings;
        this.clock = clock;
        this.retryPolicy = retryPolicy;

    }

}
