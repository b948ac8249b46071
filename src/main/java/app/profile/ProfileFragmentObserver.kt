/*
 * Routes every value from one of the profile screen's flows to the fragment's views, using the
 * `caseIndex` fixed at construction to pick the handling branch. Each branch casts the value to
 * the type it expects, so the index must match the flow it collects. The indexes cover screen
 * state, events, profile view state, a loading flag, watchlist results and a shared refresh state.
 * Branches read and write state held by the fragment, such as `binding`, `viewModel`,
 * `accessState`, `refreshViewModel` and `uploadedImageName`. Several branches end by asking the
 * view model to reload the profile or clear its loading state.
 */
package app.profile

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.viewModelScope
import app.bridge.ContentShown
import app.bridge.ErrorState
import app.bridge.IdleState
import app.bridge.LoadingState
import app.bridge.ProfileEvent
import app.bridge.ScreenState
import app.bridge.SnackbarMessage
import app.bridge.SuccessState
import app.bridge.Uploaded
import androidx.navigation.fragment.NavHostFragment
import app.state.FragmentState
import app.util2.StringUtils
import app.util2.capitalizeWords
import app.util2.captureLayoutBitmap
import text.formatMemberDuration
import app.util2.makeSnackbar
import app.view.binding.SingleTextBinding
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.zenvevio.data.CreatePlaylistsState
import com.zenvevio.data.CreateWatchlistViewState
import com.zenvevio.data.ModifyWatchlistState
import com.zenvevio.data.ModifyWatchlistViewState
import com.zenvevio.data.UserProfile
import com.zenvevio.profile.ProfileFragment
import com.zenvevio.profile.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Collects the profile screen's flows; [caseIndex] selects which flow this instance handles. */
class ProfileFragmentObserver(
    val fragment: ProfileFragment,
    val caseIndex: Int
) : FlowCollector<Any?> {

    /**
     * Each branch uses an unchecked `as` cast to a non-null type, so a value of another type, or a
     * null value, throws `ClassCastException` or `NullPointerException` instead of being ignored.
     */
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                // Screen state: the loading overlay is only shown while loading
                val p1 = value as ScreenState
                // Idle and error states both just hide the overlay. The error itself is not shown
                // by this branch.
                if (p1 is IdleState) {
                    val emptyStateBinding = fragment.binding.emptyState
                    val root = emptyStateBinding.conMain
                    root.visibility = View.GONE
                } else if (p1 is ErrorState) {
                    val emptyStateBinding = fragment.binding.emptyState
                    val root = emptyStateBinding.conMain
                    root.visibility = View.GONE
                } else if (p1 is LoadingState) {
                    fragment.binding.emptyState.conMain.visibility = View.VISIBLE
                } else if (p1 is SuccessState) {
                    // On success, a fragment result is posted with `update_home_data = true` under
                    // the key `home_key`, so a listener registered for that key receives it. Then
                    // the overlay is hidden.
                    val resultKey = "home_key"
                    val bundle = bundleOf("update_home_data" to true)
                    fragment.setFragmentResult(resultKey, bundle)
                    fragment.binding.emptyState.conMain.visibility = View.GONE
                }
            }
            1 -> {
                // Profile events
                val p1 = value as ProfileEvent
                // `ContentShown` shows the overlay. A `SnackbarMessage` shows its text on the root
                // view and then hides the overlay.
                if (p1 is ContentShown) {
                    fragment.binding.emptyState.conMain.visibility = View.VISIBLE
                } else if (p1 is SnackbarMessage) {
                    val binding = fragment.binding
                    val root = binding.root
                    val msg = p1.message
                    makeSnackbar(root, msg)
                    fragment.binding.emptyState.conMain.visibility = View.GONE
                } else if (p1 is Uploaded) {
                    // The stored name is replaced only by a non-null, non-blank name. For example,
                    // an empty `imageName` keeps the earlier `uploadedImageName`, and that earlier
                    // name is what gets uploaded below.
                    val imageName = p1.imageName
                    if (imageName != null) {
                        if (!imageName.isBlank()) {
                            fragment.uploadedImageName = p1.imageName
                        }
                    }
                    val binding = fragment.binding
                    val vm = fragment.viewModel
                    val name = fragment.uploadedImageName
                    // The screen state is set to `LoadingState` before the upload starts, so the
                    // case-0 collector shows the overlay while it runs. The upload is launched in
                    // `viewModelScope`, not in this collector's coroutine.
                    vm.mutableScreenState.value = LoadingState
                    vm.viewModelScope.launch {
                        vm.uploadProfilePhoto(name)
                    }
                }
            }
            2 -> {
                // Profile view state
                val p1 = value as ProfileViewState
                val error = p1.error
                // The profile is rendered only when the error is null or empty and the profile
                // differs from a default `UserProfile()`. A null profile also passes this check.
                // Every other case falls through to the logout code after this block.
                if (error.isNullOrEmpty()) {
                    val userProfile = p1.userProfile
                    if (userProfile != UserProfile()) {
                        val profile = userProfile?.fullName
                        if ((profile == null || profile.isBlank()) && userProfile != null) {
                            val contactEmail = userProfile.contactEmail
                            userProfile.fullName = StringUtils.capitalize(contactEmail?.substringBefore("@"))
                        }
                        val bindingPair = fragment.binding
                        val fullName = userProfile?.fullName
                        // A name longer than 22 characters is cut to its first 22 and followed by
                        // "...". For example, a 30-character name shows 25 characters. Names of 22
                        // characters or fewer are shown unchanged.
                        if (fullName != null && !fullName.isBlank() && fullName.length > 22) {
                            val abbreviatedName = fullName.take(22)
                            bindingPair.txtUserName.text = "${abbreviatedName}..."
                        } else {
                            bindingPair.txtUserName.text = fullName
                        }
                        bindingPair.membership.visibility =
                            if (p1.hasAccess == true) View.INVISIBLE else View.VISIBLE
                        // Guests get an empty subtext. Otherwise, a formatted duration ending in "
                        // 0 days" is replaced by a fixed welcome line. Any other duration is
                        // lowercased and then passed to `StringUtils.capitalize`. If there are no
                        // achievements or no days, null is passed instead.
                        val finalSubtext = if (fragment.accessState.isGuest()) {
                            ""
                        } else {
                            val achievements = p1.profileAchievementsResult
                            val subscriptionText = achievements?.activeSubscriptionDays?.let { it.formatMemberDuration() }
                            if (subscriptionText != null && subscriptionText.endsWith(" 0 days")) {
                                "Welcome to Example Wellness"
                            } else {
                                val lowered = achievements?.activeSubscriptionDays
                                    ?.let { it.formatMemberDuration() }
                                    ?.lowercase()
                                StringUtils.capitalize(lowered)
                            }
                        }
                        bindingPair.membership.text = finalSubtext

                        val userImage = bindingPair.userImage
                        val context = userImage.context
                        val loader = Coil.imageLoader(context)
                        // A one-text layout is inflated without being attached to any view. It
                        // holds the user's initial: the first character of the full name, or else
                        // the first character of the contact email. It is then captured as a
                        // bitmap.
                        val singleText = SingleTextBinding.inflate(LayoutInflater.from(fragment.binding.root.context))
                        val name = userProfile?.fullName
                        val initial = if (name != null && !name.isBlank()) {
                            val first = userProfile?.fullName?.firstOrNull()
                            capitalizeWords(first.toString())
                        } else {
                            val email = userProfile?.contactEmail?.firstOrNull()
                            StringUtils.initials(email.toString())
                        }
                        singleText.textView.text = initial
                        val container = singleText.root
                        // Rendered initials serve as placeholder and error image
                        val bitmap = container.captureLayoutBitmap()
                        // If no bitmap could be captured, the request has no placeholder and no
                        // error image.
                        val placeDrawable = if (bitmap != null) {
                            BitmapDrawable(fragment.binding.root.context.resources, bitmap)
                        } else {
                            null
                        }
                        // The image URL is the server's profile-pictures base joined directly to
                        // the profile's image name.
                        val profileImageUrl = app.core.ServerSettings.profilePicturesUrl + userProfile?.image
                        val request2 = ImageRequest.Builder(userImage.context)
                        request2.data(profileImageUrl)
                        request2.target(userImage)
                        request2.crossfade(true)
                        request2.placeholder(placeDrawable)
                        request2.error(placeDrawable)
                        request2.transformations(CircleCropTransformation())
                        request2.listener(ProfileImageListener(0, bindingPair))
                        loader.enqueue(request2.build())

                        // The controller gets a copy of the state with `hasAccess` recomputed:
                        // true for guests or for users who are not subscribed. The emitted `p1`
                        // itself keeps its original value.
                        fragment.controller.setData(
                            p1.copy(hasAccess = fragment.accessState.isGuest() || !fragment.accessState.isSubscribed())
                        )
                        val tabLayout = fragment.binding.tabLayout
                        // The tab comes from the view model's current `viewState`, not from `p1`.
                        // Ordinals 0 and 1 select the tab at the same index. Any other ordinal
                        // throws `NoWhenBranchMatchedException`.
                        val index = when ((fragment.viewModel.viewState.value as ProfileViewState).currentTab.ordinal) {
                            0 -> 0
                            1 -> 1
                            else -> throw NoWhenBranchMatchedException()
                        }
                        val tabAt = tabLayout.getTabAt(index)
                        if (tabAt != null) {
                            tabAt.select()
                        }
                        // Returning here skips the logout path below.
                        return
                    }
                }

                // No usable profile: log out and restart from the splash screen
                fragment.accessState.clear()
                // `fragment.context` must be an `Activity`. The splash intent is limited to this
                // app's package and uses `FLAG_ACTIVITY_CLEAR_TOP`.
                val activity = fragment.context as Activity
                val intent = Intent("com.examplewellness.splash.open").setPackage(activity.packageName)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

                fragment.startActivity(intent)
                // The current activity is finished after the splash activity is started, so the
                // user cannot navigate back into the logged-out profile.
                fragment.requireActivity().finish()
            }
            3 -> {
                // Loading flag
                val p1 = value as Boolean
                // When the flag is true, the name, photo, membership label and tabs become
                // INVISIBLE and keep their space. The photo button and the list become GONE, and
                // the empty-state root is shown. When the flag is false, all of this is reversed.
                val binding = fragment.binding
                val view1 = binding.userImage
                val visibility1 = if (p1) View.INVISIBLE else View.VISIBLE
                view1.visibility = visibility1
                val textView = binding.txtUserName
                val visibility = if (p1) View.INVISIBLE else View.VISIBLE
                textView.visibility = visibility
                val membership = binding.membership
                val visibility2 = if (p1) View.INVISIBLE else View.VISIBLE
                membership.visibility = visibility2
                val tabLayout = binding.tabLayout
                val visibility3 = if (!p1) View.VISIBLE else View.INVISIBLE
                tabLayout.visibility = visibility3

                val visibility4 = if (!p1) View.VISIBLE else View.GONE
                binding.fabPhoto.visibility = visibility4

                val visibility5 = if (!p1) View.VISIBLE else View.GONE
                binding.rvProfile.visibility = visibility5

                val visibility6 = if (p1) View.VISIBLE else View.GONE
                binding.emptyState.root.visibility = visibility6
            }
            4 -> {
                // On SUCCESS, a success snackbar is shown and the profile is reloaded. On ERROR,
                // an error snackbar is shown. Any other loading value shows nothing.
                val p1 = value as CreateWatchlistViewState
                when (p1.loading) {
                    CreatePlaylistsState.SUCCESS -> {
                        val binding = fragment.binding
                        val view = binding.root
                        val resources = fragment.resources
                        val message = resources.getString(R.string.class_added_to_wishlist_success)
                        makeSnackbar(view, message, backgroundColor = R.color.color_success, icon = R.drawable.ic_tick_icon)
                        val viewModel = fragment.viewModel
                        viewModel.reloadProfile()
                    }
                    CreatePlaylistsState.ERROR -> {
                        val binding = fragment.binding
                        val view = binding.root
                        val resources = fragment.resources
                        val message = resources.getString(R.string.error_message)
                        makeSnackbar(view, message)
                    }
                    else -> {}
                }
                val viewModel = fragment.viewModel
                // The loading state is cleared after every emission, including those that are
                // neither SUCCESS nor ERROR.
                viewModel.clearLoadingState()
            }
            5 -> {
                // Shared refresh state
                val p1 = value as FragmentState
                // A required refresh reloads the profile and then resets the shared state to
                // all-false. The click check below still reads `p1`, the value already received,
                // so the reset does not stop it.
                if (p1.isRefreshRequired) {
                    fragment.viewModel.reloadProfile()
                    val viewModel = fragment.refreshViewModel
                    viewModel.state.update { FragmentState(false, false, false) }
                }
                if (p1.addClassesClicked) {
                    val viewModel = fragment.refreshViewModel
                    // Refreshing is switched off before navigating up, so the shared state does
                    // not stay refreshing after this screen is left.
                    viewModel.setRefreshing(false)
                    NavHostFragment.findNavController(fragment).navigateUp()
                }
            }
            6 -> {
                // This branch follows the same pattern as case 4 but reports removal from the
                // watchlist.
                val p1 = value as ModifyWatchlistViewState
                when (p1.loading) {
                    ModifyWatchlistState.SUCCESS -> {
                        val binding = fragment.binding
                        val view = binding.root
                        val resources = fragment.resources
                        val message = resources.getString(R.string.class_removed_from_wishlist_success)
                        makeSnackbar(view, message, backgroundColor = R.color.color_success, icon = R.drawable.ic_tick_icon)
                        val viewModel = fragment.viewModel
                        viewModel.reloadProfile()
                    }
                    ModifyWatchlistState.ERROR -> {
                        val binding = fragment.binding
                        val view = binding.root
                        val resources = fragment.resources
                        val message = resources.getString(R.string.error_remove_from_watchlist)
                        makeSnackbar(view, message)
                    }
                    else -> {}
                }
                val viewModel = fragment.viewModel
                viewModel.clearLoadingState()
            }
            else -> {
                // This branch handles every index not matched above, with 7 as the one in use
                // among the shown collectors. It reports saving to the watchlist, using its own
                // success color and icon.
                val p1 = value as ModifyWatchlistViewState
                when (p1.loading) {
                    ModifyWatchlistState.SUCCESS -> {
                        val binding = fragment.binding
                        val view = binding.root
                        val resources = fragment.resources
                        val message = resources.getString(R.string.class_saved_to_watchlist_success)
                        makeSnackbar(view, message, backgroundColor = R.color.color_success2, icon = R.drawable.ic_tick_icon_2)
                        val viewModel = fragment.viewModel
                        viewModel.reloadProfile()
                    }
                    ModifyWatchlistState.ERROR -> {
                        val binding = fragment.binding
                        val view = binding.root
                        val resources = fragment.resources
                        val message = resources.getString(R.string.error_save_to_watchlist)
                        makeSnackbar(view, message)
                    }
                    else -> {}
                }
                val viewModel = fragment.viewModel
                viewModel.clearLoadingState()
            }
        }
    }
}
