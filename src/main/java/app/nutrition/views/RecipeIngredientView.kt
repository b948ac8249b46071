package app.nutrition.views

import android.view.ViewParent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.zzaa
import com.airbnb.epoxy.zzaj
import com.airbnb.epoxy.zzq
import com.airbnb.epoxy.zzu
import com.airbnb.epoxy.zzy
import com.zenvevio.data.NutritionRecipe
import com.zenvevio.nutrition.NutritionIngredientController
import imaging.ImageRequestBuilder
import app.profile.model.InputListener
import app.nutrition.UiMarkerTwo

/**
 * Shows a recipe's title and image, with its ingredients in a nested list driven by
 * ingredientController.
 */
class RecipeIngredientView : zzaa(), zzaj, UiMarkerTwo {
    @JvmField
    var urlClickListener: InputListener? = null

    lateinit var nutritionRecipe: NutritionRecipe
    @JvmField
    var numberOfItems: Int = 0
    /**
     * Each model instance owns its own controller, created with a reference to this model.
     */
    @JvmField
    val ingredientController: NutritionIngredientController =
        NutritionIngredientController(this)

    /**
     * Throws if nutritionRecipe was never set.
     */
    fun bind(holder: RecipeIngredientHolder) {
        val binding = holder.binding
        (binding.root as LinearLayout).context
        val layoutManager = LinearLayoutManager(1, false)

        val inputField = binding.inputField as RecyclerView
        inputField.layoutManager = layoutManager
        // The adapter is attached before setData, so the nested list receives this recipe's data
        // on every bind.
        inputField.adapter = ingredientController.adapter


        val recipeTitle = nutritionRecipe.title
        val titleView = binding.titleText as TextView
        titleView.text = recipeTitle

        ingredientController.setData(nutritionRecipe)

        val imgView: ImageView = binding.imageView as ImageView
        val recipeImage = nutritionRecipe.image
        val loader = a1.zza.zza(imgView.context)
        val request = ImageRequestBuilder(imgView.context)
        request.data = recipeImage
        request.target(imgView)
        loader.zzb(request.build())
    }

    override fun zza(position: Int, holder: Any?) {
        zzz(position, "The model was changed during the bind call.")
    }

    override fun zzb(position: Int, holder: Any?) {
        zzz(position, "The model was changed between being added to the controller and being bound.")
    }

    override fun zzg(holder: Any?) {
        // Any holder that is not a RecipeIngredientHolder throws ClassCastException.
        bind(holder as RecipeIngredientHolder)
    }

    override fun zzk(): Int {
        return (2131558704)
    }

    public override fun zzc(controller: zzq) {
        controller.addInternal(this)
        zzd(controller)
    }

    /**
     * ingredientController is not compared. urlClickListener counts only by whether it is set, and
     * an uninitialized nutritionRecipe counts as null.
     */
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
        if (numberOfItems != that.numberOfItems) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Mirrors equals. For example, with a super hash of 0, no listener, no recipe and 3 items,
        // the result is 31 * 0 + 3 = 3.
        result = 28629151 * result + (if (urlClickListener != null) 1 else 0)
        result = 31 * result + (if (this::nutritionRecipe.isInitialized) nutritionRecipe.hashCode() else 0)
        result = 31 * result + numberOfItems
        return result
    }

    override fun toString(): String {
        // Uninitialized nutritionRecipe prints as null instead of throwing.
        return "RecipeIngredientView_{" +
                "urlClickListener=" + urlClickListener +
                ", nutritionRecipe=" + (if (this::nutritionRecipe.isInitialized) nutritionRecipe else null) +
                ", numberOfItems=" + numberOfItems +
                "}" + super.toString()
    }

    override fun zzaa(holder: zzu) {
        bind(holder as RecipeIngredientHolder)
    }

    override fun zzn(id: Long): zzy {
        super.zzn(id)
        return this
    }

    override fun zzab(parent: ViewParent): zzu {
        return RecipeIngredientHolder()
    }

    override fun zzu(x: Float, y: Float, totalWidth: Int, totalHeight: Int, holder: Any?) {
    }

    override fun zzv(visibilityState: Int, holder: Any?) {
    }

    override fun zzy(holder: Any?) {
    }
}
