/*
 * Updates the detail view state and then starts a video download. invokeSuspend swaps a copied
 * VDPViewState, built with true as its first argument, into the view model's uiState. It then
 * hands a StartDownload job for the stored video to the view model's dispatcherScope, together
 * with the scope that create stored.
 */
package video.detail;

import app.util2.ResultUtils;
import com.zenvevio.data.Video;
import com.zenvevio.vdp.VideoDetailViewModel;
import continuations.Continuation;
import core.Unit;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import suspending.SuspendLambda;

public final class VideoLoadCoroutine extends SuspendLambda implements Function2 {

  public Object scope;

  public final VideoDetailViewModel viewModel;

  public final Video video;

  public VideoLoadCoroutine(VideoDetailViewModel videoDetailViewModel,
      Video video, Continuation continuation) {
    super(2, continuation);
    this.viewModel = videoDetailViewModel;
    this.video = video;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    VideoLoadCoroutine coroutine = new VideoLoadCoroutine(this.viewModel, this.video, continuation);
    coroutine.scope = obj;
    return coroutine;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((VideoLoadCoroutine) create(
        (CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultUtils.throwOnFailure(obj);
    // This cast fails unless create ran first and stored a CoroutineScope in this field.
    CoroutineScope downloadState = (CoroutineScope) this.scope;
    MutableStateFlow uiState = this.viewModel.uiState;
    Object current;
    // Retries until the new state is swapped in atomically.
    do {
      // compareAndSet succeeds only if uiState still holds the value just read. If another writer
      // changed it in between, the loop reads again and retries until the swap lands.
      current = uiState.getValue();
    } while (!uiState.compareAndSet(current,
        VDPViewState.copy$default((VDPViewState) this.viewModel.uiState.getValue(), true, null, null, null, null, null, null, 0, null, 1022)));
    // The download is launched only after the state swap has succeeded, so the updated state is
    // already in uiState when the job is handed off.
    StartDownload startDownload = new StartDownload(this.viewModel, this.video, null);
    this.viewModel.dispatcherScope.launch(downloadState, startDownload);
    return Unit.INSTANCE;
  }
}
