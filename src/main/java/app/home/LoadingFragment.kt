/*
 * Runs the loading screen as a dialog. onViewCreated loads both animations, onResume attaches
 * RevealAnimationListener instances and starts the logo animation, and the listener later calls
 * showUserName and starts the text animation. The listener reads binding and both animations from
 * this fragment, so onViewCreated must run before onResume.
 */
package app.home

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import auth.CredentialsManager
import extensions.viewBinding
import app.di.BackDismissDialog
import app.onboarding.HiltFragment
import com.zenvevio.home.R
import com.zenvevio.home.databinding.ActivityHomeLoadingBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Full-screen loading dialog that reveals the logo and then a greeting text.
 */
@AndroidEntryPoint
class LoadingFragment : HiltFragment(1) {

    @Inject
    internal lateinit var credentialsManager: CredentialsManager
    internal val binding: ActivityHomeLoadingBinding by viewBinding(LoadingBindingInflater)
    /**
     * Both animations are assigned in onViewCreated, and any read before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var revealAnim: Animation
    internal lateinit var revealTranslateAnim: Animation

    override fun onStart() {
        super.onStart()
        // The dialog window exists after super.onStart and is stretched to full screen. When there
        // is no dialog, the safe calls skip this.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        revealAnim = AnimationUtils.loadAnimation(activity, R.anim.reveal_anim)
        revealTranslateAnim = AnimationUtils.loadAnimation(activity, R.anim.reveal_translate_anim)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // activity!! throws if the fragment is not attached when the dialog is created.
        return BackDismissDialog(activity!!, this.theme, 1)
    }

    override fun onResume() {
        super.onResume()
        // Each resume replaces the previous listeners. The text animation gets position 0 and the
        // logo animation gets position 1.
        revealTranslateAnim.setAnimationListener(RevealAnimationListener(this, 0))
        revealAnim.setAnimationListener(RevealAnimationListener(this, 1))
        binding.imgMwh.startAnimation(revealAnim)
    }

    internal fun showUserName() {
        val credentials = credentialsManager.getCredentials()
        val userName = credentials?.userName
        // A null or whitespace-only name such as "  " falls back to the default greeting.
        if ((userName == null) || (userName.isBlank())) {
            binding.mwhText.text = getString(R.string.default_greeting_txt)
        } else {
            binding.mwhText.text = requireContext().getString(R.string.formatted_user_txt, userName)
        }
    }
}
