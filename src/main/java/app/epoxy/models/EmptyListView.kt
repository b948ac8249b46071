/*
 * Epoxy model that shows a single message line: it inflates layout_empty_list and copies message
 * into the holder's message view on each bind, so message must be set first.
 */
package app.epoxy.models

import android.view.ViewParent
import app.R
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class EmptyListView : EpoxyModelWithHolder<EmptyListHolder>() {
    @EpoxyAttribute
    lateinit var message: String

    override fun getDefaultLayout(): Int {
        return R.layout.layout_empty_list
    }

    override fun createNewHolder(parent: ViewParent): EmptyListHolder {
        return EmptyListHolder()
    }

    override fun bind(holder: EmptyListHolder) {
        super.bind(holder)
        holder.binding.message
            .text = message
    }
}
