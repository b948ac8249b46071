/*
 * Coroutine body that, given a CoroutineScope, hands four collectors bound to the playlist detail
 * fragment to kotlinx.coroutines.zzae.zzs with that scope. invoke builds a fresh instance through
 * create, which copies the fragment and stores the scope, then runs invokeSuspend on it with Unit.
 * The work happens in invokeSuspend, which reads the scope saved by create, so create must run
 * before it.
 */
package app.playlistdetail;

import com.zenvevio.playlistdetail.PlaylistDetailFragment;

import app.util2.ResultUtils;

import continuations.Continuation;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import suspending.SuspendLambda;
import core.Unit;

public final class PlaylistLoadCoroutine extends SuspendLambda implements Function2 {
    /**
     * Set only by create; invokeSuspend casts it to CoroutineScope, so running invokeSuspend on an
     * instance made by the constructor alone would pass null along.
     */
    public Object scope;
    public final PlaylistDetailFragment fragment;

    public PlaylistLoadCoroutine(PlaylistDetailFragment playlistDetailFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = playlistDetailFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PlaylistLoadCoroutine playlistLoadCoroutine = new PlaylistLoadCoroutine(this.fragment, continuation);
        playlistLoadCoroutine.scope = obj;
        return playlistLoadCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        PlaylistLoadCoroutine playlistLoadCoroutine = (PlaylistLoadCoroutine) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is discarded and invoke always returns Unit.
        playlistLoadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The incoming result goes through ResultUtils.throwOnFailure before any collector is
        // created.
        ResultUtils.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // The collectors are handed over in this order, each built with the fragment and a null
        // continuation. The method has no suspension point and returns Unit directly, never the
        // suspended marker.
        kotlinx.coroutines.zzae.zzs(coroutineScope, null, 0, new RefreshCollector(this.fragment, null), 3);
        kotlinx.coroutines.zzae.zzs(coroutineScope, null, 0, new ModelEventCollector(this.fragment, null), 3);
        kotlinx.coroutines.zzae.zzs(coroutineScope, null, 0, new VideoFilterCollector(this.fragment, null), 3);
        kotlinx.coroutines.zzae.zzs(coroutineScope, null, 0, new FilterSelectionCollector(this.fragment, null), 3);
        return Unit.INSTANCE;
    }
}
