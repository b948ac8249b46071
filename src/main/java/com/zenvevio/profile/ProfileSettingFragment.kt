/*
 * Shows the profile settings list, opens the destination of each row, and shows the outcome of a
 * purchase restore in a popup. onViewCreated attaches the controller's adapter and prints the app
 * version. It also starts two collectors tied to the STARTED state: one restarts the app on every
 * restartFlow emission, and the other runs lifecycleCollectJob with this fragment. onItemClicked
 * turns a row click into a router navigation, an external view intent or a billing connection on
 * the view model. showSubsDialog builds one AlertDialog on first use and reuses it, and restartApp
 * relaunches the splash screen.
 */
package com.zenvevio.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import extractor.BillingConnectionCallback
import app.router.DeepLinkRouter
import app.hilt.fragment.HiltFragment
import auth.CredentialsManager
import androidx.navigation.fragment.findNavController
import app.profile.DialogDismissListener
import app.profile.ProfileSettingActions
import app.profile.lifecycleCollectJob
import extensions.viewBinding
import com.iterable.iterableapi.IterableApi
import com.zenvevio.base.android.shareviewmodel.RefreshSharedViewModel
import com.zenvevio.data.ProfileTitle
import com.zenvevio.data.ScreenUri
import com.zenvevio.data.TitleType
import com.zenvevio.profile.databinding.FragmentProfileSettingBinding
import com.zenvevio.view.databinding.DialogPopupBinding
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProfileSettingFragment : HiltFragment(19), ProfileSettingActions {

    /**
     * onCreateView returns this binding's root, so the layout is inflated through the delegate
     * when the view is first requested.
     */
    val binding by viewBinding(FragmentProfileSettingBinding::inflate)
    val settingsBinding by viewBinding(DialogPopupBinding::inflate)
    /**
     * The root of this binding becomes the content of dialog the first time showSubsDialog runs,
     * so every later call updates these same views.
     */
    private val subsDialogBinding by viewBinding(DialogPopupBinding::inflate)
    /**
     * The controller is created lazily on first access, which happens when onViewCreated reads its
     * adapter.
     */
    val controller by lazy { ProfileSettingController(this@ProfileSettingFragment) }
    val viewModel by viewModels<ProfileSettingViewModel>()
    /**
     * This view model is scoped to the activity, so other fragments of the same activity share
     * this instance.
     */
    val refreshViewModel: RefreshSharedViewModel by activityViewModels()

    @Inject
    lateinit var router: DeepLinkRouter

    @Inject
    lateinit var credentialsManager: CredentialsManager

    @Inject
    lateinit var scope: CoroutineScope

    @Inject
    lateinit var iterableApi: IterableApi

    @Inject
    lateinit var appVersion: String

    /**
     * The dialog is null until showSubsDialog first builds it, and it is then kept for reuse.
     */
    var settingsDialog: AlertDialog? = null
    var dialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.itemList.adapter = controller.adapter
        // The version text is formatted from the injected appVersion string.
        binding.emptyText.text = resources.getString(R.string.version_number, appVersion)
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels this collection when the view drops below STARTED and
            // starts it again on return. A restart event is therefore handled only while the
            // screen is started.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.restartFlow.collect {
                    restartApp(this@ProfileSettingFragment)
                }
            }
        }
        // This runs in the view's lifecycle scope, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycleCollectJob(this@ProfileSettingFragment, Lifecycle.State.STARTED, this@ProfileSettingFragment)
        }
    }

    /**
     * Item rows are dispatched by their type: WEB_LINK and BROWSER need a uri, RESTORE needs none,
     * and the other types are routed by ScreenUri. A Header acts only when its type is BROWSER,
     * and any other ProfileTitle is ignored.
     */
    fun onItemClicked(item: ProfileTitle) {
        when (item) {
            is ProfileTitle.Item -> {
                when (item.type) {
                    TitleType.WEB_LINK -> {
                        // A row without a uri does nothing. The title passed to the router falls
                        // back to an empty string when the fragment has no context.
                        item.uri?.value?.let { value ->
                            router.openUrl(
                                findNavController(),
                                context?.resources?.getString(item.title) ?: "",
                                value,
                            )
                        }
                    }

                    TitleType.BROWSER -> {
                        // When the uri is null, the intent carries no data.
                        val intent = Intent(
                            Intent.ACTION_VIEW, item.uri?.value?.let { Uri.parse(it) },
                        )
                        // An external activity is started only if one resolves for the intent.
                        // Otherwise the link opens through the in-app router, and again only when
                        // a uri is present.
                        if (intent.resolveActivity(activity?.packageManager!!) != null) {
                            startActivity(intent)
                        } else {
                            item.uri?.value?.let { value ->
                                router.openUrl(
                                    findNavController(),
                                    context?.resources?.getString(item.title)
                                        ?: "",
                                    value,
                                )
                            }
                        }
                    }

                    TitleType.RESTORE -> {
                        // The licence flag is read from preferences and defaults to false when it
                        // is absent.
                        val subs = viewModel.credentialsManager.prefs.getBoolean("has_active_licence", false)
                        if (subs.not()) {
                            viewModel.loading.value = true
                            // Loading is shown before the connection starts. The outcome arrives
                            // later through the view model's billing callbacks, which clear it.
                            viewModel.billingClientWrapper.startConnection(
                                BillingConnectionCallback(1, viewModel.billingClientWrapper),
                            )
                        } else {
                            // When an active licence is already recorded, no connection starts.
                            // productState instead gets isError true, code 400 and the
                            // request_timeout text.
                            viewModel.loading.value = false
                            viewModel.productState.value = viewModel.productState.value.copy(
                                isError = true,
                                billingResultCode = 400,
                                billingMessage = viewModel.application.resources.getString(R.string.request_timeout),
                            )
                        }
                    }

                    else -> {
                        // Only these three screens are routed, and any other uri is ignored.
                        when (item.uri) {
                            ScreenUri.PERSONAL_PROFILE -> {
                                router.openPersonalInformation(findNavController())
                            }

                            ScreenUri.CHANGE_PASSWORD -> {
                                router.openChangePassword(findNavController())
                            }

                            ScreenUri.BILLING_SUBSCRIPTIONS -> {
                                router.openBillingAndMembership(findNavController())
                            }

                            else -> {}
                        }
                    }
                }
            }

            is ProfileTitle.Header -> {
                val header = item
                if (header.type == TitleType.BROWSER) {
                    val intent = Intent(
                        Intent.ACTION_VIEW, Uri.parse(header.uri.value),
                    )
                    if (intent.resolveActivity(activity?.packageManager!!) != null) {
                        startActivity(intent)
                    } else {
                        router.openUrl(
                            findNavController(),
                            context?.resources?.getString(header.title) ?: "",
                            header.uri.value,
                        )
                    }
                }
            }

            else -> {}
        }
    }

    override fun showSubsDialog(message: String, alternativeMessage: String?, isError: Boolean) {
        // Nothing is shown when alternativeMessage is null, empty or only whitespace. This
        // includes showDialog calls made with a null message.
        if (alternativeMessage == null || alternativeMessage.isBlank()) return
        subsDialogBinding.fourthView.text = message
        subsDialogBinding.thirdView.text = alternativeMessage
        // secondView acts as the only close button, and the negative button is hidden.
        subsDialogBinding.secondView.text = context?.resources?.getString(R.string.close)
        subsDialogBinding.negativeBtn.visibility = View.GONE
        // The listener receives isError, which showDialog fills from its openMain argument.
        subsDialogBinding.secondView.setOnClickListener(
            DialogDismissListener(
                this@ProfileSettingFragment,
                isError,
            ),
        )

        // The dialog is built only once. It is not cancelable, so only the close button dismisses
        // it.
        if (dialog == null) {
            dialog = AlertDialog.Builder(
                context as Context,
            ).create()
            dialog?.setView(subsDialogBinding.root)
            dialog?.setCancelable(false)
        }
        // A dialog that is already on screen is dismissed first, so it is shown again with the new
        // texts.
        if (dialog?.isShowing == true) dialog?.dismiss()
        dialog?.show()
    }

    /** The dispatcher of the main thread (sign-out returns to the sign-in screen on it). */
    lateinit var mainDispatcher: CoroutineDispatcher

    /** The restore-purchase outcome: [title], [message]; closing opens the main screen when [openMain]. */
    fun showDialog(title: String?, message: String?, openMain: Boolean) = showSubsDialog(title ?: "", message, openMain)

    /**
     * The restart lives in the companion so that any caller holding the fragment can trigger it.
     */
    companion object {
        /** Back to the start (the welcome screen once the credentials are cleared). */
        @JvmStatic
        fun navigateToSignIn(fragment: ProfileSettingFragment) = restartApp(fragment)

        // Relaunches the splash screen on top of a cleared task and closes the current activity.
        private fun restartApp(fragment: ProfileSettingFragment) {
            val context = fragment.requireActivity()
            // The implicit action is limited to this app's own package, so only this app's
            // activities can receive it.
            val intent = Intent("com.zenvevio.splash.open").setPackage(context.packageName)

            // Assigning flags replaces any others with FLAG_ACTIVITY_CLEAR_TOP. That flag removes
            // the activities above an existing instance of the target, and finishing the current
            // activity then closes this screen.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            fragment.startActivity(intent)
            fragment.requireActivity().finish()
        }
    }
}
