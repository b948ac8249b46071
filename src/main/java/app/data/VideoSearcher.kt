/*
 * Turns a page, grouped filters and an optional tag query into an Algolia filter string for VOD
 * videos, runs the search on the repository's index and maps the callback result into an
 * ApiResult. Filters that share the same Long key form one parenthesised OR group, and the groups
 * are joined with AND.
 */
package app.data

import app.callback.SearchCallback
import app.endeavor.api.EndeavorRepository
import app.mapper.SearchMapper as ResultMapper
import app.result.ApiResult
import com.zenvevio.data.VideoFilter
import com.zenvevio.data.VideoListResult
import com.zenvevio.data.tagName
import kotlin.coroutines.suspendCoroutine
import org.json.JSONArray
import com.algolia.search.saas.Query

class VideoSearcher(
    private val repository: EndeavorRepository,
    private val resultMapper: ResultMapper,
) : SearchSource {

    override suspend fun searchVideos(
        page: Int,
        filters: List<Pair<Long, VideoFilter>>,
        videoQuery: String?,
    ): ApiResult<VideoListResult> {
        var queryFilter = ""
        // For example, pairs (1,A), (1,B) and (2, range 10..20) give " AND (tags:'A' OR tags:'B')
        // AND (tags:'10 - 15 Mins' OR tags:'15 - 20 Mins')", with A and B being those filters'
        // tagName() values.
        if (filters.isNotEmpty()) {
            val query = filters
                .groupBy { it.first }
                .values
                .joinToString(prefix = " AND ", separator = " AND ") { item -> groupClause(item) }

            queryFilter = query
        }

        // Blog-tagged hits are always excluded, so an empty filter list with no query still yields
        // "type:VOD_VIDEO AND NOT tags:Blog".
        queryFilter += " AND NOT tags:Blog"
        if (!videoQuery.isNullOrBlank())
            queryFilter += " AND tags:'$videoQuery'"

        val query = with(Query("")) {
            set("facets", JSONArray(listOf("type:VOD_VIDEO")).toString())
            set("filters", "type:VOD_VIDEO$queryFilter")
            set("hitsPerPage", 20)
            set("page", page)
            this
        }

        // Suspends until the continuation handed to SearchCallback is resumed; the mapper then
        // converts that untyped result.
        val result = suspendCoroutine<ApiResult<*>> { continuation ->
            repository.algoliaIndex.search(query, SearchCallback(6, continuation))
        }

        return resultMapper.map(result)
    }

    private fun groupClause(group: List<Pair<Long, VideoFilter>>): String = buildString {
        append("(")

        group.forEachIndexed { index, state ->
            when (val filterValue = state.second) {
                is VideoFilter.RangeFilter -> {
                    val valuesSelected = filterValue.valuesSelected
                    // Only a two-value selection is expanded; any other size adds nothing, which
                    // leaves empty parentheses when it is the group's only filter.
                    if (valuesSelected.size == 2) {
                        // Minute bounds are split into 5-minute buckets
                        val rangeItems = (valuesSelected[0].toInt()..valuesSelected[1].toInt()).filter { it % 5 == 0 }
                        // Consecutive multiples of 5 become buckets: 10..20 gives [10, 15, 20], so
                        // '10 - 15 Mins' OR '15 - 20 Mins'; the last item only closes the previous
                        // bucket.
                        rangeItems.forEachIndexed { secIndex, _ ->
                            if (secIndex != rangeItems.lastIndex) {
                                append("tags:'${rangeItems[secIndex]} - ${rangeItems[secIndex + 1]} Mins'")
                                if (secIndex < rangeItems.lastIndex - 1) {
                                    append(" OR ")
                                }
                            }
                        }
                    }
                }

                else -> {
                    append("tags:'${filterValue.tagName()}'")
                    if (index < group.lastIndex) {
                        append(" OR ")
                    }
                }
            }
        }
        append(")")
    }
}
