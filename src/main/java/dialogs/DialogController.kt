package dialogs

import android.app.Dialog

/**
 * Drives a dialog by the page's lifecycle step: step 3 (the page pausing) closes it. Nothing in the app makes
 * one yet, so the video page's field stays null.
 */
class DialogController(private val dialog: Dialog) {
    fun update(step: Int) {
        if (step == 3 && dialog.isShowing) dialog.dismiss()
    }

    /** The dialog, for the buttons that run their action and then close it (DispatchingClickListener's last kind). */
    val alertDialog: Dialog? get() = dialog
}
