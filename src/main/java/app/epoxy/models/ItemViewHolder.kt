/*
 * zza binds the given item view into an IconRowBinding, kept for later reads.
 */
package app.epoxy.models

import android.view.View
import app.binding3.IconRowBinding
import com.airbnb.epoxy.zzu

class ItemViewHolder : zzu() {
  lateinit var binding: IconRowBinding

  override fun zza(itemView: View) {
    binding = IconRowBinding.bind(itemView)
  }
}
