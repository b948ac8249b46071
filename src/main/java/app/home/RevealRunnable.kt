package app.home

/**
 * The loading dialog's delayed step: 2 s after the greeting has been revealed, the dialog
 * ([kind] 3) closes, if it is still shown.
 */
class RevealRunnable(private val kind: Int, private val fragment: LoadingFragment) : Runnable {
    override fun run() {
        if (kind == 3 && fragment.isAdded) {
            fragment.dismissAllowingStateLoss()
        }
    }
}
