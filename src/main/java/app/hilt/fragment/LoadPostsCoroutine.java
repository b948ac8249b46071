/*
 * Runs as a two-argument suspend lambda over a CoroutineScope. Once invoked, it hands three jobs
 * to zzae.zzs in the same scope, in this order: BindingCollectorJob with the binding,
 * ViewModelCollectorJob with the fragment and binding, and RefreshCollectorJob with the fragment.
 * create builds a fresh instance with the received scope, and invoke runs create and then
 * invokeSuspend and returns Unit.
 */
package app.hilt.fragment;

import databinding.LifeStylePostsLayoutBinding;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.zzae;

public final class LoadPostsCoroutine extends SuspendLambda implements Function2 {
    /**
     * Assigned by create and read as a CoroutineScope in invokeSuspend.
     */
    public Object scope;
    public final LifeStylePostsLayoutBinding binding;
    public final LifeStylePostsFragment fragment;

    public LoadPostsCoroutine(LifeStylePostsFragment lifeStylePostsFragment, LifeStylePostsLayoutBinding lifeStylePostsLayoutBinding, Continuation continuation) {
        super(2, continuation);
        this.binding = lifeStylePostsLayoutBinding;
        this.fragment = lifeStylePostsFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The constructor takes the fragment before the binding, the reverse of the field order.
        LoadPostsCoroutine loadPostsCoroutine = new LoadPostsCoroutine(this.fragment, this.binding, continuation);
        loadPostsCoroutine.scope = obj;
        return loadPostsCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadPostsCoroutine loadPostsCoroutine = (LoadPostsCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loadPostsCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        zzae.zzs(coroutineScope, null, 0, new BindingCollectorJob(this.binding, null), 3);
        zzae.zzs(coroutineScope, null, 0, new ViewModelCollectorJob(this.fragment, this.binding, null), 3);
        // All three calls return before invokeSuspend returns Unit, so this coroutine itself never
        // suspends.
        zzae.zzs(coroutineScope, null, 0, new RefreshCollectorJob(this.fragment, null), 3);
        return Unit.INSTANCE;
    }
}
