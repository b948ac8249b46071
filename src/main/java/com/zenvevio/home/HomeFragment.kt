/*
 * Hosts the home list screen and wires its views to a HomeViewModel that is scoped to the
 * activity, so other fragments of that activity share its state. onCreate registers the
 * fragment-result listeners once per fragment instance. onViewCreated connects the recycler view,
 * the two retry buttons, the download dialog and the back-press callback, then starts a coroutine
 * tied to the view's lifecycle. The public helpers change the views or navigate: error panel,
 * loading panel, onboarding dialog, kill-switch screen and scroll to top. onDestroyView dismisses
 * any added dialogs, and onResume reloads content that was already shown once the device is
 * connected.
 */
package com.zenvevio.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.splash.HiltBaseFragment
import app.home.HomeBackPress
import com.zenvevio.base.android.shareviewmodel.RefreshSharedViewModel
import com.zenvevio.onboarding.OnboardingFragment
import auth.CredentialsManager
import deeplink.DeepLinkProcessor
import download.DownloadToGoDialog
import com.zenvevio.home.databinding.FragmentHomeBinding
import app.home.DownloadToGoAlertDialogBindingInflater
import app.home.FragmentHomeBindingInflater
import app.home.HomeFragmentCallback
import app.home.HomeFragmentClickListener
import app.home.homeFragmentLifecycleCoroutine
import app.home.VideoByIdLoader
import app.home.HomeFragmentResultListener
import app.home.HomeViewState
import app.home.LoadingFragment
import app.home.HomeTagged as TaggedHolder
import kotlinx.coroutines.launch
import androidx.navigation.NavDirections
import app.util.NetworkUtils
import app.router.DeepLinkRouter
import app.util2.MiscUtils
import uikit.viewBinding

class HomeFragment : HiltBaseFragment(3), TaggedHolder {
    lateinit var credentialsManager: CredentialsManager
    lateinit var router: DeepLinkRouter
    var pendingNavigation: NavDirections? = null
    private var isResumed: Boolean = false
    var isDialogShown = false
    private var pendingRedirectUrl: String? = null

    val binding by viewBinding(FragmentHomeBindingInflater)

    /** Armed by the first back press; a second press within two seconds exits. */
    var backPressedOnce = false
    private val downloadToGoDialogBinding by viewBinding(DownloadToGoAlertDialogBindingInflater)
    /**
     * The owner producer returns the activity, so this instance outlives the fragment's view and
     * is shared with every fragment of that activity that asks for it the same way.
     */
    val viewModel by viewModels<HomeViewModel>({ requireActivity() })
    var downloadToGoDialog: DownloadToGoDialog? = null
    /**
     * Built on first access, which is the adapter assignment in onViewCreated; the cast throws
     * ClassCastException if the provider returns another type.
     */
    val controller by lazy { HomeFragmentCallback.ProvideController(this)() as HomeController }

    var isKillSwitchActive: Boolean? = false
    private val onboardingFragment = OnboardingFragment()
    /**
     * Set to null in onDestroyView, so after the view is recreated the dismiss step there does
     * nothing.
     */
    private var dialogFragment: LoadingFragment? = LoadingFragment()

    val refreshViewModel by activityViewModels<RefreshSharedViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Register all fragment result listeners here
        setFragmentResultListener("home_key", HomeFragmentResultListener.KillSwitchTrigger(this))
        setFragmentResultListener("SubscriptionOptionsRequest", HomeFragmentResultListener.OfferBanner(this))
        setFragmentResultListener("OnBoardingRequest", HomeFragmentResultListener.OnBoardingResponse(this))
        setFragmentResultListener("downloadActionVideoId", HomeFragmentResultListener.DownloadActionKey(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Only an added dialog is dismissed, because dismiss works through the fragment manager
        // the dialog is attached to.
        if (onboardingFragment.isAdded) {
            onboardingFragment.dismiss()
        }

        dialogFragment?.let {
            if(it.isAdded) {
                it.dismiss()
            }
        }

        dialogFragment = null
    }

    override fun onResume() {
        super.onResume()
        // Reload the home content when back online and content was already shown
        context?.let {
            // Offline does nothing, and neither do empty categories, since the first load already
            // starts in the view model's init. If the device is connected and categories hold 3
            // items, the whole home page loads again.
            if(NetworkUtils.isConnected(it) && viewModel.state.value.categories.isNotEmpty()) {
                viewModel.loadInitialData()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Reads the delegate once into a local that the setup steps below reuse.
        val binding = binding
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = controller.adapter
        // The second argument tells the shared click listener which retry button fired: 0 is the
        // error panel, 1 is the offline panel.
        binding.errorState.tryAgain.setOnClickListener(HomeFragmentClickListener(this, 0))
        binding.offlineState.tryAgain.setOnClickListener(HomeFragmentClickListener(this, 1))
        val binding2 = downloadToGoDialogBinding
        // A new dialog is built for each view, around the binding that belongs to that view.
        downloadToGoDialog = DownloadToGoDialog(binding2)
        // Tied to the view lifecycle, so the callback is removed in onDestroyView. Because it was
        // added last, it runs before back callbacks that were registered earlier.
        requireActivity().onBackPressedDispatcher.addCallback(getViewLifecycleOwner(), onBackPressed = HomeBackPress(this))
        // Cancelled when the view is destroyed, so nothing it collects touches a dead binding.
        viewLifecycleOwner.lifecycleScope.launch { homeFragmentLifecycleCoroutine(this@HomeFragment, Lifecycle.State.STARTED) }

    }

    // Shows the error state with the state's error text, or a connectivity-based fallback
    fun showError(binding: FragmentHomeBinding, state: HomeViewState) {
        // If context is null, the let yields null and null == false is false, so the generic text
        // is used. Offline gives noNet, and online gives somethingWRNG.
        val fallbackMessage =
            if (context?.let { NetworkUtils.isConnected(it) } == false) getString(
                R.string.noNet,
            ) else
                getString(R.string.somethingWRNG)

        MiscUtils.makeSnackbar(binding.root, state.error ?: fallbackMessage)
        // The offline panel is hidden first so that only the error panel shows.
        binding.offlineState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.VISIBLE
        binding.errorState.tryAgain.visibility = View.VISIBLE
        // A blank error also falls back: an error of "  " shows the fallback text here.
        binding.errorState.message.text = (state.error?.takeIf { it.isNotBlank() } ?: fallbackMessage)
    }

    fun setLoadingVisible(visible: Boolean) {
        val root = binding.threeText.root

        if (visible) {
            root.visibility = View.VISIBLE
        } else {
            root.visibility = View.GONE
        }
    }

    // Opens the kill switch screen and closes the current activity
    fun openKillSwitch(message: String?, redirectionUrl: String?, isKillSwitch: Boolean) {

        val context = requireContext()
        // setPackage limits the implicit action to activities in this app's own package.
        val navIntent = Intent("com.example.killswitch.open")
            .setPackage(context.packageName)
            .apply {
                // CLEAR_TOP removes the activities above the target when the target is already in
                // the task.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

                putExtra("message", message)
                putExtra("redirectionUrl", redirectionUrl)
                putExtra("isKillSwitch", isKillSwitch)
            }
        startActivity(navIntent)
        // Runs after startActivity, so the host activity closes only once the kill-switch screen
        // has been requested.
        requireActivity().finish()
    }

    /** The video page's router and the home slides' deep links, injected by the base. */
    lateinit var deepLinkProcessor: DeepLinkProcessor

    /** Whether the onboarding survey answered that it was sent. */
    var onBoardingResult = false

    /** The onboarding survey, once, to a member whose onboarding is not done (nor its survey just sent). */
    fun showOnboarding(state: HomeViewState) {
        if (state.isOnBoardingCompleted || onBoardingResult || isDialogShown || credentialsManager.isGuest()) return
        // The flag is set before show, so another state emission that arrives while the dialog is
        // up does not show it a second time.
        isDialogShown = true
        onboardingFragment.show(parentFragmentManager, "OnboardingFragment")
    }

    /** A row option of the offline list: the downloaded class [videoId] is removed from the list. */
    fun onDownloadOptionSelected(videoId: Int) {
        // Runs in the view model's scope, so the load continues even if this view is destroyed
        // first.
        viewModel.viewModelScope.launch { VideoByIdLoader(viewModel, videoId).load() }
    }

    /** Selecting the home tab again brings the list back to its top. */
    fun onHomeEvent(event: Any?) {
        // The event argument is ignored; every call scrolls to position 0.
        binding.recyclerView.smoothScrollToPosition(0)
    }
}
