/*
 * Epoxy model for the top block of a nutrition detail screen: an image, a tappable image and a
 * title. bind reads nutritionDetails, and both it and onClickListener must be set before Epoxy
 * binds the row. When the details carry no videoId, Coil fetches the image asynchronously into
 * binding.webView and binding.image is shown; otherwise both are hidden. Equality uses the details
 * value and only whether a listener was set.
 */
package app.nutrition.views

import android.view.ViewParent
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import android.view.View.OnClickListener
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.zenvevio.data.NutritionDetailsResult
import coil.request.ImageRequest

class NutritionDetailTopView : EpoxyModelWithHolder<NutritionDetailTopHolder>(), GeneratedModel<NutritionDetailTopHolder> {
    lateinit var onClickListener: OnClickListener
    lateinit var nutritionDetails: NutritionDetailsResult

    override fun bind(holder: NutritionDetailTopHolder) {
        val binding = holder.binding
        val videoId = nutritionDetails.videoId
        // binding.webView receives the loaded image, and binding.image acts as the tappable
        // control below.
        val imgView: ImageView = binding.webView as ImageView
        val actionFab: ImageView = binding.image as ImageView
        // Any non-null videoId hides both images.
        if (videoId == null) {
            val imageUrl = nutritionDetails.image
            val loader = coil.Coil.imageLoader(imgView.context)
            val request = ImageRequest.Builder(imgView.context)
            request.data(imageUrl)
            request.target(imgView)
            // enqueue returns at once; Coil sets the image on imgView when the request completes.
            loader.enqueue(request.build())
            actionFab.isVisible = true

        } else {
            imgView.isVisible = false
            actionFab.isVisible = false
        }
        // The listener is attached in both branches, even when binding.image is hidden.
        actionFab.setOnClickListener(onClickListener)
        val s = nutritionDetails.title
        val titleView = binding.layout as TextView
        titleView.text = s
    }

    override fun handlePostBind(holder: NutritionDetailTopHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: NutritionDetailTopHolder, position: Int) {
        // Throws with this message if hashCode has changed since addTo recorded it.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }


    override fun getDefaultLayout(): Int {
        return 2131558675
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    override fun equals(`object`: Any?): Boolean {
        if (`object` === this) {
            return true
        }
        if (`object` !is NutritionDetailTopView) {
            return false
        }
        if (!super.equals(`object`)) {
            return false
        }
        val that = `object`
        val nutritionDetails = if (this::nutritionDetails.isInitialized) this.nutritionDetails else null
        val thatNutritionDetails = if (that::nutritionDetails.isInitialized) that.nutritionDetails else null
        if (nutritionDetails != thatNutritionDetails) {
            return false
        }
        // Listeners count as equal whenever both or neither are set, so replacing one does not
        // trigger a rebind.
        if (this::onClickListener.isInitialized != that::onClickListener.isInitialized) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 28629151 * result + (if (this::nutritionDetails.isInitialized) nutritionDetails.hashCode() else 0)
        // Mirrors equals: adds 1 if a listener is set and 0 otherwise.
        result = 31 * result + (if (this::onClickListener.isInitialized) 1 else 0)
        return result
    }

    override fun toString(): String {
        // Unset fields print as null instead of throwing.
        return "NutritionDetailTopView_{" +
                "nutritionDetails=" + (if (this::nutritionDetails.isInitialized) nutritionDetails else null) +
                ", onClickListener=" + (if (this::onClickListener.isInitialized) onClickListener else null) +
                "}" + super.toString()
    }


    override fun id(id: Long): NutritionDetailTopView {
        super.id(id)
        return this
    }

    override fun id(id: CharSequence?): NutritionDetailTopView {
        super.id(id)
        return this
    }

    override fun createNewHolder(parent: ViewParent): NutritionDetailTopHolder {
        // Epoxy calls bindView on the new holder once the layout is inflated.
        return NutritionDetailTopHolder()
    }

    override fun onVisibilityChanged(x: Float, y: Float, totalWidth: Int, totalHeight: Int, holder: NutritionDetailTopHolder) {
    }

    override fun onVisibilityStateChanged(visibilityState: Int, holder: NutritionDetailTopHolder) {
    }

    /**
     * Nothing is reset here; the visibility and image set by bind stay until the next bind.
     */
    override fun unbind(holder: NutritionDetailTopHolder) {
    }
}
