/*
 * Coroutine body for the nutrition posts screen: when invoked with a CoroutineScope, it passes
 * three collectors to zzae.zzs on that scope, then returns without suspending. The field named
 * repository holds the RecyclerBinding and the field named viewModel holds the
 * NutritionPostsFragment. Both are carried into the copy that create makes and are shared by the
 * collectors.
 */
package app.nutrition;

import app.binding.RecyclerBinding;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.zzae;

public final class NutritionSearchCoroutine extends Aa.zzj implements Ha.zzc {
    public Object scope;
    public final RecyclerBinding repository;
    public final NutritionPostsFragment viewModel;

    /**
     * Takes the fragment first and the binding second, and create passes them back in that same
     * order.
     */
    public NutritionSearchCoroutine(NutritionPostsFragment nutritionPostsFragment, RecyclerBinding recyclerBinding, ya.zzd continuation) {
        super(2, continuation);
        this.repository = recyclerBinding;
        this.viewModel = nutritionPostsFragment;
    }

    @Override
    public final ya.zzd create(Object obj, ya.zzd continuation) {
        RecyclerBinding recyclerBinding = this.repository;
        NutritionSearchCoroutine searchcoroutine = new NutritionSearchCoroutine(viewModel, recyclerBinding, continuation);
        searchcoroutine.scope = obj;
        return searchcoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NutritionSearchCoroutine searchcoroutine = (NutritionSearchCoroutine) create((CoroutineScope) obj, (ya.zzd) obj2);
        ua.zzo unit = ua.zzo.zza;
        searchcoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        za.zza coroutinesingletons = za.zza.COROUTINE_SUSPENDED;
        oc.zzd.zzy(obj);
        CoroutineScope coroutinescope = (CoroutineScope) this.scope;
        RecyclerBinding recyclerBinding = this.repository;
        // PostsFlowCollector gets only the binding, NutritionViewModelCollector gets both fragment
        // and binding, and RefreshCollector gets only the fragment.
        zzae.zzs(coroutinescope, null, 0, new PostsFlowCollector(recyclerBinding, null), 3);
        NutritionPostsFragment nutritionPostsFragment = this.viewModel;
        zzae.zzs(coroutinescope, null, 0, new NutritionViewModelCollector(nutritionPostsFragment, recyclerBinding, null), 3);
        zzae.zzs(coroutinescope, null, 0, new RefreshCollector(nutritionPostsFragment, null), 3);
        return ua.zzo.zza;
    }
}
