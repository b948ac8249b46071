package alert

import android.app.AlertDialog

/** Holds an alert dialog the video page may show; nothing in the app makes one yet. */
class AlertDialogHandler(val dialog: AlertDialog)
