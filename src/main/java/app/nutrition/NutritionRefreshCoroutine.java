/*
 * Reacts to a ViewEvent by calling zzbm(0) on the list of the RecyclerBinding it holds. create
 * drops the event and stores no scope or value, so every event leads to the same call.
 */
package app.nutrition;

import app.binding.RecyclerBinding;
import app.profile.model.ViewEvent;

public final class NutritionRefreshCoroutine extends Aa.zzj implements Ha.zzc {
    public final RecyclerBinding binding;

    public NutritionRefreshCoroutine(RecyclerBinding recyclerBinding, ya.zzd continuation) {
        super(2,continuation);
        this.binding = recyclerBinding;
    }

    @Override
    public final ya.zzd create(Object obj, ya.zzd continuation) {
        return new NutritionRefreshCoroutine(binding, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NutritionRefreshCoroutine refreshcoroutine = (NutritionRefreshCoroutine) create((ViewEvent) obj, (ya.zzd) obj2);
        ua.zzo unit = ua.zzo.zza;
        refreshcoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        za.zza coroutinesingletons = za.zza.COROUTINE_SUSPENDED;
        oc.zzd.zzy(obj);
        binding.list.zzbm(0);
        return ua.zzo.zza;
    }
}
