/*
 * Describes one title row for Epoxy: fields hold the settings, chainable setters change them, and
 * bind applies them to the views of an ImageTextHolder from createNewHolder. bind sets the title
 * text, its appearance, color, alignment and caps, the inputField layout's margins, an optional
 * tinted icon and the row background. equals and hashCode cover the same fields, so Epoxy's
 * diffing can tell when a row must be bound again. Setters must run before addTo, since
 * handlePreBind and handlePostBind fail if the state changed after the model was added.
 */
package app.epoxy.models

import android.os.Build
import android.text.Html
import android.view.View
import android.view.ViewParent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.util.setMargins
import app.util2.getColorFromAttr
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel

class TitleViewModel : EpoxyModelWithHolder<ImageTextHolder>(), GeneratedModel<ImageTextHolder> {

    /**
     * Fixed fallback string resource: a val with no setter, shown only when titleText is null.
     */
    val titleRes: Int = 2131952186
    /**
     * Null means titleRes is shown; a non-null value is parsed as HTML in bind.
     */
    var titleText : String? = null
    var titleIsAllCaps : Boolean = false
    var titleAlignment : Int = View.TEXT_ALIGNMENT_VIEW_START
    /**
     * Passed to setTextAppearance in bind before any titleColor is applied, so an explicit color
     * wins over the appearance's own.
     */
    var titleStyle : Int = 2132017756
    /**
     * Each margin field holds a resource id that bind turns into pixels with
     * getDimensionPixelSize; all four start from the same id, so the layout gets equal margins
     * until a setter changes one.
     */
    var titleStartMargin : Int = 2131165448
    var titleTopMargin : Int = 2131165448
    var titleEndMargin : Int = 2131165448
    var titleBottomMargin : Int = 2131165448
    /**
     * A theme attribute, not a color: bind resolves it through getColorFromAttr against the row's
     * context.
     */
    var titleBackgroundColor : Int = android.R.attr.colorBackground
    /**
     * When null, bind does not call setTextColor at all.
     */
    var titleColor : Int? = null
    /**
     * Drawable resource id; null hides the icon and sets the title's own margins to zero in bind.
     */
    var titleIcon : Int? = null
    /**
     * Attribute id resolved like titleBackgroundColor and applied as the icon's color filter.
     */
    var titleIconColor : Int = android.R.attr.colorBackground
    val titleIconDirection : Int = 1
    /**
     * Dimension resource used as the title's start margin when an icon is shown.
     */
    val titleIconPadding : Int = 2131165448

    /**
     * Layout Epoxy inflates for this model when no other layout is set.
     */
    override fun getDefaultLayout(): Int = 2131558713

    /**
     * Sets each view it touches from the fields on every bind, so a recycled row takes this
     * model's look; the casts throw ClassCastException if the layout's views have other types.
     */
    override fun bind(holder: ImageTextHolder) {
        val binding = holder.binding
        val text = titleText
        val titleView = binding.titleText as TextView
        if (text != null) {
            // The title text may contain HTML markup
            val html = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // On API 24 and up the flags overload is used; older releases only have the
                // one-argument form.
                Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(text)
            }
            // Falls back to empty text if fromHtml hands back null.
            titleView.text = html ?: ""
        } else {
            // titleRes is an Int, so this is the resource overload of setText, not a number
            // printed as text.
            titleView.setText(titleRes)
        }

        // These margins go on the inputField layout around the text; the TextView's own margins
        // are set in the icon branch below.
        val textLayout = binding.inputField as ConstraintLayout
        val root = binding.root as LinearLayout

        val startMargin = root.context.resources.getDimensionPixelSize(titleStartMargin)
        val topMargin = root.context.resources.getDimensionPixelSize(titleTopMargin)
        val endMargin = root.context.resources.getDimensionPixelSize(titleEndMargin)
        textLayout.setMargins(
            start = startMargin,
            top = topMargin,
            end = endMargin,
            bottom = root.context.resources.getDimensionPixelSize(titleBottomMargin)
        )
        val tv = titleView
        // The single-argument setTextAppearance needs API 23; it runs before setTextColor, or the
        // appearance would replace the explicit color.
        tv.setTextAppearance(titleStyle)
        if (titleColor != null) {
            // The !! is needed because titleColor is a mutable property and cannot be smart-cast
            // after the null check.
            tv.setTextColor(root.context.getColorFromAttr(titleColor!!))
        }
        tv.textAlignment = titleAlignment
        tv.isAllCaps = titleIsAllCaps

        // With an icon, the view is shown, loaded from titleIcon and tinted, and the title is
        // spaced from it by titleIconPadding at the start and a fixed dimension on the other three
        // sides.
        if (titleIcon != null) {
            val iconView = binding.imageView as ImageView
            iconView.visibility = View.VISIBLE
            iconView.setImageDrawable(ContextCompat.getDrawable(root.context, titleIcon!!))
            iconView.setColorFilter(root.context.getColorFromAttr(titleIconColor))

            val leftMargin = root.context.resources.getDimensionPixelSize(titleIconPadding)
            val topMargin = root.context.resources.getDimensionPixelSize(2131165409)
            val rightMargin = root.context.resources.getDimensionPixelSize(2131165409)
            val bottomMargin = root.context.resources.getDimensionPixelSize(2131165409)

            tv.setMargins(start = leftMargin, top = topMargin, end = rightMargin, bottom = bottomMargin)
        } else {
            val iconView = binding.imageView as ImageView
            iconView.visibility = View.GONE
            // Both branches set visibility and margins, so a recycled view that showed an icon
            // loses its image and gap when this model has none.
            tv.setMargins(start = 0, top = 0, end = 0, bottom = 0)
        }

        // Set on every bind, so a recycled row does not keep the previous model's background.
        root.setBackgroundColor(root.context.getColorFromAttr(titleBackgroundColor))
    }

    /**
     * Compares every field after super.equals, in the order hashCode folds them, including the val
     * fields no setter can change.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is TitleViewModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (titleRes != other.titleRes) {
            return false
        }
        if (titleText != other.titleText) {
            return false
        }
        if (titleIsAllCaps != other.titleIsAllCaps) {
            return false
        }
        if (titleAlignment != other.titleAlignment) {
            return false
        }
        if (titleStyle != other.titleStyle) {
            return false
        }
        if (titleStartMargin != other.titleStartMargin) {
            return false
        }
        if (titleTopMargin != other.titleTopMargin) {
            return false
        }
        if (titleEndMargin != other.titleEndMargin) {
            return false
        }
        if (titleBottomMargin != other.titleBottomMargin) {
            return false
        }
        if (titleBackgroundColor != other.titleBackgroundColor) {
            return false
        }
        if (titleColor != other.titleColor) {
            return false
        }
        if (titleIcon != other.titleIcon) {
            return false
        }
        if (titleIconColor != other.titleIconColor) {
            return false
        }
        if (titleIconDirection != other.titleIconDirection) {
            return false
        }
        return titleIconPadding == other.titleIconPadding
    }

    override fun hashCode(): Int {
        // Folds each field with the multiplier 31 in equals' order, so equal models always hash
        // alike; null text, color or icon count as 0 and the caps flag as 1 or 0.
        val base = (super.hashCode() * 28629151 + titleRes) * 31
        val withMargins = (((((((((base + (titleText?.hashCode() ?: 0)) * 31 + (if (titleIsAllCaps) 1 else 0)) * 31
                + titleAlignment) * 31 + titleStyle) * 31 + titleStartMargin) * 31 + titleTopMargin) * 31
                + titleEndMargin) * 31 + titleBottomMargin) * 31 + titleBackgroundColor) * 31
        val withColor = (withMargins + (titleColor?.hashCode() ?: 0)) * 31
        // Multiplying by 961, which is 31 times 31, folds in one extra zero term after titleIcon,
        // the same slot toString prints as textIcon=null.
        return (((withColor + (titleIcon?.hashCode() ?: 0)) * 961 + titleIconColor) * 31
                + titleIconDirection) * 31 + titleIconPadding
    }

    /**
     * textIcon is printed as a literal null; no field stands behind it.
     */
    override fun toString(): String {
        return "TitleView_{titleRes=" + titleRes + ", titleText=" + titleText + ", titleIsAllCaps=" + titleIsAllCaps +
                ", titleAlignment=" + titleAlignment + ", titleStyle=" + titleStyle + ", titleStartMargin=" +
                titleStartMargin + ", titleTopMargin=" + titleTopMargin + ", titleEndMargin=" + titleEndMargin +
                ", titleBottomMargin=" + titleBottomMargin + ", titleBackgroundColor=" + titleBackgroundColor +
                ", titleColor=" + titleColor + ", titleIcon=" + titleIcon + ", textIcon=null, titleIconColor=" +
                titleIconColor + ", titleIconDirection=" + titleIconDirection + ", titleIconPadding=" +
                titleIconPadding + "}" + super.toString()
    }

    /**
     * After bind returns, this fails if bind itself changed the model's state.
     */
    override fun handlePostBind(holder: ImageTextHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun createNewHolder(parent: ViewParent): ImageTextHolder {
        return ImageTextHolder()
    }

    /**
     * Every setter calls onMutation() before writing and returns this, so calls can be chained.
     */
    fun titleBackgroundColor(titleBackgroundColor: Int): TitleViewModel {
        // onMutation comes before the write so Epoxy's debug checks can catch a change to a model
        // already added.
        onMutation()
        this.titleBackgroundColor = titleBackgroundColor
        return this
    }

    fun titleBottomMargin(titleBottomMargin: Int): TitleViewModel {
        onMutation()
        this.titleBottomMargin = titleBottomMargin
        return this
    }

    fun titleColor(titleColor: Int?): TitleViewModel {
        onMutation()
        this.titleColor = titleColor
        return this
    }

    /**
     * Puts the end margin back to the resource the field starts with, undoing an earlier
     * titleEndMargin call.
     */
    fun defaultTitleEndMargin(): TitleViewModel {
        onMutation()
        titleEndMargin = 2131165448
        return this
    }

    fun titleIsAllCaps(titleIsAllCaps: Boolean): TitleViewModel {
        onMutation()
        this.titleIsAllCaps = titleIsAllCaps
        return this
    }

    fun titleStartMargin(titleStartMargin: Int): TitleViewModel {
        onMutation()
        this.titleStartMargin = titleStartMargin
        return this
    }

    fun titleStyle(titleStyle: Int): TitleViewModel {
        onMutation()
        this.titleStyle = titleStyle
        return this
    }

    fun titleText(titleText: String?): TitleViewModel {
        onMutation()
        this.titleText = titleText
        return this
    }

    /**
     * Before binding, fails if a setter ran between addTo and this bind.
     */
    override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: ImageTextHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * super.addTo runs first so the model is attached before addWithDebugValidation records its
     * state for the later checks.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    /**
     * Overridden only to return TitleViewModel instead of the base type, so setters can follow id
     * in a chain.
     */
    override fun id(id: Long): TitleViewModel {
        super.id(id)
        return this
    }

    override fun onVisibilityChanged(
        visibleHeightPercent: Float,
        visibleWidthPercent: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        holder: ImageTextHolder
    ) {
    }

    override fun onVisibilityStateChanged(visibilityState: Int, holder: ImageTextHolder) {
    }

    /**
     * Nothing is undone here; the next bind sets the views again.
     */
    override fun unbind(holder: ImageTextHolder) {
    }

    // Setters the search screen calls, as the generated model has them.
    fun titleTopMargin(titleTopMargin: Int): TitleViewModel {
        onMutation()
        this.titleTopMargin = titleTopMargin
        return this
    }

    fun titleEndMargin(titleEndMargin: Int): TitleViewModel {
        onMutation()
        this.titleEndMargin = titleEndMargin
        return this
    }

    override fun id(id: CharSequence?): TitleViewModel {
        super.id(id)
        return this
    }

    /**
     * Takes a View.TEXT_ALIGNMENT_* value, assigned straight to textAlignment in bind.
     */
    fun titleAlignment(titleAlignment: Int): TitleViewModel {
        onMutation()
        this.titleAlignment = titleAlignment
        return this
    }

    /**
     * Passing null hides the icon on the next bind rather than keeping the old one.
     */
    fun titleIcon(titleIcon: Int?): TitleViewModel {
        onMutation()
        this.titleIcon = titleIcon
        return this
    }

    /**
     * An attribute id like titleBackgroundColor; it only matters when titleIcon is set.
     */
    fun titleIconColor(titleIconColor: Int): TitleViewModel {
        onMutation()
        this.titleIconColor = titleIconColor
        return this
    }
}
