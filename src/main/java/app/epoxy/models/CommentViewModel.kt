package app.epoxy.models

import android.view.View
import android.view.ViewParent
import app.util.NetworkUtils
import com.airbnb.epoxy.zzaa
import com.airbnb.epoxy.zzaj
import com.airbnb.epoxy.zzq
import com.airbnb.epoxy.zzy

class CommentViewModel : zzaa<CommentViewHolder>(), zzaj<CommentViewHolder> {
    var clickListener: View.OnClickListener? = null

    fun bind(holder: CommentViewHolder) {
        val binding = holder.binding
        binding.root.apply {
            // Connectivity is read once per bind. The enabled state stays as it is until the model
            // is bound again.
            val connected = NetworkUtils.isConnected(context)
            isEnabled = connected
            binding.textView.isEnabled = connected
            binding.firstImage.isEnabled = connected
            binding.secondImage.isEnabled = connected
            // The listener is attached even when offline, but a disabled view does not call its
            // click listener.
            setOnClickListener(clickListener)
        }
    }

    override fun zza(position: Int, holder: CommentViewHolder) {
        zzz(position, "The model was changed during the bind call.")
    }

    override fun zzaa(holder: CommentViewHolder) {
        bind(holder)
    }

    override fun zzab(parent: ViewParent): CommentViewHolder {
        return CommentViewHolder()
    }

    override fun zzb(position: Int, holder: CommentViewHolder) {
        zzz(position, "The model was changed between being added to the controller and being bound.")
    }

    override fun zzc(controller: zzq) {
        controller.addInternal(this)
        zzd(controller)
    }

    override fun zzg(holder: CommentViewHolder) {
        bind(holder)
    }

    override fun zzk(): Int {
        return 2131558668
    }

    override fun zzn(id: Long): zzy<CommentViewHolder> {
        super.zzn(id)
        return this
    }

    override fun zzu(
            x: Float,
            y: Float,
            width: Int,
            height: Int,
            holder: CommentViewHolder
    ) {
    }

    override fun zzv(visibilityState: Int, holder: CommentViewHolder) {
    }

    override fun zzy(holder: CommentViewHolder) {
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CommentViewModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        // Only whether a listener is present is compared, so replacing one listener with another
        // keeps the models equal.
        return if (clickListener == null != (other.clickListener == null)) {
            false
        } else true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // 28629151 is 31^5, even though only one field follows.
        result = 28629151 * result + if (clickListener != null) 1 else 0
        return result
    }

    override fun toString(): String {
        return "CommentView_{" +
                "clickListener=" + clickListener +
                "}" +
                super.toString()
    }
}
