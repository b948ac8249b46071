/*
 * Coroutine body that, once run in a CoroutineScope, starts the details fragment's five collectors
 * by passing each to zzae.zzs on that scope, then finishes without suspending. invoke builds a
 * fresh copy through create, which stores the scope, and then runs invokeSuspend on that copy.
 */
package app.nutrition;

import com.zenvevio.nutrition.NutritionDetailsFragment;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.zzae;

public final class NutritionDetailsCoroutine extends Aa.zzj implements Ha.zzc {
    /**
     * Null until create stores the CoroutineScope. invokeSuspend reads it, so instances should be
     * run through invoke rather than straight from the constructor.
     */
    public Object scope;
    public final NutritionDetailsFragment fragment;

    public NutritionDetailsCoroutine(NutritionDetailsFragment nutritionDetailsFragment, ya.zzd continuation) {
        super(2,continuation);
        this.fragment = nutritionDetailsFragment;
    }

    @Override
    public final ya.zzd create(Object obj, ya.zzd continuation) {
        NutritionDetailsCoroutine detailscoroutine = new NutritionDetailsCoroutine(fragment, continuation);
        detailscoroutine.scope = obj;
        return detailscoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NutritionDetailsCoroutine detailscoroutine = (NutritionDetailsCoroutine) create((CoroutineScope) obj, (ya.zzd) obj2);
        ua.zzo unit = ua.zzo.zza;
        detailscoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        za.zza coroutinesingletons = za.zza.COROUTINE_SUSPENDED;
        oc.zzd.zzy(obj);
        CoroutineScope coroutinescope = (CoroutineScope) scope;
        NutritionDetailsFragment fragment = this.fragment;
        // Hand-off order is refresh, nutrition, video state, nutrition state, cast state. Each
        // collector gets the same fragment and a null continuation.
        zzae.zzs(coroutinescope, null, 0, new RefreshCollectContinuation(fragment, null), 3);
        zzae.zzs(coroutinescope, null, 0, new NutritionCollectContinuation(fragment, null), 3);
        zzae.zzs(coroutinescope, null, 0, new VideoStateCollector(fragment, null), 3);
        zzae.zzs(coroutinescope, null, 0, new NutritionStateCollector(fragment, null), 3);
        zzae.zzs(coroutinescope, null, 0, new CastStateCollector(fragment, null), 3);
        return ua.zzo.zza;
    }
}
