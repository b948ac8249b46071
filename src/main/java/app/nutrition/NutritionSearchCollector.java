/*
 * Coroutine body for the search fragment: when invoked with a CoroutineScope, it passes one
 * SearchFlowCollector for the fragment to zzae.zzs on that scope, then completes without
 * suspending. create makes a new instance for each run and records the scope, which invokeSuspend
 * then reads.
 */
package app.nutrition;

import com.zenvevio.nutrition.NutritionSearchFragment;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.zzae;

public final class NutritionSearchCollector extends Aa.zzj implements Ha.zzc {
    /**
     * Stays null for an instance built directly by the constructor; only create fills it.
     */
    public Object scope;
    public final NutritionSearchFragment fragment;

    public NutritionSearchCollector(NutritionSearchFragment nutritionSearchFragment, ya.zzd continuation) {
        super(2,continuation);
        this.fragment = nutritionSearchFragment;
    }

    @Override
    public final ya.zzd create(Object obj, ya.zzd continuation) {
        NutritionSearchCollector searchcollector = new NutritionSearchCollector(fragment, continuation);
        searchcollector.scope = obj;
        return searchcollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NutritionSearchCollector searchcollector = (NutritionSearchCollector) create((CoroutineScope) obj, (ya.zzd) obj2);
        ua.zzo unit = ua.zzo.zza;
        searchcollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        za.zza coroutinesingletons = za.zza.COROUTINE_SUSPENDED;
        oc.zzd.zzy(obj);
        zzae.zzs((CoroutineScope) scope, null, 0, new SearchFlowCollector(fragment, null), 3);
        return ua.zzo.zza;
    }
}
