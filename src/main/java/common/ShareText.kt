package common

import android.content.Context
import android.content.Intent

/** Opens the system share sheet for [text], titled [title] (the shared item's name). */
fun shareText(context: Context, title: String?, text: String) {
    val shareIntent = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_SUBJECT, title)
        .putExtra(Intent.EXTRA_TEXT, text)
    context.startActivity(Intent.createChooser(shareIntent, title))
}
