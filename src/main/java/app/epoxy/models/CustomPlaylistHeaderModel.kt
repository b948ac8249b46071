package app.epoxy.models

import android.view.View
import android.view.ViewParent
import android.widget.ImageView
import app.collections.CollectionUtils
import app.image.ImageLoaderProvider
import app.image.request.ImageRequestBuilder
import app.profile.model.PlaylistType
import app.view.binding.ImagePairBinding
import com.airbnb.epoxy.zzaa
import com.airbnb.epoxy.zzaj
import com.airbnb.epoxy.zzbf
import com.airbnb.epoxy.zzq
import com.airbnb.epoxy.zzy
import com.zenvevio.data.OwnerShip
import com.zenvevio.data.PlaylistResult
import com.zenvevio.playlist.PlaylistController
import playlist.PlaylistActions

class CustomPlaylistHeaderModel : zzaa<CustomPlaylistHolder>(), zzaj<CustomPlaylistHolder> {
    lateinit var playlistResult: PlaylistResult

    var playlistActions: PlaylistActions? = null

    lateinit var onClickListener: zzbf

    // equals, hashCode and toString must not fail while these properties are still unset.
    private fun playlistResultOrNull(): PlaylistResult? =
            if (::playlistResult.isInitialized) playlistResult else null

    private fun hasOnClickListener(): Boolean = ::onClickListener.isInitialized

    /**
     * Placeholder and error use the same drawable, so a pending image and a failed image look the
     * same.
     */
    private fun loadThumbnail(imageView: ImageView, data: Any?) {
        val imageLoader = ImageLoaderProvider.get(imageView.context)
        val request = ImageRequestBuilder(imageView.context)
        request.data = data
        request.target(imageView)
        request.placeholder(2131231337)
        request.error(2131231337)
        imageLoader.enqueue(request.build())
    }

    fun bind(holder: CustomPlaylistHolder) {
        val b = holder.binding

        // playlistResult is lateinit, so bind throws if it has not been set. FAVORITE collapses
        // the content when totalResults is null or 0; other types collapse it when there are no
        // thumbnails. These branches only shrink and hide; none makes the content VISIBLE again.
        if (playlistResult.playListType == PlaylistType.FAVORITE) {
            val totalResults = playlistResult.totalResults
            if (totalResults == null) {
                b.contentLayout.run {
                    layoutParams.height = b.root.context.resources.getDimensionPixelSize(2131165411)
                    visibility = View.INVISIBLE
                }
            }
            if (totalResults == 0) {
                b.contentLayout.run {
                    layoutParams.height = b.root.context.resources.getDimensionPixelSize(2131165411)
                    visibility = View.INVISIBLE
                }
            }
        } else if (playlistResult.thumbnails.isEmpty()) {
            b.contentLayout.run {
                layoutParams.height = b.root.context.resources.getDimensionPixelSize(2131165411)
                visibility = View.INVISIBLE
            }
        }

        // For FAVORITE, the three action views are shrunk and hidden, but they still receive
        // onClickListener below.
        if (playlistResult.playListType == PlaylistType.FAVORITE) {
            b.thirdImage.layoutParams.height = b.root.context.resources.getDimensionPixelSize(2131165411)
            b.overlayView.layoutParams.height = b.root.context.resources.getDimensionPixelSize(2131165411)
            b.secondImage.layoutParams.height = b.root.context.resources.getDimensionPixelSize(2131165411)
            b.thirdImage.visibility = View.INVISIBLE
            b.overlayView.visibility = View.INVISIBLE
            b.secondImage.visibility = View.INVISIBLE
        }

        when {
            // With four or more thumbnails, only the first four are loaded into progressBinding's
            // four image views and the rest are ignored. Otherwise only the first thumbnail goes
            // to firstImage.
            playlistResult.thumbnails.size >= 4 -> {
                // Throws ClassCastException if progressBinding is not an ImagePairBinding.
                val binding = b.progressBinding as ImagePairBinding
                loadThumbnail(binding.firstImage, playlistResult.thumbnails[0])
                loadThumbnail(binding.firstDivider, playlistResult.thumbnails[1])
                loadThumbnail(binding.secondDivider, playlistResult.thumbnails[2])
                loadThumbnail(binding.secondImage, playlistResult.thumbnails[3])
            }
            else -> {
                loadThumbnail(b.firstImage, CollectionUtils.first(playlistResult.thumbnails))
            }
        }

        // Uses the same threshold of four as the when above, so exactly one of the grid and the
        // single image is visible.
        b.progressBinding.root.visibility =
                if (playlistResult.thumbnails.size >= 4) View.VISIBLE else View.GONE
        b.firstImage.visibility =
                if (playlistResult.thumbnails.size >= 4) View.GONE else View.VISIBLE
        b.subtitleView.text = playlistResult.title
        b.titleView.run {
            // The text is fixed; only its visibility depends on the saved flag. INVISIBLE keeps
            // its space in the layout.
            text = b.root.context.getString(2131952260)
            visibility = if (playlistResult.isSharedPlaylistSaved) View.VISIBLE else View.INVISIBLE
        }

        // For a SHARED playlist, progressIndicator shows until the playlist is saved and is also
        // clickable. For other ownership it is left untouched.
        if (playlistResult.ownerShip == OwnerShip.SHARED) {
            b.secondImage.visibility = View.GONE
            b.progressIndicator.run {
                visibility = if (playlistResult.isSharedPlaylistSaved) View.GONE else View.VISIBLE
                setOnClickListener(onClickListener)
            }
        }
        b.apply {
            // secondImage gets the listener even when it was set to GONE above.
            secondImage.setOnClickListener(onClickListener)
            overlayView.setOnClickListener(onClickListener)
            thirdImage.setOnClickListener(onClickListener)
        }
    }

    override fun zza(position: Int, holder: CustomPlaylistHolder) {
        zzz(position, "The model was changed during the bind call.")
    }

    override fun zzaa(holder: CustomPlaylistHolder) {
        bind(holder)
    }

    override fun zzab(parent: ViewParent): CustomPlaylistHolder {
        return CustomPlaylistHolder()
    }

    override fun zzb(position: Int, holder: CustomPlaylistHolder) {
        zzz(position, "The model was changed between being added to the controller and being bound.")
    }

    override fun zzc(controller: zzq) {
        controller.addInternal(this)
        zzd(controller)
    }

    override fun zzg(holder: CustomPlaylistHolder) {
        bind(holder)
    }

    override fun zzk(): Int {
        return 2131558673
    }

    override fun zzn(id: Long): zzy<CustomPlaylistHolder> {
        super.zzn(id)
        return this
    }

    override fun zzv(visibilityState: Int, holder: CustomPlaylistHolder) {
    }

    override fun zzy(holder: CustomPlaylistHolder) {
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CustomPlaylistHeaderModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (playlistActions == null != (other.playlistActions == null)) {
            return false
        }
        // playlistResult is compared with its own equals; playlistActions and onClickListener are
        // compared only by presence.
        if (playlistResultOrNull() != other.playlistResultOrNull()) {
            return false
        }
        return if (hasOnClickListener() != other.hasOnClickListener()) {
            false
        } else true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // 923521 is 31^4. Overflow wraps harmlessly.
        result = 923521 * result + if (playlistActions != null) 1 else 0
        result = 31 * result + (playlistResultOrNull()?.hashCode() ?: 0)
        result = 31 * result + if (hasOnClickListener()) 1 else 0
        return result
    }

    override fun toString(): String {
        return "CustomPlaylistHeader_{" +
                "playlistResult=" + playlistResultOrNull() +
                ", onClickListener=" + (if (hasOnClickListener()) onClickListener else null) +
                "}" +
                super.toString()
    }

    override fun zzu(
            x: Float,
            y: Float,
            width: Int,
            height: Int,
            holder: CustomPlaylistHolder
    ) {
        // Touches are forwarded only when playlistActions is set, passing the raw coordinates and
        // view size.
        playlistActions?.run {
            PlaylistController.onTouch(controller, this@CustomPlaylistHeaderModel, holder, x, y, width, height)
        }
    }
}
