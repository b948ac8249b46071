/*
 * Serves three kinds of list content chosen by type, and items and listener mean something
 * different for each. Type 0 reads items as a list of form entries, type 1 reads items as one
 * EpoxyModel and listener as its ViewParent, and type 2, set by the secondary constructor, reads
 * items as a list of subtitle keys. Every callback switches on the same type, so the holder
 * created for a type is the one bound for it; any type other than 0 or 1 takes the subtitle path.
 */
package form

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.hilt.fragment.ViewClickListener
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import databinding.IncludedLayoutBinding
import app.ui.lambdas.DispatchingClickListener
import app.profile.model.SubtitleConfig
import subtitle.SubTitleResponse as SubtitleClickListener
import subtitles.SubtitleViewHolder

class FormAdapter(private val type: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: Any? = null
    var listener: Any? = null

    /**
     * Fixes type to 2 and stores the list and click listener in the untyped fields.
     */
    constructor(subtitles: List<*>, clickListener: SubtitleClickListener) : this(2) {
        items = subtitles
        listener = clickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        when(this.type){
            0-> {
                val view: View = LayoutInflater.from(parent.context).inflate(2131558629, parent, false)
                return ItemViewHolder(view)
            }
            1->{
                val viewParent = listener as ViewParent?
                val view = (items as EpoxyModel<*>?)!!.buildView(parent)
                val saveViewState = (items as EpoxyModel<*>?)!!.shouldSaveViewState()
                return EpoxyViewHolder(viewParent, view, saveViewState)
            }
            else->{
                val view = LayoutInflater.from(parent.context).inflate(2131558712, parent, false)
                // findChildViewById returns null when the layout lacks the label, which is turned
                // into an exception naming the missing id.
                val label = ViewBindings.findChildViewById<TextView>(view, 2131362854)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131362854)
                    )
                val binding = IncludedLayoutBinding(view as CardView, label)
                return SubtitleViewHolder(binding)
            }
        }
    }

    override fun getItemCount(): Int {
        when(this.type){
            0-> {
                // A null list counts as empty here, while the subtitle branch below throws on
                // null.
                return (items as List<*>?)?.size ?: 0
            }
            // The single Epoxy model always fills exactly one row.
            1-> return 1
            else->return (items as List<*>).size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(this.type){
            0-> {
                with((holder as ItemViewHolder)) {
                    checkNotNull((this@FormAdapter.items as List<*>)[position])
                    // A new focus handler is attached on each bind, replacing the previous one,
                    // and calls back into this adapter with this holder.
                    itemView.onFocusChangeListener = FocusChangeHandler(this@FormAdapter, 0, this)
                    itemView.setOnClickListener(ViewClickListener(1, this@FormAdapter ))
                }
            }
            1-> holder as EpoxyViewHolder
            else-> with((holder as SubtitleViewHolder)) {
                val subtitles = this@FormAdapter.items as List<*>
                (binding.label as TextView).text =
                    (SubtitleConfig.languageNames as Map<*, *>)[subtitles[position]] as CharSequence?
                (binding.label as TextView).tag = subtitles[position]
                (binding.root as CardView).setOnClickListener(DispatchingClickListener(this@FormAdapter, 13, this))
            }
        }
    }
}
