/*
 * Epoxy model that shows a result count in the comments layout and forwards taps on its layout to
 * the given listener.
 */
package app.epoxy.models

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass(layout = R.layout.comments)
abstract class FilterResultView : EpoxyModelWithHolder<FilterResultHolder>() {

    @EpoxyAttribute
    var result: Int = 0

    @EpoxyAttribute
    var onClickListener: View.OnClickListener? = null

    override fun bind(holder: FilterResultHolder) = with(holder.binding) {
        // Zero and counts above one format nResults, and only the other values use filterResult:
        // result 3 gives nResults with "3", result 1 gives filterResult with "1", and a negative
        // count also takes filterResult.
        val resultText =
            if (result == 0 || result > 1) image.context.getString(R.string.nResults, "$result")
            else image.context.getString(R.string.filterResult, "$result")
        webView.text = resultText
        layout.setOnClickListener(onClickListener)
    }
}
