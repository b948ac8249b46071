/*
 * Epoxy model for an empty-state card: bind fills the icon, title, subtitle and button text from
 * resource IDs and wires the button to onClickListener. The two decorative views, hands and yoga,
 * are shown only for the ACHIEVEMENTS type. Its holder is an EmptyDataHolder, and Epoxy has set
 * that holder's binding before bind runs.
 */
package app.epoxy.models

import android.view.View
import android.view.ViewParent
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.R
import app.profile.model.EmptyDataType
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class EmptyDataView : EpoxyModelWithHolder<EmptyDataHolder>() {

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var onClickListener: View.OnClickListener

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var browseClassesClickListener: View.OnClickListener? = null

    /**
     * title and subtitle default to 0, which is not a valid string resource ID, so both must be
     * set before bind passes them to getString.
     */
    @EpoxyAttribute
    var title = 0

    @EpoxyAttribute
    var subtitle = 0

    @EpoxyAttribute
    lateinit var emptyDataType: EmptyDataType

    @EpoxyAttribute
    @DrawableRes
    var image = R.drawable.new_streak

    @EpoxyAttribute
    @StringRes
    var buttonText = R.string.off

    override fun getDefaultLayout(): Int {
        return R.layout.layout_list_header
    }

    override fun createNewHolder(parent: ViewParent): EmptyDataHolder {
        return EmptyDataHolder()
    }

    override fun bind(holder: EmptyDataHolder) {
        super.bind(holder)
        val binding = holder.binding
        binding.icon.setImageResource(image)
        val context = binding.root.context
        binding.subtitle.text = context.getString(subtitle)
        binding.title.text = context.getString(title)
        binding.primaryAction.text = context.getString(buttonText)
        // Other types use INVISIBLE rather than GONE, so these two views still take up layout
        // space.
        binding.hands.visibility = if (emptyDataType == EmptyDataType.ACHIEVEMENTS) View.VISIBLE else View.INVISIBLE
        binding.yoga.visibility = if (emptyDataType == EmptyDataType.ACHIEVEMENTS) View.VISIBLE else View.INVISIBLE
        binding.primaryAction.setOnClickListener(onClickListener)
    }
}
