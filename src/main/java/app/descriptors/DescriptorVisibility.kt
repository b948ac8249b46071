/*
 * Base for objects that carry an optional name and public-API flag and are ranked against each
 * other through the shared VisibilityPriorities table, while subclasses also supply a set of view,
 * menu and title operations. The constructor used fixes kind, which makes toString show either the
 * stored name or the default object text.
 */
package app.descriptors

import android.view.MenuInflater
import android.view.View

abstract class DescriptorVisibility {
    // 0 when built with a name, 1 otherwise; selects the behaviour of toString
    val kind: Int
    var internalName: Any? = null
    var isPublicApi = false

    constructor() {
        kind = 1
    }

    constructor(internalName: String, publicApi: Boolean) {
        kind = 0
        this.internalName = internalName
        this.isPublicApi = publicApi
    }

    override fun toString(): String {
        return when (kind) {
            0 -> getDisplayName()
            else -> super.toString()
        }
    }

    /**
     * @return 0 if [visibility] is this same instance,
     * the difference of both priorities if both are known and differ,
     * null otherwise
     */
    open fun compareLocal(visibility: DescriptorVisibility): Int? {
        if (this === visibility) return 0
        // Instances missing from the table give null here, so any comparison involving them
        // returns null.
        val firstIndex = VisibilityPriorities.priorities[this]
        val secondIndex = VisibilityPriorities.priorities[visibility]
        if ((firstIndex != null) && (secondIndex != null) && (firstIndex != secondIndex)) {
            // Example: priorities 2 and 0 give 2, and 0 and 1 give -1; two entries that both rank
            // 0 fall through to null.
            return firstIndex - secondIndex
        }
        return null
    }

    open fun getDisplayName(): String {
        // Fails if internalName is null or not a String, as after the no-argument constructor when
        // nothing was assigned.
        return internalName as String
    }

    open fun normalize(): DescriptorVisibility {
        return this
    }

    abstract fun getView(): View
    abstract fun getPopupMenu(): m.zzl
    abstract fun getMenuInflater(): MenuInflater
    abstract fun refresh()
    abstract fun getTitle(): CharSequence
    abstract fun getSubtitle(): CharSequence
    abstract fun reset()
    abstract fun isVisible(): Boolean
    abstract fun setCustomView(view: View)
    abstract fun setIcon(resId: Int)
    abstract fun setTitle(title: CharSequence)
    abstract fun setTitleRes(titleRes: Int)

    abstract fun setSubtitle(subtitle: CharSequence)

    abstract fun setEnabled(enabled: Boolean)
}
