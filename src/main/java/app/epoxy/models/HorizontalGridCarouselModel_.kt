/*
 * Epoxy model for the aliased carousel view, which it builds in code rather than from a layout.
 * Each setter stores a value and marks a bit in modelFlags, and bind reads these bits to pick one
 * of the exclusive options: padding, paddingRes or paddingDp, and numViewsToShowOnScreen or
 * initialPrefetchItemCount. addTo requires models to have been set, and the pre- and post-bind
 * hooks reject changes made after the model was added. The two-argument bind compares against the
 * previous model and pushes only changed values, while equals and hashCode cover every field so
 * the controller can tell when the model changed.
 */
package app.epoxy.models

import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import app.epoxy.models.VideoCarousel as HorizontalGridCarousel

class HorizontalGridCarouselModel_: EpoxyModel<HorizontalGridCarousel>(),
        com.airbnb.epoxy.GeneratedModel<HorizontalGridCarousel> {
    /**
     * Bit 0 models, 1 padding, 3 numViewsToShowOnScreen, 4 initialPrefetchItemCount, 5 paddingRes,
     * 6 paddingDp; no code here touches bit 2, and hasFixedSize has no bit.
     */
    protected val modelFlags: java.util.BitSet = java.util.BitSet(7)
    protected var models: kotlin.collections.List<com.airbnb.epoxy.EpoxyModel<*>>? = null
    protected var padding: Carousel.Padding? = null
    protected var hasFixedSize: kotlin.Boolean = false
    protected var numViewsToShowOnScreen: kotlin.Float = 0.toFloat()
    protected var initialPrefetchItemCount: kotlin.Int = 0
    private var paddingRes_Int: kotlin.Int = 0
    /**
     * -1 is the unset value; when no padding setter was called, bind still passes it to
     * setPaddingDp.
     */
    private var paddingDp_Int: kotlin.Int = -1
    fun models(models: kotlin.collections.List<com.airbnb.epoxy.EpoxyModel<*>>):
            HorizontalGridCarouselModel_ {
        // Bit 0 is what addTo checks, so this setter must be called before the model is added.
        modelFlags.set(0)
        // onMutation runs before the field changes, so Epoxy can reject a change to a model that
        // is already in a controller.
        onMutation()
        this.models = models
        return this
    }

    fun padding(padding: Carousel.Padding?): HorizontalGridCarouselModel_ {
        modelFlags.set(1)
        // Choosing padding clears the paddingRes and paddingDp bits and resets their fields to 0
        // and -1, so only one padding form is active and equals and hashCode see no stale values.
        modelFlags.clear(5)
        paddingRes_Int = 0
        modelFlags.clear(6)
        paddingDp_Int = -1
        onMutation()
        this.padding = padding
        return this
    }

    fun paddingRes(paddingRes: kotlin.Int): HorizontalGridCarouselModel_ {
        // Same rule as padding: this form wins, and the padding object and paddingDp go back to
        // their defaults.
        modelFlags.set(5)
        modelFlags.clear(1)
        this.padding = null
        modelFlags.clear(6)
        paddingDp_Int = -1
        onMutation()
        paddingRes_Int = paddingRes
        return this
    }

    fun paddingDp(paddingDp: kotlin.Int): HorizontalGridCarouselModel_ {
        // The last padding setter called wins; for example, paddingRes then paddingDp leaves only
        // bit 6 set and paddingRes_Int at 0.
        modelFlags.set(6)
        modelFlags.clear(1)
        this.padding = null
        modelFlags.clear(5)
        paddingRes_Int = 0
        onMutation()
        paddingDp_Int = paddingDp
        return this
    }

    /**
     * No flag is set, because both bind methods apply hasFixedSize in every case.
     */
    fun hasFixedSize(hasFixedSize: kotlin.Boolean): HorizontalGridCarouselModel_ {
        onMutation()
        this.hasFixedSize = hasFixedSize
        return this
    }

    fun numViewsToShowOnScreen(numViewsToShowOnScreen: kotlin.Float):
            HorizontalGridCarouselModel_ {
        // numViewsToShowOnScreen and initialPrefetchItemCount are exclusive, and setting one
        // zeroes the other.
        modelFlags.set(3)
        modelFlags.clear(4)
        initialPrefetchItemCount = 0
        onMutation()
        this.numViewsToShowOnScreen = numViewsToShowOnScreen
        return this
    }

    fun initialPrefetchItemCount(initialPrefetchItemCount: kotlin.Int):
            HorizontalGridCarouselModel_ {
        modelFlags.set(4)
        modelFlags.clear(3)
        numViewsToShowOnScreen = 0f
        onMutation()
        this.initialPrefetchItemCount = initialPrefetchItemCount
        return this
    }

    override fun addTo(controller: com.airbnb.epoxy.EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // The check runs after the model is added, so a model without models fails here and does
        // not reach models!! in bind.
        if (!modelFlags.get(0)) {
            throw IllegalStateException("A value is required for setModels")
        }
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: HorizontalGridCarousel, position: kotlin.Int) {
        // Compares the model's current state with the state recorded when it was added, and throws
        // with this message if they differ.
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(view: HorizontalGridCarousel, position: kotlin.Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun bind(holder: HorizontalGridCarousel) {
        super.bind(holder)
        // Padding precedence is the padding object, then paddingRes, then paddingDp; when none was
        // set, the final branch still calls setPaddingDp with -1.
        if (modelFlags.get(1)) {
            holder.setPadding(padding)
        } else if (modelFlags.get(5)) {
            holder.setPaddingRes(paddingRes_Int)
        } else if (modelFlags.get(6)) {
            holder.setPaddingDp(paddingDp_Int)
        } else {
            holder.setPaddingDp(paddingDp_Int)
        }
        holder.setHasFixedSize(hasFixedSize)
        // When neither count was set, numViewsToShowOnScreen is applied with its default of 0f.
        if (modelFlags.get(3)) {
            holder.setNumViewsToShowOnScreen(numViewsToShowOnScreen)
        } else if (modelFlags.get(4)) {
            holder.setInitialPrefetchItemCount(initialPrefetchItemCount)
        } else {
            holder.setNumViewsToShowOnScreen(numViewsToShowOnScreen)
        }
        // addTo has required bit 0, and only the models setter sets it, with a non-null list.
        holder.setModels(models!!)
    }

    override fun bind(holder: HorizontalGridCarousel, previousModel: com.airbnb.epoxy.EpoxyModel<*>):
            Unit {
        // A previous model of another type gives no values to diff against, so every property is
        // applied.
        if (previousModel !is HorizontalGridCarouselModel_) {
            bind(holder)
            return
        }
        val that: HorizontalGridCarouselModel_ = previousModel
        super.bind(holder)
        if (modelFlags.get(1)) {
            if (that.modelFlags.get(1)) {
                // Null-aware comparison: two null paddings skip the call, and null versus non-null
                // applies the new value.
                if (if (padding != null) padding != that.padding else that.padding != null) {
                    holder.setPadding(padding)
                }
            } else {
                holder.setPadding(padding)
            }
        } else if (modelFlags.get(5)) {
            if (paddingRes_Int != that.paddingRes_Int) {
                holder.setPaddingRes(paddingRes_Int)
            }
        } else if (modelFlags.get(6)) {
            if (paddingDp_Int != that.paddingDp_Int) {
                holder.setPaddingDp(paddingDp_Int)
            }
        } else if (that.modelFlags.get(1) || that.modelFlags.get(5) || that.modelFlags.get(6)) {
            holder.setPaddingDp(paddingDp_Int)
        }
        if (hasFixedSize != that.hasFixedSize) {
            holder.setHasFixedSize(hasFixedSize)
        }
        if (modelFlags.get(3)) {
            // Float compareTo treats NaN as equal to NaN and -0f as different from 0f, unlike the
            // != operator.
            if (that.numViewsToShowOnScreen.compareTo(numViewsToShowOnScreen) != 0) {
                holder.setNumViewsToShowOnScreen(numViewsToShowOnScreen)
            }
        } else if (modelFlags.get(4)) {
            if (initialPrefetchItemCount != that.initialPrefetchItemCount) {
                holder.setInitialPrefetchItemCount(initialPrefetchItemCount)
            }
        } else if (that.modelFlags.get(3) || that.modelFlags.get(4)) {
            holder.setNumViewsToShowOnScreen(numViewsToShowOnScreen)
        }
        // List equality depends on each child model's equals, so an equal child list skips
        // setModels.
        if (if (models != null) models != that.models else that.models != null) {
            holder.setModels(models!!)
        }
    }

    override fun unbind(holder: HorizontalGridCarousel) {
        super.unbind(holder)
        // Calls clear on the view after the base unbind.
        holder.clear()
    }

    override fun buildView(parent: android.view.ViewGroup): android.view.View {
        // The view is created directly with full width and content height, which is why
        // getDefaultLayout has no layout to return.
        val view: HorizontalGridCarousel =
                HorizontalGridCarousel(parent.context)
        view.layoutParams = android.view.ViewGroup.MarginLayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return view
    }

    override fun id(id: kotlin.Long): HorizontalGridCarouselModel_ {
        super.id(id)
        return this
    }

    override fun getDefaultLayout(): Int {
        // Views for this model come only from buildView, so any request for a layout resource
        // fails.
        throw java.lang.UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.")
    }

    override fun getSpanSize(totalSpanCount: kotlin.Int, position: kotlin.Int, itemCount: kotlin.Int):
            kotlin.Int {
        // Takes the full span count, so the carousel fills a whole row in a grid.
        return totalSpanCount
    }

    override fun getViewType(): kotlin.Int {
        return 0
    }

    override fun onVisibilityStateChanged(
            visibilityState: kotlin.Int,
            view: HorizontalGridCarousel
    ) {
        super.onVisibilityStateChanged(visibilityState, view)
    }

    override fun onVisibilityChanged(
            percentVisibleHeight: kotlin.Float,
            percentVisibleWidth: kotlin.Float,
            visibleHeight: kotlin.Int,
            visibleWidth: kotlin.Int,
            view: HorizontalGridCarousel
    ) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth,
                view)
    }

    /**
     * Every field is compared, including the unused padding slots, and floats are compared with
     * Float.compare, so 0f and -0f are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is HorizontalGridCarouselModel_) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        val that: HorizontalGridCarouselModel_ = other
        if (if (models != null) models != that.models else that.models != null) {
            return false
        }
        if (if (padding != null) padding != that.padding else that.padding != null) {
            return false
        }
        if (hasFixedSize != that.hasFixedSize) {
            return false
        }
        if (java.lang.Float.compare(that.numViewsToShowOnScreen, numViewsToShowOnScreen) != 0) {
            return false
        }
        if (initialPrefetchItemCount != that.initialPrefetchItemCount) {
            return false
        }
        if (paddingRes_Int != that.paddingRes_Int) {
            return false
        }
        return paddingDp_Int == that.paddingDp_Int
    }

    override fun hashCode(): Int {
        // 31^5: four unset listener slots, then the models slot
        var result = super.hashCode() * 28629151 + (models?.hashCode() ?: 0)
        result = 31 * result + (padding?.hashCode() ?: 0)
        result = 31 * result + (if (hasFixedSize) 1 else 0)
        // -0f compares equal to 0f under != and also adds 0, so objects that equals keeps apart
        // can share a hash.
        result = 31 * result + (if (numViewsToShowOnScreen != 0f)
            java.lang.Float.floatToIntBits(numViewsToShowOnScreen) else 0)
        result = 31 * result + initialPrefetchItemCount
        result = 31 * result + paddingRes_Int
        // Each later field is folded in with the usual factor of 31, in the same order that equals
        // checks them.
        result = 31 * result + paddingDp_Int
        return result
    }

    override fun toString(): String {
        // Lists every field, including the padding and count alternatives that are not active,
        // then adds the base model's string.
        return "HorizontalGridCarouselModel_{models_List=" + models + ", padding_Padding=" + padding +
                ", hasFixedSize_Boolean=" + hasFixedSize +
                ", numViewsToShowOnScreen_Float=" + numViewsToShowOnScreen +
                ", initialPrefetchItemCount_Int=" + initialPrefetchItemCount +
                ", paddingRes_Int=" + paddingRes_Int + ", paddingDp_Int=" + paddingDp_Int + "}" +
                super.toString()
    }

    // The id setter the Home screen calls with a name, as the generated model has it.
    override fun id(id: CharSequence?): HorizontalGridCarouselModel_ {
        super.id(id)
        return this
    }
}
