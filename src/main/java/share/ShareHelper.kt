package share

import android.content.Context
import android.content.Intent

/** Hands text to the apps that share it (the system share sheet). */
object ShareHelper {

    /** Opens the share sheet titled [title] with [text] as plain text. */
    fun shareText(context: Context, title: String, text: String) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(intent, title))
    }
}
