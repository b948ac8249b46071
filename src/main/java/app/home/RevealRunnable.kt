package app.home

/**
 * Runs a step of the loading dialog's reveal: kind 3 ends it (the greeting has been shown long enough) by
 * closing the dialog, when it is still shown.
 */
internal class RevealRunnable(private val kind: Int, private val fragment: LoadingFragment) : Runnable {
    override fun run() {
        when (kind) {
            3 -> if (fragment.isAdded && !fragment.isStateSaved) fragment.dismissAllowingStateLoss()
        }
    }
}
