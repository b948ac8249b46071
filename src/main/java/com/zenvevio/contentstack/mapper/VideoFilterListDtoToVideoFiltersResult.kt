/*
 * Groups the filter items by type and turns each known type into a VideoFilterCategory, along with
 * counts of total and fetched items. Duration becomes one range filter whose upper bound comes
 * from getMaxDurationFilterRange. Every other known type lists its item titles as selector
 * filters. Errors pass through as a new Error with the same message and throwable.
 */
package com.zenvevio.contentstack.mapper

import api.model.AllFiltersData
import api.model.FilterItem
import app.result.ApiResult
import app.result.Error
import app.result.Success
import com.zenvevio.data.VideoFilter
import com.zenvevio.data.VideoFilterCategory
import com.zenvevio.data.VideoFiltersMetaData
import com.zenvevio.data.VideoFiltersResult
import java.util.UUID

class VideoFilterListDtoToVideoFiltersResult {
    /**
     * Titles such as "10 min" and "15-30 min" give 10, 15 and 30, so the result is 30. A null
     * title counts as "0", so 40 applies only when no title yields any number.
     */
    private fun getMaxDurationFilterRange(items: List<FilterItem?>): Float {
        // Largest number found in any of the duration filter titles, 40 if there is none
        return items
            .map { filterItem -> filterItem?.title }
            .flatMap { title -> "[0-9]+".toRegex().findAll(title ?: "0").map { it.value }.toList() }
            .map { it.toFloat() }
            .maxOrNull() ?: 40f
    }

    suspend fun map(from: ApiResult<*>) = when (from) {
        is Error -> Error(from.message, throwable = from.throwable)
        is Success -> {
            val filtersData = (from.data as AllFiltersData)
            val groupedFilters = filtersData.allFilters?.items?.groupBy { it?.type }
            // The set order fixes the category ids: duration 0, class type 1, body part 2,
            // category 3, creator 4.
            val filterTypes = setOf("duration",
                "class type",
                "body part",
                "category",
                "creator"
            )
            // Types are matched after trimming and lowercasing, so a null type (read as "null")
            // and unknown types are dropped. Different spellings of one type stay separate groups
            // and share an id.
            val categories =
                groupedFilters?.filterKeys { filter ->
                    when (filter.toString().trim().lowercase()) {
                        in filterTypes -> true
                        else -> false
                    }
                }?.entries?.map {
                    // The title trims the raw type, collapses inner whitespace and capitalizes
                    // each word, so "  body   PART" becomes "Body Part". Filter ids from
                    // UUID.randomUUID differ on every call.
                    VideoFilterCategory(
                        id = filterTypes.indexOf(it.key.toString().trim().lowercase()).toLong(),
                        title = (
                                it.key?.trim()?.split("\\s+".toRegex())?.joinToString(" ") { normalizedTitle ->
                                    normalizedTitle.lowercase().replaceFirstChar(
                                        Char::uppercaseChar
                                    )
                                }
                                        ?: ""),
                        filters = when (it.key.toString().trim().lowercase()) {
                            "duration" -> listOf(VideoFilter.RangeFilter(
                                id = UUID.randomUUID().toString(),
                                minRange = 0f,
                                maxRange = getMaxDurationFilterRange(it.value)
                            ))
                            else -> it.value.map { filterItem ->
                                VideoFilter.SelectorVideoFilter(
                                    id = UUID.randomUUID().toString(),
                                    name = filterItem?.title ?: ""
                                )
                            }
                        }
                    )
                }
            // fetchedItems counts every returned item, including nulls and items of dropped types.
            Success(
                VideoFiltersResult(
                    filters = categories ?: emptyList(),
                    metaData = VideoFiltersMetaData(
                        totalResults = filtersData.allFilters?.total ?: 0,
                        fetchedItems = filtersData.allFilters?.items?.size ?: 0
                    )
                )
            )
        }
    }
}
