package app.epoxy.models

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.progressindicator.LinearProgressIndicator

/**
 * View binding of the program progress card (epoxy_program_progress, looked up by [ProgramProgressHolder]): the
 * badge icon, the completed text, the progress bar, its label, the watched count and the stats link.
 */
class ProgramProgressBinding(
    val rootLayout: ConstraintLayout,
    val icon: ImageView,
    val programCompleted: TextView,
    val progressIndicator: LinearProgressIndicator,
    val progressLabel: TextView,
    val videosWatched: TextView,
    val viewStats: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootLayout
}
