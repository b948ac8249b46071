/*
 * Epoxy model for a recipe card with a title, an image and a nested vertical list of ingredients.
 * Each model owns one NutritionIngredientController built with this model. On every bind, the
 * controller's adapter is attached to the row's RecyclerView before the recipe is passed to the
 * controller. Coil loads the recipe image asynchronously. equals and hashCode cover the recipe,
 * numberOfItems and whether a listener is set, so changing any of these after adding the model
 * trips the bind checks.
 */
package app.nutrition.views

import android.view.ViewParent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.zenvevio.data.NutritionRecipe
import com.zenvevio.nutrition.NutritionIngredientController
import coil.request.ImageRequest
import app.profile.model.InputListener
import app.nutrition.UiMarkerTwo

class RecipeIngredientView : EpoxyModelWithHolder<RecipeIngredientHolder>(), GeneratedModel<RecipeIngredientHolder>, UiMarkerTwo {
    @JvmField
    var urlClickListener: InputListener? = null

    /**
     * Must be set before bind, which reads its title and image and hands it to the ingredient
     * controller.
     */
    lateinit var nutritionRecipe: NutritionRecipe
    @JvmField
    var numberOfItems: Int = 0
    @JvmField
    val ingredientController: NutritionIngredientController =
        NutritionIngredientController(this)

    override fun bind(holder: RecipeIngredientHolder) {
        val binding = holder.binding
        // Orientation 1 is vertical and the list is not reversed; a new manager is built on every
        // bind.
        val layoutManager = LinearLayoutManager((binding.root as LinearLayout).context, 1, false)

        val inputField = binding.inputField as RecyclerView
        inputField.layoutManager = layoutManager
        // Every bind of this model reuses the same controller adapter.
        inputField.adapter = ingredientController.adapter


        val recipeTitle = nutritionRecipe.title
        val titleView = binding.titleText as TextView
        titleView.text = recipeTitle

        // Hands the recipe to the nested controller after its adapter is in place.
        ingredientController.setData(nutritionRecipe)

        val imgView: ImageView = binding.imageView as ImageView
        val recipeImage = nutritionRecipe.image
        val loader = coil.Coil.imageLoader(imgView.context)
        val request = ImageRequest.Builder(imgView.context)
        request.data(recipeImage)
        request.target(imgView)
        // enqueue returns at once; Coil fills imgView when the image arrives.
        loader.enqueue(request.build())
    }

    override fun handlePostBind(holder: RecipeIngredientHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: RecipeIngredientHolder, position: Int) {
        // Throws with this message if hashCode has changed since addTo.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }


    override fun getDefaultLayout(): Int {
        // Layout resource whose root must be a LinearLayout, because both the holder and bind cast
        // it.
        return (2131558704)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    override fun equals(`object`: Any?): Boolean {
        if (`object` === this) {
            return true
        }
        if (`object` !is RecipeIngredientView) {
            return false
        }
        if (!super.equals(`object`)) {
            return false
        }
        val that = `object`
        if ((this.urlClickListener == null) != (that.urlClickListener == null)) {
            return false
        }
        val nutritionRecipe = if (this::nutritionRecipe.isInitialized) this.nutritionRecipe else null
        val thatNutritionRecipe = if (that::nutritionRecipe.isInitialized) that.nutritionRecipe else null
        if (nutritionRecipe != thatNutritionRecipe) {
            return false
        }
        // numberOfItems is compared by value even though bind never shows it.
        if (numberOfItems != that.numberOfItems) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 28629151 * result + (if (urlClickListener != null) 1 else 0)
        result = 31 * result + (if (this::nutritionRecipe.isInitialized) nutritionRecipe.hashCode() else 0)
        // Example: with everything else equal, numberOfItems 3 versus 4 changes the hash by
        // exactly 1.
        result = 31 * result + numberOfItems
        return result
    }

    override fun toString(): String {
        return "RecipeIngredientView_{" +
                "urlClickListener=" + urlClickListener +
                ", nutritionRecipe=" + (if (this::nutritionRecipe.isInitialized) nutritionRecipe else null) +
                ", numberOfItems=" + numberOfItems +
                "}" + super.toString()
    }


    override fun id(id: Long): RecipeIngredientView {
        super.id(id)
        return this
    }

    override fun id(id: CharSequence?): RecipeIngredientView {
        super.id(id)
        return this
    }

    override fun createNewHolder(parent: ViewParent): RecipeIngredientHolder {
        return RecipeIngredientHolder()
    }

    override fun onVisibilityChanged(x: Float, y: Float, totalWidth: Int, totalHeight: Int, holder: RecipeIngredientHolder) {
    }

    override fun onVisibilityStateChanged(visibilityState: Int, holder: RecipeIngredientHolder) {
    }

    /**
     * Nothing is detached here; the RecyclerView keeps the controller's adapter until the next
     * bind.
     */
    override fun unbind(holder: RecipeIngredientHolder) {
    }
}
