/*
 * Inflates fragment_nutrition_search with no parent and builds the search binding from the results
 * list and the searchInput form. It checks results, searchInput, clearQuery and tvSearchInput in
 * that order. It stops at the first missing view and names it in a NullPointerException.
 */
package app.nutrition

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.EpoxyRecyclerView
import app.binding.EpoxyListBinding as FragmentNutritionSearchBinding
import app.binding.FormBinding
import com.zenvevio.nutrition.R

internal object SearchBindingInflater : (LayoutInflater) -> FragmentNutritionSearchBinding {
    override fun invoke(inflater: LayoutInflater): FragmentNutritionSearchBinding {
        val root = inflater.inflate(R.layout.fragment_nutrition_search, null, false)
        // Id of the view checked last; named in the exception when it is missing.
        var missing = R.id.results
        val results = ViewBindings.findChildViewById<EpoxyRecyclerView>(root, missing)
        if (results != null) {
            missing = R.id.searchInput
            val inputView = ViewBindings.findChildViewById<View>(root, missing)
            if (inputView != null) {
                // searchInput is bound through FormBinding.bindForm before clearQuery is checked.
                val input = FormBinding.bindForm(inputView)
                missing = R.id.clearQuery
                // clearQuery and tvSearchInput are only checked for presence; neither is kept in
                // the returned binding.
                if (ViewBindings.findChildViewById<LinearLayout>(root, missing) != null) {
                    missing = R.id.tvSearchInput
                    if (ViewBindings.findChildViewById<View>(root, missing) != null) {
                        // The cast throws ClassCastException if the layout's root is not a
                        // ConstraintLayout.
                        return FragmentNutritionSearchBinding(root as ConstraintLayout, results, input)
                    }
                }
            }
        }
        val resName = root.resources.getResourceName(missing)
        throw NullPointerException("Missing required view with ID: $resName")
    }
}
