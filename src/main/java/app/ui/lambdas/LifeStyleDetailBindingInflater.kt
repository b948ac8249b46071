/*
 * Inflates the life style detail layout and checks five required children in a fixed order. It
 * binds three of them to nested bindings and wraps everything in the fragment's binding. The
 * lookups nest, so each one runs only after the previous view was found, and the first missing
 * view stops the chain.
 */
package app.ui.lambdas

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBindings
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.CommentsBinding
import app.layout.binding.IncludedLayoutBinding
import app.state.binding.ErrorStateBinding
import com.zenvevio.lifestyle.databinding.FragmentLifeStyleDetailBinding

/** Life style detail binding inflater. Throws naming the first required view that is missing. */
object LifeStyleDetailBindingInflater : (@JvmSuppressWildcards LayoutInflater) ->
@JvmSuppressWildcards FragmentLifeStyleDetailBinding
{
  override fun invoke(p0: LayoutInflater): FragmentLifeStyleDetailBinding
  {
    // The layout is inflated without a parent, so the caller must attach the root itself.
    val root: View = p0.inflate(2131558497, null, false)
    // id always holds the ID of the view being looked up, so the exception names the one that was
    // missing; for example, if the back button exists but the comments view does not, id stays at
    // the comments ID.
    var id: Int = 2131362053
    // The cast to ImageView? accepts null, but it throws if the found view has another type.
    val backButton: ImageView? = ViewBindings.findChildViewById<View>(root, 2131362053) as ImageView?
    if (backButton != null)
    {
      id = 2131362063
      val commentsView: View? = ViewBindings.findChildViewById<View>(root, 2131362063)
      if (commentsView != null)
      {
        val commentsBinding: CommentsBinding = CommentsBinding.bindCommentsView(commentsView)
        id = 2131362163
        val errorView: View? = ViewBindings.findChildViewById<View>(root, 2131362163)
        if (errorView != null)
        {
          val errorBinding: ErrorStateBinding = ErrorStateBinding.bind(errorView)
          id = 2131362392
          val subtitleRecyclerView: RecyclerView? = ViewBindings.findChildViewById<View>(root, 2131362392) as RecyclerView?
          if (subtitleRecyclerView != null)
          {
            id = 2131362418
            val includedView: View? = ViewBindings.findChildViewById<View>(root, 2131362418)
            if (includedView != null)
            {
              val includedBinding: IncludedLayoutBinding = IncludedLayoutBinding.bind(includedView)
              // The root is cast to ConstraintLayout, so the layout's root element must be one.
              return FragmentLifeStyleDetailBinding(
                root as ConstraintLayout,
                backButton,
                commentsBinding,
                errorBinding,
                subtitleRecyclerView,
                includedBinding,
              )
            }
          }
        }
      }
    }
    throw NullPointerException(
      "Missing required view with ID: ".plus(root.resources.getResourceName(id)),
    )
  }
}
