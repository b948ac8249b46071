/*
 * Turns each value a flow emits into a screen or side-effect update, picked by caseId; target and
 * holder change meaning per case and are cast on every emit. Cases 0 and 3 build category tabs,
 * and cases 1, 4 and 6 fill paged lists and their empty or error layouts. Case 2 matches download
 * info to videos and posts a notification through the worker. Cases 5, 7 and 8 wrap a downstream
 * collector: they filter by request id, record a thrown error, or run an action first. Any other
 * id renders search state.
 */
package app.hilt.fragment

import android.view.View
import android.widget.EditText
import app.binding.TabbedLayoutBinding as FragmentNutritionBinding
import app.binding.RecyclerBinding as FragmentNutritionPostsBinding
import callbacks.TabConfigurationCallback
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayoutMediator
import com.zenvevio.R
import com.zenvevio.data.CategoryResult
import com.zenvevio.data.Video
import com.zenvevio.data.VideoDownloadInfo
import com.zenvevio.lifestyle.LifeStyleController
import com.zenvevio.lifestyle.LifeStyleFragment
import com.zenvevio.nutrition.NutritionController
import com.zenvevio.nutrition.NutritionFragment
import com.zenvevio.programs.ProgramsController
import com.zenvevio.search.view.SearchFragment
import com.zenvevio.search.viewmodel.SearchController
import com.zenvevio.worker.DownloadObserverWorker
import events.WorkEvent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import app.binding.TabbedLayoutBinding as FragmentLifeStyleBinding
import app.binding.RecyclerBinding as FragmentLifeStylePostsBinding
import app.hilt.fragment.PaginationError as LifeStyleError
import app.ui.lambdas.DispatchingClickListener
import com.apollographql.apollo3.api.ApolloRequest
import app.nutrition.PaginationError as NutritionError
import app.nutrition.NutritionLoadState
import app.nutrition.NutritionPostsFragment
import app.nutrition.NutritionViewState
import programs.ui.LoadingState
import programs.ui.PaginationError
import programs.ui.ProgramViewState
import programs.ui.ProgramsListFragment
import databinding.ProgramsListBinding as FragmentProgramsBinding
import app.search.model.SearchError
import app.search.model.SearchLoading
import app.search.model.SearchResult2 as SearchState
import app.databinding.SearchFragmentBinding
import state.UiState
import text.TextNormalizer
import app.util2.MiscUtils

/**
 * One collector class serves every case, so the constructor types are Any; the caller must pass a
 * target and holder whose runtime types match the chosen caseId, or the first emit fails with
 * ClassCastException.
 */
class ResultCollector(
    val target: Any,
    val caseId: Int,
    val holder: Any
) : FlowCollector<Any?> {

    /**
     * The suppression covers the generic casts below (List<Video>, FlowCollector<Any?>,
     * Ref.ObjectRef<Throwable?> and the suspend function type), which erasure leaves unchecked at
     * runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // caseId is fixed per instance, so every value this collector receives goes through the
        // same branch.
        when (caseId) {
            0 -> {
                val result = value as CategoryResult
                val binding = target as FragmentLifeStyleBinding
                // view state ordinals: 1 loading, 2 loaded, 3 failed
                when (result.viewState.ordinal) {
                    // A loading emission only toggles the loading overlay; tabs, pager and error
                    // layout keep whatever the last loaded or failed emission left.
                    1 -> {
                        binding.loadingLayout.root.visibility =
                            if (result.isLoading) View.VISIBLE else View.GONE
                    }
                    2 -> {
                        val fragment = holder as LifeStyleFragment
                        // Tabs are rebuilt only for a non-null, non-empty subcategory list; null
                        // or empty shows the empty-state message and leaves the old tabs in place.
                        if (result.subCategories.isNullOrEmpty().not()) {
                            // Clearing before addAll makes a repeated loaded emission replace the
                            // tab list instead of appending to it.
                            fragment.tabs.clear()
                            fragment.tabs.addAll(result.subCategories ?: emptyList())
                            // A new mediator is created and attached on every loaded emission that
                            // carries subcategories.
                            TabLayoutMediator(
                                fragment.binding.tabLayout,
                                fragment.binding.pager,
                                TabConfigurationCallback(7, fragment)
                            ).attach()
                            // With a title set, the pick is the first tab whose normalized title
                            // contains the normalized fragment title, ignoring case; for example,
                            // title "yoga" against tabs "Morning Yoga" and "Diet" gives 0, and
                            // indexOfFirst gives -1 when nothing matches. With no title, the first
                            // tab is chosen.
                            val index = when {
                                !fragment.title.isNullOrEmpty() -> fragment.tabs.indexOfFirst {
                                    // normalize can return null for a tab title; the safe call
                                    // plus "== true" counts that tab as no match.
                                    TextNormalizer.normalize(it.title)?.contains(
                                        TextNormalizer.normalize(fragment.title).toString(),
                                        ignoreCase = true
                                    ) == true
                                }
                                else -> 0
                            }
                            // The adapter is told about the refilled tab list before currentItem
                            // is set, so the selection is made against the new page count.
                            fragment.binding.pager.adapter?.notifyDataSetChanged()
                            fragment.binding.pager.currentItem = index
                            binding.errorLayout.root.visibility = View.GONE
                        } else {
                            binding.errorLayout.root.visibility = View.VISIBLE
                            binding.errorLayout.messageView.text = fragment.getString(R.string.msg_empty_state)
                        }
                        binding.loadingLayout.root.visibility = View.GONE
                    }
                    3 -> {
                        val fragment = holder as LifeStyleFragment
                        // For a failure, the error layout covers the screen only while there are
                        // no tabs, so tabs already shown stay usable; a snackbar with the message
                        // appears either way.
                        if (!result.message.isNullOrEmpty()) {
                            binding.errorLayout.root.visibility =
                                if (fragment.tabs.isEmpty()) View.VISIBLE else View.GONE
                            binding.errorLayout.messageView.text = result.message
                            // The elvis fallback is needed because the compiler does not
                            // smart-cast result.message after the null check.
                            MiscUtils.makeSnackbar(
                                fragment.binding.root,
                                result.message ?: ""
                            )
                        } else {
                            binding.errorLayout.root.visibility =
                                if (fragment.tabs.isEmpty()) View.VISIBLE else View.GONE
                            binding.errorLayout.messageView.text = fragment.getString(R.string.default_error_message)
                            binding.errorLayout.tryAgain.visibility =
                                if (fragment.tabs.isEmpty()) View.VISIBLE else View.GONE
                            MiscUtils.makeSnackbar(
                                fragment.binding.root,
                                fragment.getString(R.string.default_error_message)
                            )
                        }
                        // Set again after both branches, so every failure ends with retry visible
                        // exactly when no tabs exist.
                        binding.errorLayout.tryAgain.visibility =
                            if (fragment.tabs.isEmpty()) View.VISIBLE else View.GONE
                        binding.loadingLayout.root.visibility = View.GONE
                    }
                    else -> Unit
                }
            }
            // Posts are replaced on every emission, even with an empty list, so an empty state
            // clears what was shown before.
            1 -> {
                val state = value as LifeStyleViewState
                val fragment = target as LifeStylePostsFragment
                fragment.items.clear()
                fragment.items.addAll(state.posts)
                fragment.controller.setData(fragment.tabPosition, state)
                val baseBinding = holder as FragmentLifeStylePostsBinding
                // The no-data layout is evaluated only when no page is loading and there is no
                // error; for example, with zero items it shows the no-data text and hides the
                // list, and with items it hides the layout and shows the list.
                if (state.isLoading != LifeStyleLoadState.LOADING_PAGE && state.isError == null) {
                    baseBinding.errorLayout.root.visibility = if (fragment.items.isEmpty()) View.VISIBLE else View.GONE
                    baseBinding.errorLayout.messageView.text = fragment.getString(R.string.msg_no_data)
                    fragment.binding.list.visibility = if (fragment.items.isNotEmpty()) View.VISIBLE else View.GONE
                }
                // With a message, the error layout shows it only when the list is empty; without
                // one, the default text is set, the layout's visibility is left as is, and a
                // snackbar carries the default message. Retry is shown in both paths.
                if (state.isError is LifeStyleError) {
                    if (!state.message.isNullOrEmpty()) {
                        baseBinding.errorLayout.root.visibility = if (fragment.items.isEmpty()) View.VISIBLE else View.GONE
                        baseBinding.errorLayout.messageView.text = state.message
                    } else {
                        baseBinding.errorLayout.messageView.text = fragment.getString(R.string.default_error_message)
                        MiscUtils.makeSnackbar(
                            fragment.binding.list,
                            fragment.getString(R.string.default_error_message)
                        )
                    }
                    baseBinding.errorLayout.tryAgain.visibility = View.VISIBLE
                }
            }
            // Every video in the target list is compared by its id as a string with videoId, so
            // duplicate ids each trigger a notification.
            2 -> {
                val item = value as VideoDownloadInfo
                val videos = target as List<Video>
                videos.forEach { video ->
                    if (video.id.toString() == item.videoId) {
                        // The holder is cast only on a match, so a value that matches no video
                        // never touches the worker.
                        val worker = holder as DownloadObserverWorker
                        // download state ordinals 3 and 5 are reported to the user
                        when (item.downloadState.ordinal) {
                            // The fourth and sixth download states pick the worker's downloaded
                            // and failed status values, respectively.
                            3 -> {
                                UiState.notifyDownloadStatus(worker.applicationContext, video, worker.downloadedStatus)
                            }
                            5 -> {
                                UiState.notifyDownloadStatus(worker.applicationContext, video, worker.failedStatus)
                            }
                            else -> Unit
                        }
                    }
                }
            }
            // This case follows case 0 for the nutrition screen, but the loading emission toggles
            // loadingLayout.conMain rather than the loading root.
            3 -> {
                val result = value as CategoryResult
                val binding = target as FragmentNutritionBinding
                // view state ordinals: 1 loading, 2 loaded, 3 failed
                when (result.viewState.ordinal) {
                    1 -> {
                        binding.loadingLayout.conMain.visibility =
                            if (result.isLoading) View.VISIBLE else View.GONE
                    }
                    2 -> {
                        val fragment = holder as NutritionFragment
                        if (result.subCategories.isNullOrEmpty().not()) {
                            fragment.tabs.clear()
                            fragment.tabs.addAll(result.subCategories ?: emptyList())
                            TabLayoutMediator(
                                fragment.binding.tabLayout,
                                fragment.binding.pager,
                                TabConfigurationCallback(23, fragment)
                            ).attach()
                            val index = when {
                                !fragment.title.isNullOrEmpty() -> fragment.tabs.indexOfFirst {
                                    TextNormalizer.normalize(it.title)?.contains(
                                        TextNormalizer.normalize(fragment.title).toString(),
                                        ignoreCase = true
                                    ) == true
                                }
                                else -> 0
                            }
                            fragment.binding.pager.adapter?.notifyDataSetChanged()
                            fragment.binding.pager.currentItem = index
                            binding.errorLayout.root.visibility = View.GONE
                        } else {
                            binding.errorLayout.root.visibility = View.VISIBLE
                            binding.errorLayout.messageView.text = fragment.getString(R.string.msg_empty_state)
                        }
                        binding.loadingLayout.root.visibility = View.GONE
                    }
                    3 -> {
                        val fragment = holder as NutritionFragment
                        if (!result.message.isNullOrEmpty()) {
                            binding.errorLayout.root.visibility = if (fragment.tabs.isEmpty()) View.VISIBLE else View.GONE
                            // The default text here is only a fallback for the type; the enclosing
                            // check already ensures the message is non-empty.
                            binding.errorLayout.messageView.text = result.message ?: fragment.getString(R.string.default_error_message)
                            MiscUtils.makeSnackbar(
                                fragment.binding.root,
                                result.message ?: fragment.getString(R.string.default_error_message)
                            )
                        } else {
                            binding.errorLayout.root.visibility = if (fragment.tabs.isEmpty()) View.VISIBLE else View.GONE
                            binding.errorLayout.messageView.text = fragment.getString(R.string.default_error_message)
                            binding.errorLayout.tryAgain.visibility = if (fragment.tabs.isEmpty()) View.VISIBLE else View.GONE
                            MiscUtils.makeSnackbar(
                                fragment.binding.root,
                                fragment.getString(R.string.default_error_message)
                            )
                        }
                        // The loading layout is hidden and the retry button is set from tab
                        // emptiness after either failure path.
                        binding.loadingLayout.root.visibility = View.GONE
                        binding.errorLayout.tryAgain.visibility = if (fragment.tabs.isEmpty()) View.VISIBLE else View.GONE
                    }
                    else -> Unit
                }
            }
            // Items and controller data change only when posts are non-empty; a null or empty list
            // keeps the previous page's items on screen.
            4 -> {
                val state = value as NutritionViewState
                val fragment = target as NutritionPostsFragment
                if (!state.posts.isNullOrEmpty()) {
                    fragment.items.clear()
                    fragment.items.addAll(state.posts)
                    fragment.controller.setData(fragment.tabPosition, state)
                }
                // The empty-state check uses the fragment's own binding, while the error branch
                // below writes to the holder binding.
                val binding = fragment.binding
                if (state.isLoading != NutritionLoadState.LOADING_PAGE && state.isError == null) {
                    val errorLayout = binding.errorLayout
                    errorLayout.root.visibility = if (fragment.items.isEmpty()) View.VISIBLE else View.GONE
                    errorLayout.messageView.text = fragment.getString(R.string.msg_no_data)
                    fragment.binding.list.visibility = if (fragment.items.isNotEmpty()) View.VISIBLE else View.GONE
                }
                // Copying isError to a local is what lets the "is" check smart-cast it, so
                // error.message can be read.
                val error = state.isError
                if (error is NutritionError) {
                    val postsBinding = holder as FragmentNutritionPostsBinding
                    if (!error.message.isNullOrEmpty()) {
                        postsBinding.errorLayout.root.visibility = if (fragment.items.isEmpty()) View.VISIBLE else View.GONE
                        postsBinding.errorLayout.messageView.text = error.message
                    } else {
                        postsBinding.errorLayout.messageView.text = fragment.getString(R.string.default_error_message)
                    }
                    postsBinding.errorLayout.tryAgain.visibility = View.VISIBLE
                }
            }
            // An event is forwarded only when its id equals the holder request's requestUuid
            // string; any other id is dropped without notice.
            5 -> {
                // only events for this id, or without an id, are passed on
                val event = value as WorkEvent
                val id = (holder as ApolloRequest<*>).requestUuid.toString()
                if (event.id == id || event.id == null) {
                    (target as FlowCollector<Any?>).emit(value)
                }
            }
            // This case follows case 4 for programs: items change only on a non-empty programList,
            // and empty-state visibility applies to recyclerView.
            6 -> {
                val state = value as ProgramViewState
                val fragment = target as ProgramsListFragment
                if (!state.programList.isNullOrEmpty()) {
                    fragment.items.clear()
                    fragment.items.addAll(state.programList)
                    fragment.controller.setData(fragment.tabPosition, state)
                }
                val binding = fragment.binding
                if (state.isLoading != LoadingState.LOADING_PAGE && state.isError == null) {
                    binding.errorLayout.root.visibility = if (fragment.items.isEmpty()) View.VISIBLE else View.GONE
                    binding.errorLayout.messageView.text = fragment.getString(R.string.msg_no_data)
                    fragment.binding.recyclerView.visibility = if (fragment.items.isNotEmpty()) View.VISIBLE else View.GONE
                }
                val error = state.isError
                if (error is PaginationError) {
                    val programsBinding = holder as FragmentProgramsBinding
                    if (!error.message.isNullOrEmpty()) {
                        programsBinding.errorLayout.root.visibility = if (fragment.items.isEmpty()) View.VISIBLE else View.GONE
                        programsBinding.errorLayout.messageView.text = error.message
                    } else {
                        programsBinding.errorLayout.messageView.text = fragment.getString(R.string.default_error_message)
                    }
                    programsBinding.errorLayout.tryAgain.visibility = View.VISIBLE
                }
            }
            // The holder reference is written only when the downstream emit throws; on success its
            // element is left unchanged.
            7 -> {
                // remembers a failure thrown downstream before rethrowing it
                try {
                    (target as FlowCollector<Any?>).emit(value)
                } catch (e: Throwable) {
                    (holder as Ref.ObjectRef<Throwable?>).element = e
                    // Rethrowing keeps the failure visible to the flow after it has been recorded,
                    // so the recording does not swallow it.
                    throw e
                }
            }
            // The action runs to completion before the value goes downstream, and its result is
            // discarded; if it throws, the value is not forwarded.
            8 -> {
                val action = holder as suspend (Any?) -> Any?
                action.invoke(value)
                (target as FlowCollector<Any?>).emit(value)
            }
            else -> {
                // Any caseId outside 0 to 8 lands here, negative values included.
                val state = value as SearchState
                val binding = holder as SearchFragmentBinding
                val fragment = target as SearchFragment
                val searchLayout = binding.form
                // The form root is visible only while the input field holds text; the title text
                // is hidden before the combined check reads its visibility.
                searchLayout.root.visibility =
                    if ((searchLayout.inputField as EditText).text.isNullOrEmpty()) View.GONE else View.VISIBLE
                searchLayout.titleText.visibility = View.GONE
                // the clear button stays hidden while suggestions are loading
                searchLayout.root.visibility =
                    if (!(searchLayout.inputField as EditText).text.isNullOrEmpty() &&
                        searchLayout.titleText.visibility != View.VISIBLE
                    ) View.VISIBLE else View.GONE
                // Search results are shown only while the input holds text, whatever the state
                // contains.
                binding.rvSearchVideos.visibility =
                    if ((searchLayout.inputField as EditText).text.isNullOrEmpty()) View.GONE else View.VISIBLE
                // Only a SearchError produces feedback: an indefinite snackbar whose Retry action
                // is dispatched to the fragment, which stays until dismissed or tapped; loading
                // and other states add nothing.
                when (val error = state.error) {
                    is SearchLoading -> {}
                    is SearchError -> {
                        val snackbar = MiscUtils.makeSnackbar(
                            binding.root,
                            error.message,
                            Snackbar.LENGTH_INDEFINITE
                        )
                        snackbar.setAction("Retry", DispatchingClickListener(snackbar, 8, fragment))
                    }
                    else -> {}
                }
                // The controller receives every state, loading and error included, after the views
                // above are updated.
                fragment.searchController.setData(state)
            }
        }
    }
}
