/*
 * Epoxy model for the disclaimer row: it carries one Video, renders that video's legal description
 * as HTML into the holder's text view, and compares, hashes and prints itself by the video. The
 * controller sets video and calls addTo, and Epoxy then runs handlePreBind, bind and
 * handlePostBind in that order. The two checks compare the model's current state with its state
 * when it was added, so video must not change after addTo. The visibility callbacks and unbind do
 * nothing.
 */
package app.dravelor

import android.os.Build
import android.text.Html
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.zenvevio.data.Video
import androidx.core.text.HtmlCompat

class DisclaimerModel : EpoxyModelWithHolder<DisclaimerHolder>(), GeneratedModel<DisclaimerHolder> {
    public lateinit var video: Video

    // Reads the attribute without failing when it was never set
    private fun videoOrNull(): Video? =
        if (this::video.isInitialized) video else null

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DisclaimerModel) return false
        if (!super.equals(other)) return false
        // An unset video compares as null, so two models that both lack one pass this step; the
        // base comparison has already run above.
        if (videoOrNull() != other.videoOrNull()) return false
        return true
    }

    public override fun hashCode(): Int {
        // 31^5: the base hash folded with four unset model listeners
        val result = super.hashCode() * 28629151
        // An unset video adds 0, which matches equals treating it as null.
        return result + (videoOrNull()?.hashCode() ?: 0)
    }

    public override fun toString(): String {
        return "DisclaimerView_{video=" + videoOrNull() + "}" + super.toString()
    }

    public override fun handlePostBind(holder: DisclaimerHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    public override fun createNewHolder(parent: ViewParent): DisclaimerHolder {
        return DisclaimerHolder()
    }

    /**
     * Reads video directly, so binding a model whose video was never set throws
     * UninitializedPropertyAccessException, unlike equals, hashCode and toString.
     */
    public override fun bind(holder: DisclaimerHolder) {
        with (holder.binding) {
            // A missing legal description renders as empty text. On API 24 and up,
            // HtmlCompat.fromHtml is called in legacy mode; older releases use the one-argument
            // Html.fromHtml.
            text.setText((video.legalDescription?.text ?: "").let { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) else Html.fromHtml(it) })
        }
    }

    public override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: DisclaimerHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    public override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        // Runs after the base add and registers the model for the pre-bind and post-bind state
        // checks.
        addWithDebugValidation(controller)
    }

    public override fun getDefaultLayout(): Int { return 2131558676 }

    /**
     * Overridden only to narrow the return type, so id calls chain on DisclaimerModel.
     */
    public override fun id(id: Long): DisclaimerModel {
        super.id(id)
        return this
    }

    public override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, view: DisclaimerHolder) {
    }

    public override fun onVisibilityStateChanged(visibilityState: Int, view: DisclaimerHolder) {
    }

    public override fun unbind(holder: DisclaimerHolder) {
    }

    // ---- Setters of the generated model that the video page's controller chains.

    public override fun id(id: CharSequence?): DisclaimerModel {
        super.id(id)
        return this
    }
}
