/*
 * Runs as a resumable coroutine body that fetches post details from the view model's playlist
 * repository for the selected category id and the query held in queryRef, returning the
 * repository's result as the body's result. Step 0 starts the call. If it suspends, the resume
 * re-enters at step 1 and returns the value it was resumed with, or rethrows its failure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.playlistdetail

import com.zenvevio.playlistdetail.PlaylistDetailViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class PlaylistFetchCoroutine(val viewModel: PlaylistDetailViewModel, val queryRef: Ref.ObjectRef<String>, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        PlaylistFetchCoroutine(viewModel, queryRef, completion as Continuation<Any?>)

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as PlaylistFetchCoroutine).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        return when (label) {
            0 -> {
                result.getOrThrow()
                val playlistVM = viewModel
                val playlistRepo = playlistVM.playlistRepository
                val idValue = playlistVM.selectedCategoryId
                // The ref's element is read when the body first runs, not when the coroutine
                // object is built, so a change made to the ref before then is picked up.
                val queryValue = queryRef.element
                label = 1
                val call = (suspend { playlistRepo.fetchPostDetails(idValue, queryValue) }).startCoroutineUninterceptedOrReturn(this)
                if (call === suspended) return suspended
                call
            }
            1 -> {
                result.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
