/*
 * Runs as a two-argument suspend lambda that takes a CoroutineScope. create copies the binding and
 * fragment into a new instance holding that scope, and invoke calls create and then invokeSuspend.
 * invokeSuspend passes a new LifeStyleCategoryLoader, built from the same binding and fragment, to
 * zzae.zzs in that scope.
 */
package app.hilt.fragment;

import com.zenvevio.lifestyle.LifeStyleFragment;

import databinding.LifeStyleLayoutBinding;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.zzae;

public final class LoadCategoriesCoroutine extends SuspendLambda implements Function2 {
    /**
     * Set only by create, so it stays null on an instance built directly by the constructor.
     */
    public Object scope;
    public final LifeStyleFragment fragment;
    public final LifeStyleLayoutBinding binding;

    public LoadCategoriesCoroutine(LifeStyleLayoutBinding lifeStyleLayoutBinding, LifeStyleFragment lifeStyleFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = lifeStyleFragment;
        this.binding = lifeStyleLayoutBinding;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LoadCategoriesCoroutine loadCategoriesCoroutine = new LoadCategoriesCoroutine(this.binding, this.fragment, continuation);
        loadCategoriesCoroutine.scope = obj;
        return loadCategoriesCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadCategoriesCoroutine loadCategoriesCoroutine = (LoadCategoriesCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend never suspends here, so its result can be dropped and Unit returned.
        loadCategoriesCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before any work starts.
        ResultKt.throwOnFailure(obj);
        zzae.zzs((CoroutineScope) this.scope, null, 0, new LifeStyleCategoryLoader(this.binding, this.fragment, null), 3);
        return Unit.INSTANCE;
    }
}
