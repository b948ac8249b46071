/*
 * Runs as a resumable coroutine body that asks the view model's category repository whether the
 * selected category is enabled, then stores the answer and clears the loading flag. The label
 * field carries the step across a suspension: create and invoke build a fresh instance bound to
 * the same view model and start it at step 0, which launches the fetch, and if the fetch suspends,
 * the later resume re-enters invokeSuspend at step 1 with the fetched value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.playlistdetail

import com.zenvevio.data.AllVideoCategoriesResult
import com.zenvevio.playlistdetail.PlaylistDetailViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import app.result.ApiResult
import app.result.Error
import app.result.Success

internal class CategoryEnabledCheck(val viewModel: PlaylistDetailViewModel, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        CategoryEnabledCheck(viewModel, completion as Continuation<Any?>)

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as CategoryEnabledCheck).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val playlistVM = viewModel
        var checkResult: Any? = null
        when (label) {
            0 -> {
                result.getOrThrow()
                val categoryRepo = playlistVM.categoryRepository
                // Set before the call starts, so that a resume after suspension lands in branch 1
                // rather than repeating the fetch.
                label = 1
                val fetchCall = (suspend { categoryRepo.fetchCategoryEnabled(playlistVM.selectedCategoryId) }).startCoroutineUninterceptedOrReturn(this)
                checkResult = fetchCall
                if (checkResult === suspended) return suspended
            }
            1 -> {
                checkResult = result.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // An Error result leaves this at false, as does a Success whose isEnabled is null; only a
        // Success carrying true enables the category.
        var enabledValue = false
        val status = checkResult as ApiResult<AllVideoCategoriesResult>
        if (status is Success) {
            enabledValue = (status.data as AllVideoCategoriesResult).isEnabled ?: false
        } else if (status !is Error) {
            throw NoWhenBranchMatchedException()
        }
        playlistVM.categoryEnabled = enabledValue
        playlistVM.setLoading(false)
        return Unit
    }
}
