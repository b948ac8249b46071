package app.endeavor.api;

/* Swallows the caught error and completes with Unit. */
public final class RepositoryErrorHandler extends Aa.zzj implements Ha.zzd {

    public RepositoryErrorHandler(int arity, ya.zzd continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object zzf(Object flowCollector, Object throwable, Object continuation) {
        // A fresh handler with arity 3 is built for each of the three-argument calls. The return
        // is always unit, so this never suspends.
        RepositoryErrorHandler repositoryErrorHandler = new RepositoryErrorHandler(3, (ya.zzd) continuation);
        ua.zzo unit = ua.zzo.zza;
        repositoryErrorHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        za.zza suspended = za.zza.COROUTINE_SUSPENDED;
        oc.zzd.zzy(obj);
        return ua.zzo.zza;
    }
}
