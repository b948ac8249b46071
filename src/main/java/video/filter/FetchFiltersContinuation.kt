/*
 * Fills the filter view model's category list from a paged source and then updates its state flow.
 * The caller supplies the IntRef, which carries the request offset between pages, and the map,
 * which accumulates categories across pages. Because both are passed in, their contents are read
 * and changed in place. Once paging ends, the merged categories are appended to selectedCategories
 * and the categories flow is copied with isLoading cleared.
 */
package video.filter

import app.result.Error
import app.result.Success
import com.zenvevio.data.VideoFilter
import com.zenvevio.data.VideoFilterCategory
import com.zenvevio.data.VideoFiltersMetaData
import com.zenvevio.data.VideoFiltersResult
import com.zenvevio.filter.VideoFilterViewModel
import kotlin.jvm.internal.Ref.IntRef

class FetchFiltersContinuation(
    private val viewModel: VideoFilterViewModel,
    private val offsetRef: IntRef,
    private val filtersByCategoryId: MutableMap<Long, VideoFilterCategory>
) {
    // Loads filters in pages of 100, merging categories with the same id, until all results are fetched.
    suspend fun fetchAll() {
        // The only exit is the break below, taken when fetchedItems reaches totalResults.
        while (true) {
            val response: Success<VideoFiltersMetaData> =
                when (val result =
                    this@FetchFiltersContinuation.viewModel.videoFilterHandler.fetchVideoFilters(
                        100,
                        offsetRef.element
                    )) {
                    is Error -> Success(VideoFiltersMetaData())
                    is Success -> Success(
                        (result.data as VideoFiltersResult).metaData.copy(
                            retrievedInfo = (result.data as VideoFiltersResult).metaData.retrievedInfo + offsetRef.element
                        )
                    ).also {
                        (result.data as VideoFiltersResult).filters.forEach {
                            // A category id seen on an earlier page keeps its earlier filters
                            // first and has this page's filters appended; a new id is stored as
                            // received.
                            val existingFilter: VideoFilterCategory? =
                                this@FetchFiltersContinuation.filtersByCategoryId[it.id]
                            if (existingFilter != null) {
                                val mutableList: MutableList<VideoFilter> =
                                    existingFilter.filters.toMutableList()
                                mutableList.addAll(it.filters)
                                this@FetchFiltersContinuation.filtersByCategoryId[it.id] =
                                    existingFilter.copy(filters = mutableList.toList())
                            } else {
                                this@FetchFiltersContinuation.filtersByCategoryId[it.id] = it
                            }
                        }
                    }
                }
            // Example: with totalResults 250, pages returning fetchedItems 100 and then 200 move
            // the offset to 100 and then 200; the loop breaks when fetchedItems reaches 250.
            offsetRef.element = response.data.fetchedItems
            if ((response.data.fetchedItems >= response.data.totalResults)) break
        }
        // Categories are sorted by id in ascending order. addAll appends, so entries already in
        // selectedCategories stay ahead of them.
        this@FetchFiltersContinuation.viewModel.selectedCategories.addAll(this@FetchFiltersContinuation.filtersByCategoryId.values.sortedWith(compareBy {
            it.id
        }).toList())
        // videoFilterList receives selectedCategories, so it also holds whatever that list
        // contained before this fetch.
        this@FetchFiltersContinuation.viewModel.categoriesFlow.value =
            this@FetchFiltersContinuation.viewModel.categoriesFlow.value.copy(
                isLoading = false,
                videoFilterList = this@FetchFiltersContinuation.viewModel.selectedCategories
            )
    }
}
