/*
 * Builds the Epoxy grid of programs from a tab position and a ProgramViewState: one model per
 * program, plus a full-width loader while fewer items than the total are loaded. Program clicks
 * and the loader's visibility cast the callbacks to ProgramsListFragment to reach its router, nav
 * controller and view model.
 */
package com.zenvevio.programs

import com.airbnb.epoxy.Typed2EpoxyController
import com.airbnb.epoxy.VisibilityState
import com.zenvevio.data.Programs
import app.epoxy.models.LoadingViewModel as LoadingViewModel_
import app.epoxy.models.ProgramsModel as ProgramsModel_
import androidx.navigation.fragment.NavHostFragment
import programs.ui.PaginationError
import programs.ui.ProgramViewState
import programlist.ProgramsCallbacks
import programs.ui.ProgramsListFragment

class ProgramsController(private val adapterCallbacks: ProgramsCallbacks) :
    Typed2EpoxyController<Int, ProgramViewState>() {

    /**
     * A null state or a PaginationError builds no models, so the grid is emptied.
     */
    override fun buildModels(position: Int?, data: ProgramViewState?) {
        data?.let {
            if (data.isError is PaginationError) return
            // Example: size 20 with total 45 adds the loader; size 45, or a null total treated as
            // 0, adds none.
            val totalCount = data.total ?: 0
            addPrograms(data.programList)
            if ((data.size ?: 0) < totalCount) {
                addLoader()
            }
        }
    }

    private fun addPrograms(programList: List<Programs>) {
        // Ids come from the list index, so a model's id follows its position. Section programs
        // send the playlist id plus the section name to the router, other programs send only the
        // playlist id, and a null playlist id becomes an empty string.
        programList.forEachIndexed { i, programs ->
            ProgramsModel_()
                .id("Programs$i")
                .programs(programs)
                .programClickListener { _, _, _, _ ->
                    if (programs.isSectionView == true) {
                        (adapterCallbacks as ProgramsListFragment).router.segmentTrackingProgramClicked(
                            NavHostFragment.findNavController(adapterCallbacks as ProgramsListFragment),
                            programs.videoPlaylistId ?: "",
                            programs.videoSectionName
                        )
                    } else {
                        (adapterCallbacks as ProgramsListFragment).router.segmentTrackingProgramClicked(
                            NavHostFragment.findNavController(adapterCallbacks as ProgramsListFragment),
                            programs.videoPlaylistId ?: ""
                        )
                    }
                }.addTo(this)
        }
    }


    /**
     * The span override returns the total span count, so the loader fills a whole row.
     */
    private fun addLoader() {
        LoadingViewModel_().id("LoaderView").onVisibilityStateChanged { model, view, visibilityState ->
            // Request the next page once the loader shows up
            if (visibilityState == VisibilityState.VISIBLE) {
                val programListViewModel =
                    (adapterCallbacks as ProgramsListFragment).viewModel
                // This repeats the view model's init choice: tab 0 pages with no category, other
                // tabs with the stored postCategory.
                if (programListViewModel.tabPosition == 0)
                    programListViewModel.loadPrograms(null)
                else
                    programListViewModel.loadPrograms(programListViewModel.postCategory)
            }
        }.spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }.addTo(this)
    }
}
