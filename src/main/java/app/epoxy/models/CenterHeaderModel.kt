/*
 * Describes one Epoxy header row: a title from titleString or, failing that, the titleRes string
 * resource, a first icon wired to the model's click listener, a second icon for an add action that
 * can be hidden, and an optional background color. Chained setters record each change through
 * onMutation and return the model, so the row is built in one expression. Epoxy creates an
 * ItemViewHolder per row, fills its binding in bindView, then calls bind to copy the fields onto
 * the views. equals and hashCode tell Epoxy's diffing when a row must be bound again.
 */
package app.epoxy.models

import android.view.View
import android.view.ViewParent
import app.binding3.IconRowBinding as CenterHeaderBinding
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder

/**
 * Implements both EpoxyModelWithHolder and GeneratedModel; bind may run more than once for one model, so it must give
 * the same result however often it is called.
 */
class CenterHeaderModel : EpoxyModelWithHolder<CenterHeaderModel.ItemViewHolder>(), GeneratedModel<CenterHeaderModel.ItemViewHolder> {
    /**
     * Fallback title, passed to setText as a string resource id whenever titleString is null.
     */
    var titleRes: Int = 2131951739

    var titleString: String? = null

    var bgColor: Int? = null

    /**
     * bind reads this without a check, so onClick must be called before binding or bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onClickListener: WrappedEpoxyModelClickListener<*, *>

    var onAddClickListener: View.OnClickListener? = null

    /**
     * Only false hides the second icon; null and true both leave it VISIBLE.
     */
    var addButtonVisible: Boolean? = false

    // equals, hashCode and toString must not fail while the click listener is still unset.
    private fun hasOnClickListener(): Boolean = ::onClickListener.isInitialized

    /**
     * The title, both listeners and the second icon's visibility are set on every call, so a
     * recycled row keeps none of them from the previous model. Example: titleString "Mix" shows
     * Mix and ignores titleRes.
     */
    override fun bind(holder: ItemViewHolder) {
        val b = holder.binding
        titleString?.let {
            b.label.text = it
        } ?: run {
            b.label.setText(titleRes)
        }
        b.firstIcon.setOnClickListener(onClickListener)
        b.secondIcon.setOnClickListener(onAddClickListener)
        b.secondIcon.visibility = if (addButtonVisible == false) View.GONE else View.VISIBLE

        // bgColor holds a color resource id that ContextCompat resolves, not a color int. When
        // bgColor is null the background is not touched, so a reused view keeps the color from its
        // last bind.
        bgColor?.let {
            val colorRes = it ?: 2131100379
            b.rootLayout.setBackgroundColor(ContextCompat.getColor(b.rootLayout.context, colorRes))
        }
    }

    /**
     * The wrapper passes this model and its holder to the callback on click.
     */
    fun onClick(listener: OnModelClickListener<CenterHeaderModel, ItemViewHolder>): CenterHeaderModel {
        onMutation()
        onClickListener = WrappedEpoxyModelClickListener(listener)
        return this
    }

    override fun handlePostBind(holder: ItemViewHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun createNewHolder(parent: ViewParent): ItemViewHolder {
        return ItemViewHolder()
    }

    /**
     * Fails if the model's state differs from the one recorded when it was added to the
     * controller; handlePostBind repeats the check after bind.
     */
    override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: ItemViewHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * addWithDebugValidation records the state that these pre- and post-bind checks compare
     * against.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    override fun getDefaultLayout(): Int {
        return 2131558449
    }

    /**
     * Overridden only to narrow the return type, so id fits in a setter chain.
     */
    override fun id(id: Long): CenterHeaderModel {
        super.id(id)
        return this
    }

    override fun onVisibilityChanged(
            x: Float,
            y: Float,
            width: Int,
            height: Int,
            holder: ItemViewHolder
    ) {
    }

    override fun onVisibilityStateChanged(visibilityState: Int, holder: ItemViewHolder) {
    }

    override fun unbind(holder: ItemViewHolder) {
    }

    /**
     * Listeners count only by presence, so replacing one non-null listener with another keeps the
     * models equal and does not by itself trigger a rebind.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CenterHeaderModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (titleRes != other.titleRes) {
            return false
        }
        if (titleString != other.titleString) {
            return false
        }
        if (bgColor != other.bgColor) {
            return false
        }
        if (hasOnClickListener() != other.hasOnClickListener()) {
            return false
        }
        if (onAddClickListener == null != (other.onAddClickListener == null)) {
            return false
        }
        return if (addButtonVisible != other.addButtonVisible) {
            false
        } else true
    }

    /**
     * Mixes the same fields as equals, with listeners as 1 or 0, so equal models hash alike; the
     * bind-time checks compare this value.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 28629151 * result + titleRes
        result = 31 * result + (titleString?.hashCode() ?: 0)
        result = 31 * result + (bgColor?.hashCode() ?: 0)
        result = 31 * result + if (hasOnClickListener()) 1 else 0
        result = 31 * result + if (onAddClickListener != null) 1 else 0
        result = 31 * result + (addButtonVisible?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CenterHeaderView_{" +
                "titleRes=" + titleRes +
                ", titleString=" + titleString +
                ", bgColor=" + bgColor +
                ", onClickListener=" + (if (hasOnClickListener()) onClickListener else null) +
                ", onAddClickListener=" + onAddClickListener +
                ", addButtonVisible=" + addButtonVisible +
                "}" +
                super.toString()
    }

    /**
     * Epoxy calls bindView on the inflated row before any bind, so binding is set by the time the
     * model reads it.
     */
    class ItemViewHolder : EpoxyHolder() {
        lateinit var binding: CenterHeaderBinding
        override fun bindView(itemView: View) {
            binding = CenterHeaderBinding.bind(itemView)
        }
    }

    // Setters the section screen calls, as the generated model has them.
    fun titleString(titleString: String?): CenterHeaderModel {
        onMutation()
        this.titleString = titleString
        return this
    }

    override fun id(id: CharSequence?): CenterHeaderModel {
        super.id(id)
        return this
    }

    // Setters the playlist screens call, as the generated model has them.
    fun titleRes(titleRes: Int): CenterHeaderModel {
        onMutation()
        this.titleRes = titleRes
        return this
    }

    fun bgColor(bgColor: Int?): CenterHeaderModel {
        onMutation()
        this.bgColor = bgColor
        return this
    }

    fun addButtonVisible(addButtonVisible: Boolean?): CenterHeaderModel {
        onMutation()
        this.addButtonVisible = addButtonVisible
        return this
    }

    /**
     * Unlike onClick, this fills a nullable field, so the second icon has no listener until this
     * is called.
     */
    fun onAddClickListener(listener: OnModelClickListener<CenterHeaderModel, ItemViewHolder>): CenterHeaderModel {
        onMutation()
        onAddClickListener = WrappedEpoxyModelClickListener(listener)
        return this
    }
}
