/*
 * Inflates fragment_nutrition_posts with no parent and builds the posts binding. It looks up
 * errorContainer, list and tv_category_title in that order, and each found view lets the next
 * lookup run. The first missing view stops the chain, and its resource name goes into a
 * NullPointerException. errorContainer is bound through ErrorStateBinding before the list is
 * checked.
 */
package app.nutrition

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.RecyclerBinding as FragmentNutritionPostsBinding
import app.state.binding.ErrorStateBinding
import com.zenvevio.nutrition.R

internal object PostsBindingInflater : (LayoutInflater) -> FragmentNutritionPostsBinding {
    override fun invoke(inflater: LayoutInflater): FragmentNutritionPostsBinding {
        val root = inflater.inflate(R.layout.fragment_nutrition_posts, null, false)
        // Id of the view checked last; named in the exception when it is missing.
        var missing = R.id.errorContainer
        val errorView = ViewBindings.findChildViewById<View>(root, missing)
        if (errorView != null) {
            val errorBinding = ErrorStateBinding.bind(errorView)
            missing = R.id.list
            val list = ViewBindings.findChildViewById<RecyclerView>(root, missing)
            if (list != null) {
                missing = R.id.tv_category_title
                val title = ViewBindings.findChildViewById<TextView>(root, missing)
                if (title != null) {
                    // The cast throws ClassCastException if the layout's root is not a
                    // ConstraintLayout.
                    return FragmentNutritionPostsBinding(root as ConstraintLayout, errorBinding, list, title)
                }
            }
        }
        val resName = root.resources.getResourceName(missing)
        throw NullPointerException("Missing required view with ID: $resName")
    }
}
