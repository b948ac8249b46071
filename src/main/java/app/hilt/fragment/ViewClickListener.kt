/*
 * Routes a click to one of many handlers, chosen by the integer type given at construction, and
 * casts target to the class that handler expects. The handlers retry category loads in a view
 * model's scope, navigate up, dismiss dialogs, call callbacks held by models and adapters, open a
 * redirection URL, and change media3 track selection parameters. Several handlers reach into
 * PlayerControlView and its inner adapters through the two reflective helpers at the end. Those
 * helpers search the runtime class and then its superclasses for a member by name. A type paired
 * with the wrong target fails with ClassCastException at the cast in onClick.
 */
package app.hilt.fragment

import form.FormAdapter
import app.player.TrackSelectionSheet
import androidx.media3.ui.PlayerControlView
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.recyclerview.widget.RecyclerView
import android.widget.PopupWindow
import androidx.navigation.fragment.NavHostFragment.Companion
import app.util2.MiscUtils
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.viewModelScope
import com.zenvevio.KillSwitchForceUpdateActivity
import com.zenvevio.auth.subscription.view.SubscriptionSuccessFragment
import com.zenvevio.filter.VideoFilterController
import com.zenvevio.lifestyle.LifeStyleFragment
import com.zenvevio.lifestyle.detail.LifeStyleDetailController
import com.zenvevio.nutrition.NutritionFragment
import com.zenvevio.nutrition.NutritionSearchFragment
import com.zenvevio.options.OptionsFragment
import com.zenvevio.programs.ProgramsFragment
import com.zenvevio.search.view.SearchFragment
import com.zenvevio.splash.DevSettingsFragment
import com.zenvevio.webview.WebViewFragment
import download.DownloadToGoDialog as ClientConfig
import app.ui.epoxy.HomeLiveVideoItemModel
import kotlinx.coroutines.launch
import subtitle.SubTitleResponse as ClickListener
import app.epoxy.models.MembershipOptionModel

/**
 * type picks the branch in onClick, and target must be an instance of the class cast in that
 * branch. Neither is checked until a click arrives.
 */
class ViewClickListener(val type: Int, val target: Any) :
    View.OnClickListener {
    override fun onClick(clickedView: View) {
        // Types 0 to 21 each map to one handler. Every other value, negatives included, goes to
        // the WebView back handler.
        when (type) {
            0 -> retryLifeStyle(target as LifeStyleFragment)
            1 -> notifyFocusCallback(target as FormAdapter)
            2 -> onDetailViewClick(target as LifeStyleDetailController, clickedView)
            3 -> applyTrackSelection(target as TrackSelectionSheet)
            4 -> onControlViewClick(target as PlayerControlView)
            5 -> applyTypeOneParameters(target as RecyclerView.Adapter<*>)
            6 -> onSettingsItemClick(target as RecyclerView.ViewHolder)
            7 -> applyTypeThreeParameters(target as RecyclerView.Adapter<*>)
            // Type 8 passes target uncast, because callPrivate only needs its runtime class.
            8 -> onControlItemClick(target, clickedView)
            9 -> openRedirectionUrl(target as KillSwitchForceUpdateActivity)
            10 -> retryNutrition(target as NutritionFragment)
            11 -> popNutritionSearch(target as NutritionSearchFragment)
            12 -> popOptions(target as OptionsFragment)
            13 -> finishSubscription(target as SubscriptionSuccessFragment)
            14 -> popPrograms(target as ProgramsFragment)
            15 -> popSearch(target as SearchFragment)
            16 -> popDevSettings(target as DevSettingsFragment)
            17 -> notifyClickListener(target as ClickListener)
            18 -> onFilterViewClick(target as VideoFilterController, clickedView)
            19 -> dismissDialog(target as ClientConfig)
            20 -> selectMembershipOption(target as MembershipOptionModel)
            21 -> openLiveVideo(target as HomeLiveVideoItemModel)
            else -> goBackInWebView(target as WebViewFragment)
        }
    }

    private fun retryLifeStyle(fragment: LifeStyleFragment) {
        val viewModel = fragment.viewModel
        // loadCategories runs in the view model's scope, so the retry is tied to the view model's
        // lifetime rather than to this listener and is cancelled when the view model is cleared.
        viewModel.viewModelScope.launch {
            viewModel.loadCategories()
        }
    }

    /**
     * The listener is cast to a nullable FocusCallback. A null listener makes the click a no-op,
     * while a listener of any other type throws ClassCastException.
     */
    private fun notifyFocusCallback(target: FormAdapter) {
        (target.listener as form.FocusCallback?)?.onSelected()
    }

    private fun onDetailViewClick(target: LifeStyleDetailController, targetView: View) {
        LifeStyleDetailController.onDetailViewClick(target, targetView)
    }

    private fun applyTrackSelection(target: TrackSelectionSheet) {
        val controller = target.trackSelector
        // With no track selector the click does nothing, and the dialog stays open.
        controller?.let { nonNullController ->
            val prefs = nonNullController.parameters
            val newPrefs = prefs.buildUpon()
            var idx = 0
            // Each index listed in rendererIndices first loses its selection overrides, then its
            // renderer is disabled, so both steps run once per listed index.
            while (idx < target.rendererIndices.size) {
                val sectionIdx = target.rendererIndices[idx] as Int
                newPrefs.clearSelectionOverrides(sectionIdx)
                newPrefs.setRendererDisabled(sectionIdx, true)
                idx++
            }
            // The rebuilt preferences are pushed once, after the loop, and only then is the
            // selection label cleared and the dialog dismissed.
            target.trackSelector!!.setParameters(newPrefs.build())
            target.updateSelection(null)
            target.dialog.dismiss()
        }
    }

    private fun onControlViewClick(target: PlayerControlView) {
        // target is passed as the only argument, so callPrivate looks for an
        // onFullscreenButtonClicked that takes exactly one parameter.
        target.callPrivate("onFullscreenButtonClicked", target)
    }

    private fun applyTypeOneParameters(player: RecyclerView.Adapter<*>) {
        // this$0 holds the inner adapter's enclosing PlayerControlView. privateField throws
        // NoSuchFieldException if the adapter's class chain declares no such field.
        val activePlayer = player.privateField("this\$0") as PlayerControlView
        val currentPlayer = activePlayer.player
        // The click only acts when a player is set and may take track selection parameters.
        // Otherwise nothing changes and the dialog stays open.
        if (currentPlayer != null && currentPlayer.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
            val prefs = (activePlayer.player as Player).trackSelectionParameters
            val controllerPlayer = activePlayer.player
            val newPrefs = prefs.buildUpon()
            // Compared with type 7, this path clears the audio overrides, enables audio and also
            // rewrites the audio label of the settings list.
            newPrefs.clearOverridesOfType(C.TRACK_TYPE_AUDIO)
            newPrefs.setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, false)
            // The built parameters are set on the player. Then slot 1 of the settings adapter's
            // subTexts array, which backs the second settings row, is overwritten with a string
            // resource before the settings popup is dismissed.
            val trackParams = newPrefs.build()
            (controllerPlayer as Player).trackSelectionParameters = trackParams
            (activePlayer.privateField("settingsAdapter")!!.privateField("subTexts") as Array<String?>)[1] = activePlayer.resources.getString(2131951915)
            (activePlayer.privateField("settingsWindow") as PopupWindow).dismiss()
        }
    }

    private fun onSettingsItemClick(target: RecyclerView.ViewHolder) {
        val controlView = target.privateField("this\$0") as PlayerControlView
        // bindingAdapterPosition is NO_POSITION (-1) for an unbound holder. That value falls to
        // the else branch and simply closes the window.
        val selectedIndex = target.bindingAdapterPosition
        val selectedView = controlView.privateField("settingsButton")
        // Index 0 and index 1 open their sub-lists (playback speed, audio tracks), using the
        // settings button as the anchor. Any other index closes the dialog.
        when (selectedIndex) {
            // callPrivate matches only by name and argument count, so this resolves to a
            // two-parameter method named displaySettingsWindow.
            0 -> controlView.callPrivate("displaySettingsWindow", controlView.privateField("playbackSpeedAdapter"), selectedView)
            1 -> controlView.callPrivate("displaySettingsWindow", controlView.privateField("audioTrackSelectionAdapter"), selectedView)
            else -> (controlView.privateField("settingsWindow") as PopupWindow).dismiss()
        }
    }

    private fun applyTypeThreeParameters(player: RecyclerView.Adapter<*>) {
        val activePlayer = player.privateField("this\$0") as PlayerControlView
        val currentPlayer = activePlayer.player
        // This is the same guard as type 5: without a player, or without the command to set track
        // selection parameters, nothing happens.
        if (currentPlayer != null && currentPlayer.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
            val prefs = (activePlayer.player as Player).trackSelectionParameters
            val controllerPlayer = activePlayer.player
            val newPrefs = prefs.buildUpon()
            // Unlike type 5, this path clears the text overrides, ignores all but forced
            // subtitles (-3 = ~SELECTION_FLAG_FORCED) and leaves the settings labels untouched.
            newPrefs.clearOverridesOfType(C.TRACK_TYPE_TEXT)
            newPrefs.setIgnoredTextSelectionFlags(-3)
            val trackParams = newPrefs.build()
            (controllerPlayer as Player).trackSelectionParameters = trackParams
            (activePlayer.privateField("settingsWindow") as PopupWindow).dismiss()
        }
    }

    private fun onControlItemClick(target: Any, view: View) {
        // Because target is not cast, any object whose class or superclass declares a one-argument
        // onOverflowButtonClick is accepted.
        target.callPrivate("onOverflowButtonClick", view)
    }

    private fun openRedirectionUrl(target: KillSwitchForceUpdateActivity) {
        // A missing extras bundle or a missing redirectionUrl key becomes an empty string through
        // orEmpty, and that string is still parsed into the VIEW intent.
        val redirectionLink = target.intent.extras?.getString("redirectionUrl").orEmpty()
        val appLaunchIntent = Intent(Intent.ACTION_VIEW, Uri.parse(redirectionLink))
        // Because of finally, the activity finishes whether the launch succeeded or no app was
        // found. Any other exception still propagates, after finish has run.
        try {
            target.startActivity(appLaunchIntent)
        } catch (anfe: ActivityNotFoundException) {
            MiscUtils.makeSnackbar(target.binding.root, "Relevant App not found")
        } finally {
            target.finish()
        }
    }

    private fun retryNutrition(fragment: NutritionFragment) {
        val viewModel = fragment.categoryViewModel
        viewModel.viewModelScope.launch {
            viewModel.loadCategories()
        }
    }

    private fun popNutritionSearch(fragment: NutritionSearchFragment) {
        // NavHostFragment.findNavController searches up from the fragment for its NavController
        // and throws IllegalStateException if none is found. navigateUp then leaves the current
        // destination.
        Companion.findNavController(fragment).navigateUp()
    }

    private fun popOptions(fragment: OptionsFragment) {
        Companion.findNavController(fragment).navigateUp()
    }

    private fun finishSubscription(fragment: SubscriptionSuccessFragment) {
        fragment.openMainAndFinish()
    }

    private fun popPrograms(fragment: ProgramsFragment) {
        Companion.findNavController(fragment).navigateUp()
    }

    private fun popSearch(fragment: SearchFragment) {
        Companion.findNavController(fragment).navigateUp()
    }

    private fun popDevSettings(fragment: DevSettingsFragment) {
        Companion.findNavController(fragment).navigateUp()
    }

    private fun notifyClickListener(target: ClickListener) {
        // onSubtitleSelected receives the same fixed argument on every click, whatever view was
        // clicked.
        target.onSubtitleSelected("")
    }

    private fun onFilterViewClick(target: VideoFilterController, view: View) {
        VideoFilterController.handlePageTitleClick(target, view)
    }

    private fun dismissDialog(target: ClientConfig) {
        // If no dialog is set, the click is a no-op.
        target.dialog?.dismiss()
    }

    private fun selectMembershipOption(target: MembershipOptionModel) {
        // The model's option is reported with true as the second argument on every click.
        target.clickListener.invoke(target.option, true)
    }

    private fun openLiveVideo(target: HomeLiveVideoItemModel) {
        // The safe call skips evaluating its argument when onVideoClick is null. In that case the
        // !! on videoItem never runs and the click does nothing.
        target.onVideoClick?.invoke(target.videoItem!!)
    }

    private fun goBackInWebView(fragment: WebViewFragment) {
        fragment.goBack()
    }

    // Kinds 4 to 8 are media3-ui's own handlers of its control view (fullscreen button, settings
    // rows, the audio "Auto" and subtitle "None" rows, the overflow buttons). media3 keeps the
    // classes and members they use private, so they are reached by media3's own member names.
    private fun Any.privateField(name: String): Any? {
        // The search starts at the runtime class and climbs through superclasses, so fields
        // declared by a parent are found too. The match nearest the runtime class wins.
        var type: Class<*>? = javaClass
        while (type != null) {
            val field = type.declaredFields.firstOrNull { it.name == name }
            if (field != null) {
                // isAccessible lifts the Java access check, so get can read a private field.
                field.isAccessible = true
                return field.get(this)
            }
            type = type.superclass
        }
        // No class in the whole chain declares a field with this name.
        throw NoSuchFieldException(name)
    }

    private fun Any.callPrivate(name: String, vararg args: Any?): Any? {
        var type: Class<*>? = javaClass
        while (type != null) {
            // Methods match on name and parameter count only, not parameter types. If a class has
            // overloads with the same count, whichever comes first in declaredMethods is used, and
            // that order is not specified.
            val method = type.declaredMethods.firstOrNull { it.name == name && it.parameterCount == args.size }
            if (method != null) {
                method.isAccessible = true
                // Exceptions thrown by the called method reach the caller wrapped in
                // InvocationTargetException.
                return method.invoke(this, *args)
            }
            type = type.superclass
        }
        throw NoSuchMethodException(name)
    }
}
