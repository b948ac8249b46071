/*
 * Starts the video detail screen's collectors from a single coroutine body. create builds a fresh
 * instance around the same fragment and stores its scope argument, and invoke runs create and then
 * invokeSuspend with Unit. invokeSuspend passes ten collector objects, each bound to that
 * fragment, to zzae.zzs along with the stored scope. The body contains no suspension point, so it
 * completes on its first run and returns Unit.
 */
package video.detail;

import app.util2.ResultUtils;
import com.zenvevio.vdp.VideoDetailFragment;
import continuations.Continuation;
import core.Unit;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.zzae;
import suspending.SuspendLambda;

public final class VideoDetailCollectorCoroutine extends SuspendLambda implements Function2 {

  /**
   * Only create sets this field, and invokeSuspend casts it to CoroutineScope, so it must be
   * filled before the body runs.
   */
  public Object scope;

  public final VideoDetailFragment fragment;

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    VideoDetailCollectorCoroutine coroutine = new VideoDetailCollectorCoroutine(this.fragment, continuation);
    coroutine.scope = obj;
    return coroutine;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // A new instance is built on every call, so separate invocations never share a stored scope.
    return ((VideoDetailCollectorCoroutine) create(
        (CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultUtils.throwOnFailure(obj);
    CoroutineScope downloadState = (CoroutineScope) this.scope;
    // The collectors are passed in this fixed order. Each one is built with a null continuation
    // and passed with the same scope and the same null, 0 and 3 arguments.
    zzae.zzs(downloadState, null, 0, new VideoDetailEventCollector(this.fragment,
        null), 3);
    zzae.zzs(downloadState, null, 0, new VideoDetailStateCollector(this.fragment,
        null), 3);
    zzae.zzs(downloadState, null, 0, new VideoDetailRefreshCollector(this.fragment,
        null), 3);
    zzae.zzs(downloadState, null, 0, new VideoDetailStatusCollector(this.fragment,
        null), 3);
    zzae.zzs(downloadState, null, 0, new VideoDetailLoadingCollector(this.fragment,
        null), 3);
    zzae.zzs(downloadState, null, 0, new VideoPlayerControlCollector(this.fragment,
        null), 3);
    zzae.zzs(downloadState, null, 0, new VideoDetailDownloadCollector(this.fragment,
        null), 3);
    zzae.zzs(downloadState, null, 0, new VideoDetailBookmarkCollector(this.fragment,
        null), 3);
    zzae.zzs(downloadState, null, 0, new ChromeCastStateCollector(this.fragment,
        null), 3);
    zzae.zzs(downloadState, null, 0, new VideoDetailStateCollector2(this.fragment,
        null), 3);
    return Unit.INSTANCE;
  }

  public VideoDetailCollectorCoroutine(
      VideoDetailFragment fragment, Continuation continuation) {
    super(2, continuation);
    this.fragment = fragment;
  }
}
