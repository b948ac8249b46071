/*
 * Shows a program card. The thumbnail is loaded with Coil, falling back to a category illustration
 * while loading or on error, and the card also shows the category title and wires a click target
 * to clickListener.
 */
package app.ui.epoxy

import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import coil.load

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import com.google.android.material.imageview.ShapeableImageView
import com.zenvevio.R
import com.zenvevio.data.Programs

@EpoxyModelClass(layout = R.layout.item_programs)
abstract class ProgramsView : EpoxyModelWithHolder<ProgramsHolder>() {

    @EpoxyAttribute
    lateinit var program: Programs

    /**
     * Must be set before bind runs, since reading an unset lateinit throws; DoNotHash keeps
     * listener changes out of Epoxy's diffing.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var clickListener: WrappedEpoxyModelClickListener<*, *>

    override fun bind(holder: ProgramsHolder) {
        val binding = holder.binding

        (binding.webView as ShapeableImageView).load(program.videoThumbnailUrl) {
            placeholder(R.drawable.ill_category)
            error(R.drawable.ill_category)

        }

        (binding.layout as TextView).text = program.videoCategoryTitle
        (binding.image as ConstraintLayout).setOnClickListener(clickListener)

    }
}
