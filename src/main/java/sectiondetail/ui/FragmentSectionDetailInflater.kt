/*
 * Inflates the section detail layout and wraps it in a FragmentSectionDetailBinding. It looks up
 * three required children in a fixed order: the error state view, the included layout and the
 * RecyclerView. Each child is bound before the next one is searched. The first child that is
 * missing stops the search, and its resource name goes into a NullPointerException. INSTANCE lets
 * callers pass the inflater wherever a LayoutInflater-to-binding function is expected.
 */
package sectiondetail.ui

import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import app.state.binding.ErrorStateBinding
import com.zenvevio.playlistdetail.databinding.FragmentSectionDetailBinding
import app.layout.binding.IncludedLayoutBinding


import androidx.viewbinding.ViewBindings
import android.view.View

class FragmentSectionDetailInflater : Function1<LayoutInflater, FragmentSectionDetailBinding> {

  override fun invoke(inflater: LayoutInflater): FragmentSectionDetailBinding {
      // The layout is inflated without a parent, so its own root is kept and later cast to
      // FrameLayout.
      val view = inflater.inflate(2131558520, null, false)
      // Id of the first required child that could not be found
      var missingId = 2131362182
      val errorStateView = ViewBindings.findChildViewById<View>(view, 2131362182)
      if (errorStateView != null) {
          val errorState = ErrorStateBinding.bind(errorStateView)
          val includedView = ViewBindings.findChildViewById<View>(view, 2131362416)
          if (includedView != null) {
              val included = IncludedLayoutBinding.bind(includedView)
              val recyclerView = ViewBindings.findChildViewById(view, 2131362782) as RecyclerView?
              if (recyclerView != null) {
                  return FragmentSectionDetailBinding(view as FrameLayout, errorState, included, recyclerView)
              }
              missingId = 2131362782
          } else {
              missingId = 2131362416
          }
      }
      val resourceName = view.resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  companion object {
      val INSTANCE = FragmentSectionDetailInflater()
  }
}
