/*
 * Decides whether the personal-info field may be saved, from a query pair, a loading flag and a
 * forced flag. Each invoke builds a fresh instance, copies its three arguments into fields and
 * evaluates the rule synchronously.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.bridge

import com.zenvevio.profile.personalinfo.PersonalInfoViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class ValidityCollector(
    val viewModel: PersonalInfoViewModel,
    continuation: Continuation<Any?>?
) : SuspendLambda(4, continuation), Function4<Pair<*, *>, Boolean, Boolean, Continuation<Any?>, Any?> {

    /**
     * Must be set before invokeSuspend runs. Otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var query: Pair<*, *>
    var loading: Boolean = false
    var forced: Boolean = false

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val query = query
        val loading = loading
        val forced = forced

        // Saving requires non-empty text, a null second value and no load in progress. For
        // example, ("Ann", null) with loading false, forced false and fieldName "Ann" yields
        // false, because nothing changed.
        val canSave = (query.first as CharSequence).isNotEmpty() && query.second == null && !loading
        return if (!canSave) {
            false
        } else {
            if (!forced) {
                query.first != viewModel.fieldName
            } else {
                true
            }
        }
    }

    override fun invoke(
        state: Pair<*, *>,
        loading: Boolean,
        forced: Boolean,
        continuation: Continuation<Any?>
    ): Any? {
        // A new instance per call keeps the arguments of concurrent calls from overwriting each
        // other's fields.
        val collector = ValidityCollector(viewModel, continuation)
        collector.query = state
        collector.loading = loading
        collector.forced = forced
        return collector.invokeSuspend(Result.success(Unit))
    }
}
