/*
 * Coroutine body that, when invoked with a CoroutineScope, hands one NutritionCategoryCollector to
 * zzae.zzs on that scope and returns at once. The field named repository holds the
 * TabbedLayoutBinding, which goes with the fragment into each copy that create makes and into the
 * collector.
 */
package app.nutrition;

import com.zenvevio.nutrition.NutritionFragment;
import app.binding.TabbedLayoutBinding;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.zzae;

public final class NutritionFragmentCoroutine extends Aa.zzj implements Ha.zzc {
    public Object scope;
    public final NutritionFragment fragment;
    public final TabbedLayoutBinding repository;

    public NutritionFragmentCoroutine(TabbedLayoutBinding tabbedlayoutbinding, NutritionFragment nutritionFragment, ya.zzd continuation) {
        super(2,continuation);
        this.fragment = nutritionFragment;
        this.repository = tabbedlayoutbinding;
    }

    @Override
    public final ya.zzd create(Object obj, ya.zzd continuation) {
        NutritionFragment nutritionFragment = this.fragment;
        // Keeps the constructor's argument order, binding first, and records the incoming scope
        // for invokeSuspend.
        NutritionFragmentCoroutine fragmentcoroutine = new NutritionFragmentCoroutine(repository, nutritionFragment, continuation);
        fragmentcoroutine.scope = obj;
        return fragmentcoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NutritionFragmentCoroutine fragmentcoroutine = (NutritionFragmentCoroutine) create((CoroutineScope) obj, (ya.zzd) obj2);
        // invokeSuspend's return value is discarded; invoke always returns unit.
        ua.zzo unit = ua.zzo.zza;
        fragmentcoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        za.zza coroutinesingletons = za.zza.COROUTINE_SUSPENDED;
        oc.zzd.zzy(obj);
        zzae.zzs((CoroutineScope) scope, null, 0, new NutritionCategoryCollector(repository, fragment, null), 3);
        return ua.zzo.zza;
    }
}
