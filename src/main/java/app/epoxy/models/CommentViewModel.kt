/*
 * Describes a comment row whose root view carries one click listener and whose views are enabled
 * or disabled by network connectivity. Epoxy creates a CommentViewHolder for the row and fills its
 * binding, then calls one of the bind overloads; all of them run the same full bind. The setters
 * record changes through onMutation and return the model for chaining.
 */
package app.epoxy.models

import android.view.View
import android.view.ViewParent
import network.NetworkUtils
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

class CommentViewModel : EpoxyModelWithHolder<CommentViewHolder>(), GeneratedModel<CommentViewHolder> {
    var clickListener: View.OnClickListener? = null

    /**
     * Connectivity is read here, at bind time, and is not part of equals or hashCode, so the
     * enabled state changes only when the row is bound again.
     */
    override fun bind(holder: CommentViewHolder) {
        val binding = holder.binding
        binding.root.apply {
            val connected = NetworkUtils.isConnected(context)
            isEnabled = connected
            binding.textView.isEnabled = connected
            binding.firstImageView.isEnabled = connected
            binding.secondImageView.isEnabled = connected
            setOnClickListener(clickListener)
        }
    }

    override fun handlePostBind(holder: CommentViewHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    /**
     * Payloads and the previously bound model are ignored; both overloads redo the full bind,
     * which sets only five properties.
     */
    override fun bind(holder: CommentViewHolder, payloads: MutableList<Any>) {
        bind(holder)
    }

    override fun createNewHolder(parent: ViewParent): CommentViewHolder {
        return CommentViewHolder()
    }

    override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: CommentViewHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    override fun bind(holder: CommentViewHolder, previouslyBoundModel: EpoxyModel<*>) {
        bind(holder)
    }

    override fun getDefaultLayout(): Int {
        return 2131558668
    }

    override fun id(id: Long): CommentViewModel {
        super.id(id)
        return this
    }

    override fun onVisibilityChanged(
            x: Float,
            y: Float,
            width: Int,
            height: Int,
            holder: CommentViewHolder
    ) {
    }

    override fun onVisibilityStateChanged(visibilityState: Int, holder: CommentViewHolder) {
    }

    override fun unbind(holder: CommentViewHolder) {
    }

    /**
     * Only the presence of a listener counts, so swapping one non-null listener for another keeps
     * the models equal, and Epoxy will not rebind for that change alone.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CommentViewModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        return if (clickListener == null != (other.clickListener == null)) {
            false
        } else true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 28629151 * result + if (clickListener != null) 1 else 0
        return result
    }

    override fun toString(): String {
        return "CommentView_{" +
                "clickListener=" + clickListener +
                "}" +
                super.toString()
    }

    // ---- Setters of the generated model that the video page's controller chains.

    override fun id(id: CharSequence?): CommentViewModel {
        super.id(id)
        return this
    }

    /**
     * Null clears the listener on the next bind, since bind always calls setOnClickListener.
     */
    fun clickListener(clickListener: View.OnClickListener?): CommentViewModel {
        onMutation()
        this.clickListener = clickListener
        return this
    }
}
