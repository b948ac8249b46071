package recipecards

import android.view.View
import android.view.ViewParent
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import coil.load
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import com.zenvevio.R
import com.zenvevio.data.NutritionRecipe

/**
 * A recipe card of the nutrition search's results: its picture, title and subtitle, with the lock when the
 * member can't open it; a tap goes to [clickListener].
 */
class RecipeCardModel : EpoxyModelWithHolder<RecipeCardHolder>(), GeneratedModel<RecipeCardHolder> {
    lateinit var nutritionRecipe: NutritionRecipe

    var clickListener: View.OnClickListener? = null

    override fun getDefaultLayout(): Int = R.layout.recipe_card

    override fun createNewHolder(parent: ViewParent): RecipeCardHolder = RecipeCardHolder()

    override fun bind(holder: RecipeCardHolder) {
        holder.title.text = nutritionRecipe.title
        holder.subtitle.text = nutritionRecipe.subTitle
        holder.image.load(nutritionRecipe.image)
        holder.lock.visibility = if (nutritionRecipe.isContentAvailable) View.GONE else View.VISIBLE
        holder.root.setOnClickListener(clickListener)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: RecipeCardHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(objectToBind: RecipeCardHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    fun nutritionRecipe(nutritionRecipe: NutritionRecipe): RecipeCardModel {
        onMutation()
        this.nutritionRecipe = nutritionRecipe
        return this
    }

    fun nutritionRecipe(): NutritionRecipe = nutritionRecipe

    fun clickListener(listener: OnModelClickListener<RecipeCardModel, RecipeCardHolder>?): RecipeCardModel {
        onMutation()
        this.clickListener = listener?.let { WrappedEpoxyModelClickListener(it) }
        return this
    }

    override fun id(id: Long): RecipeCardModel {
        super.id(id)
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RecipeCardModel || !super.equals(other)) return false
        if (runCatching { nutritionRecipe }.getOrNull() != runCatching { other.nutritionRecipe }.getOrNull()) return false
        return (clickListener == null) == (other.clickListener == null)
    }

    override fun hashCode(): Int =
        (31 * super.hashCode() + (runCatching { nutritionRecipe }.getOrNull()?.hashCode() ?: 0)) * 31 +
            (if (clickListener != null) 1 else 0)

    override fun toString(): String =
        "RecipeCardModel{nutritionRecipe=" + runCatching { nutritionRecipe }.getOrNull() + "}" + super.toString()
}

/** The views of a recipe card (layout recipe_card). */
class RecipeCardHolder : EpoxyHolder() {
    lateinit var root: View
    lateinit var image: ImageView
    lateinit var lock: ImageView
    lateinit var title: TextView
    lateinit var subtitle: TextView

    override fun bindView(itemView: View) {
        fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(itemView, id)
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))
        root = itemView
        image = find(R.id.recipe_card_image)
        lock = find(R.id.recipe_card_lock)
        title = find(R.id.recipe_card_title)
        subtitle = find(R.id.recipe_card_subtitle)
    }
}
