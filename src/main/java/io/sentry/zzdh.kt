package io.sentry

import app.listeners.ApiServices
import app.network.remote.searchEntries
import app.result.ApiResult
import com.zenvevio.contentstack.mapper.SearchResponseDataDtoToSearchResult
import com.zenvevio.contentstack.mapper.SearchResponseDataDtoToSearchSuggestion
import com.zenvevio.data.CategoryType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The app's content-search handler under the shrunk name the view-model factory builds it with
 * (`zzdh(dispatcher, services, mapper, kind)`): searches the posts whose title or text matches a query, on
 * [dispatcher]. Kind 6 gives the search suggestions of the options page (lifestyle posts), kind 7 the
 * results of the nutrition search.
 */
class zzdh(
    private val dispatcher: CoroutineDispatcher,
    private val services: ApiServices,
    private val mapper: Any,
    val kind: Int,
) {
    /** The posts matching [query], mapped for the page this handler serves. */
    suspend fun search(query: String): ApiResult<Any?> {
        val category = if (kind == 7) CategoryType.NUTRITION.category else CategoryType.LIFESTYLE.category
        val result = searchEntries(query, category, services)
        return when (mapper) {
            is SearchResponseDataDtoToSearchSuggestion -> mapper.map(result)
            is SearchResponseDataDtoToSearchResult -> mapper.map(result)
            else -> throw IllegalStateException("No search mapper in handler kind $kind")
        }
    }

    /** The same search as a flow that runs it on [dispatcher] and emits its one result. */
    fun zza(query: String): Flow<ApiResult<Any?>> = flow { emit(search(query)) }.flowOn(dispatcher)
}
