/*
 * An Epoxy model for one search-suggestion row. It creates a SearchResultViewHolder, and on bind
 * writes the suggestion's title, image and content-availability flag into the holder's binding,
 * then attaches the wrapped click listener. Both searchSuggestion and the listener (set through
 * clickListener) are lateinit and must be set before binding. The pre-bind and post-bind hooks and
 * addTo run Epoxy's debug checks that the model was not changed after being added.
 */
package search.suggestion

import android.view.ViewParent
import androidx.core.view.isVisible
import coil.load
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.OnModelClickListener
import com.zenvevio.data.SearchResults

class SearchResultViewModel : EpoxyModelWithHolder<SearchResultViewHolder>(), GeneratedModel<SearchResultViewHolder> {
    lateinit var searchSuggestion: SearchResults

    /**
     * Reads searchSuggestion and onClickListener, so if either is unset Kotlin throws
     * UninitializedPropertyAccessException.
     */
    fun bindSearchResults(holder: SearchResultViewHolder) {
        with(holder.binding) {
            textView.text = searchSuggestion.title
            // Null or blank image URLs are not loaded; the image view is cleared instead.
            val image = searchSuggestion.image
            if (image != null && !image.isBlank()) {
                secondImageView.load(image)
            } else {
                secondImageView.load(null as String?)
            }

            // The first image view is shown only when the content is unavailable;
            // isContentAvailable false makes it visible.
            firstImageView.isVisible = !searchSuggestion.isContentAvailable
            root.setOnClickListener(onClickListener)
        }

    }

    lateinit var onClickListener: WrappedEpoxyModelClickListener<*, *>


    /**
     * Runs after bind with the position, so Epoxy's validation fails if binding changed the
     * model's state.
     */
    override fun handlePostBind(feed: SearchResultViewHolder, i: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i)
    }

    override fun bind(holder: SearchResultViewHolder) {

        holder as SearchResultViewHolder
        bindSearchResults(holder)
    }


    override fun onVisibilityChanged(v1: Float, v2: Float, i: Int, i2: Int, holder: SearchResultViewHolder) {
    }


    override fun handlePreBind(viewHolder: EpoxyViewHolder, feed: SearchResultViewHolder, i: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        // Adds debug validation after the normal add, so later changes to the model can be
        // detected.
        addWithDebugValidation(controller)


    }


    override fun onVisibilityStateChanged(i: Int, feed: SearchResultViewHolder) {
    }


    override fun unbind(any: SearchResultViewHolder) {
    }

    override fun createNewHolder(parent: ViewParent): SearchResultViewHolder {
        return SearchResultViewHolder()
    }

    override fun getDefaultLayout(): Int {
        return 2131558706
    }


    fun withId(id: Long): SearchResultViewModel {
        super.id(id)
        return this
    }


    /**
     * Narrows the return type so chained builder calls keep SearchResultViewModel.
     */
    override fun id(id: Long): SearchResultViewModel {

        super.id(id)
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is SearchResultViewModel) {
            return false
        }





        if (!super.equals(other)) {
            return false
        }
        // An unset suggestion counts as null, so two models without one compare equal on this
        // field instead of throwing.
        val suggestion = if (::searchSuggestion.isInitialized) searchSuggestion else null
        val otherSuggestion = if (other::searchSuggestion.isInitialized) other.searchSuggestion else null
        if (suggestion != otherSuggestion) {
            return false
        }
        // Listeners are compared only by whether they are set, not by identity, so swapping one
        // listener for another keeps the models equal.
        if (::onClickListener.isInitialized != other::onClickListener.isInitialized) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // 31^4
        var result = super.hashCode() * 923521
        result = 31 * result + (if (::searchSuggestion.isInitialized) searchSuggestion.hashCode() else 0)
        result = 31 * result + if (::onClickListener.isInitialized) 1 else 0
        return result
    }

    override fun toString(): String {
        return "SearchResultView_{" +
                "searchSuggestion=" + (if (::searchSuggestion.isInitialized) searchSuggestion else null) +
                ", onClickListener=" + (if (::onClickListener.isInitialized) onClickListener else null) +
                "}" + super.toString()
    }

    // The click setter the options search's controller calls, as the generated model has it.
    fun clickListener(listener: OnModelClickListener<SearchResultViewModel, SearchResultViewHolder>): SearchResultViewModel {
        // Tells Epoxy about the change first, so it can report a change made after the model was
        // added.
        onMutation()
        // The wrapper lets the row's root view take this typed listener as a plain click listener
        // in bindSearchResults.
        onClickListener = WrappedEpoxyModelClickListener(listener)
        return this
    }
}
