/*
 * Epoxy model for the share button: bind hands the model's lateinit onShareClickListener to the
 * holder binding's root, so the listener must be set before bind.
 */
package app.epoxy.models

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import android.view.View.OnClickListener
import com.zenvevio.R

@EpoxyModelClass
abstract class ShareButtonView : EpoxyModelWithHolder<ShareButtonHolder>() {

    @EpoxyAttribute lateinit var onShareClickListener: OnClickListener

    override fun getDefaultLayout(): Int = R.layout.fragment_resource

    override fun bind(holder: ShareButtonHolder) {
        holder.binding.root.setOnClickListener(onShareClickListener)
    }

}
