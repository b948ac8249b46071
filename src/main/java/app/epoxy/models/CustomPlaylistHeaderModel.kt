/*
 * Describes the header of a playlist screen: a thumbnail area, two text views, three action views
 * and, for shared playlists, a progressView. The controller sets playlistResult, the click
 * listener and optional playlistActions through chained setters that record each change with
 * onMutation; both lateinit properties must be set before bind. bind first restores the full-size
 * layout a recycled holder may have lost. It then collapses or hides parts according to the
 * playlist's type, thumbnail count and ownership, and starts Coil image loads. Visibility changes
 * go to playlistActions, and equals and hashCode decide through Epoxy's diffing when the header is
 * bound again.
 */
package app.epoxy.models

import android.view.View
import android.view.ViewParent
import android.widget.ImageView
import util.CollectionUtils
import coil.Coil
import coil.request.ImageRequest.Builder
import app.profile.model.PlaylistType2 as PlaylistType
import app.view.binding.ImagePairBinding
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import com.airbnb.epoxy.EpoxyController
import com.zenvevio.R
import com.zenvevio.data.OwnerShip
import com.zenvevio.data.PlaylistResult
import playlist.PlaylistActions

class CustomPlaylistHeaderModel : EpoxyModelWithHolder<CustomPlaylistHolder>(), GeneratedModel<CustomPlaylistHolder> {
    lateinit var playlistResult: PlaylistResult

    var playlistActions: PlaylistActions? = null

    lateinit var onClickListener: WrappedEpoxyModelClickListener<*, *>

    // equals, hashCode and toString must not fail while these properties are still unset.
    private fun playlistResultOrNull(): PlaylistResult? =
            try { playlistResult } catch (e: UninitializedPropertyAccessException) { null }

    private fun hasOnClickListener(): Boolean = try { onClickListener; true } catch (e: UninitializedPropertyAccessException) { false }

    /**
     * Enqueues an asynchronous Coil request that loads data into imageView; the same drawable is
     * shown while loading and when loading fails.
     */
    private fun loadThumbnail(imageView: ImageView, data: Any?) {
        val imageLoader = Coil.imageLoader(imageView.context)
        val request = Builder(imageView.context)
        request.data(data)
        request.target(imageView)
        request.placeholder(2131231337)
        request.error(2131231337)
        imageLoader.enqueue(request.build())
    }

    override fun bind(holder: CustomPlaylistHolder) {
        val b = holder.binding

        // A recycled holder may come from a collapsed header: content and actions start at full size.
        b.contentLayout.layoutParams.height = b.root.context.resources.getDimensionPixelSize(R.dimen.playlist_header_image)
        b.contentLayout.visibility = View.VISIBLE
        for (action in listOf(b.thirdImageView, b.topView, b.secondImageView)) {
            action.layoutParams.height = b.root.context.resources.getDimensionPixelSize(R.dimen.playlist_header_action)
            action.visibility = View.VISIBLE
        }

        // playlistResult is lateinit, so bind throws if it has not been set. FAVORITE collapses
        // the content when totalResults is null or 0; other types collapse it when there are no
        // thumbnails.
        if (playlistResult.playListType == PlaylistType.FAVORITE) {
            // Example: a FAVORITE playlist with totalResults 0 collapses the content even if it
            // has thumbnails, while totalResults 3 keeps it at full height.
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

        // FAVORITE playlists always collapse and hide all three action views, after the reset
        // above restored them.
        if (playlistResult.playListType == PlaylistType.FAVORITE) {
            b.thirdImageView.layoutParams.height = b.root.context.resources.getDimensionPixelSize(2131165411)
            b.topView.layoutParams.height = b.root.context.resources.getDimensionPixelSize(2131165411)
            b.secondImageView.layoutParams.height = b.root.context.resources.getDimensionPixelSize(2131165411)
            b.thirdImageView.visibility = View.INVISIBLE
            b.topView.visibility = View.INVISIBLE
            b.secondImageView.visibility = View.INVISIBLE
        }

        when {
            // Four or more thumbnails fill the nested four-image grid with the first four and
            // ignore the rest; fewer show one image. Example: 5 thumbnails load indices 0 to 3
            // into the grid, while 2 thumbnails load CollectionUtils.first of the list into
            // imageView.
            playlistResult.thumbnails.size >= 4 -> {
                // The cast fails with ClassCastException if nestedBinding is not an
                // ImagePairBinding.
                val binding = b.nestedBinding as ImagePairBinding
                loadThumbnail(binding.firstImageView, playlistResult.thumbnails[0])
                loadThumbnail(binding.secondImageView, playlistResult.thumbnails[1])
                loadThumbnail(binding.thirdImageView as ImageView, playlistResult.thumbnails[2])
                loadThumbnail(binding.fourthImageView as ImageView, playlistResult.thumbnails[3])
            }
            else -> {
                loadThumbnail(b.imageView, CollectionUtils.first(playlistResult.thumbnails))
            }
        }

        // Uses the same four-thumbnail threshold as the when above, so exactly one of the grid and
        // the single image is visible.
        b.nestedBinding.root.visibility =
                if (playlistResult.thumbnails.size >= 4) View.VISIBLE else View.GONE
        b.imageView.visibility =
                if (playlistResult.thumbnails.size >= 4) View.GONE else View.VISIBLE
        b.subtitleView.text = playlistResult.title
        b.titleView.run {
            text = b.root.context.getString(2131952260)
            // INVISIBLE rather than GONE keeps the title's space, so the layout does not shift
            // between saved and unsaved states.
            visibility = if (playlistResult.isSharedPlaylistSaved) View.VISIBLE else View.INVISIBLE
        }

        // For shared playlists, secondImageView is removed entirely and progressView shows only
        // until the playlist is saved. For other ownership, progressView is left as the layout or
        // an earlier bind set it.
        if (playlistResult.ownerShip == OwnerShip.SHARED) {
            b.secondImageView.visibility = View.GONE
            b.progressView.run {
                visibility = if (playlistResult.isSharedPlaylistSaved) View.GONE else View.VISIBLE
                setOnClickListener(onClickListener)
            }
        }
        // All three action views and, for shared playlists, progressView get the same wrapped
        // listener, so the callback receives this model and holder whichever view was tapped;
        // onClickListener must be set or bind throws.
        b.apply {
            secondImageView.setOnClickListener(onClickListener)
            topView.setOnClickListener(onClickListener)
            thirdImageView.setOnClickListener(onClickListener)
        }
    }

    override fun handlePostBind(holder: CustomPlaylistHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun createNewHolder(parent: ViewParent): CustomPlaylistHolder {
        return CustomPlaylistHolder()
    }

    override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: CustomPlaylistHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    override fun getDefaultLayout(): Int {
        return 2131558673
    }

    override fun id(id: Long): CustomPlaylistHeaderModel {
        super.id(id)
        return this
    }

    override fun onVisibilityStateChanged(visibilityState: Int, holder: CustomPlaylistHolder) {
    }

    override fun unbind(holder: CustomPlaylistHolder) {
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
        // playlistActions and the listener count only by presence; playlistResult is compared with
        // its own equals, so a new result that compares equal does not cause a rebind.
        if (playlistActions == null != (other.playlistActions == null)) {
            return false
        }
        if (playlistResultOrNull() != other.playlistResultOrNull()) {
            return false
        }
        return if (hasOnClickListener() != other.hasOnClickListener()) {
            false
        } else true
    }

    /**
     * Hashes the same three properties as equals; an unset playlistResult contributes 0 rather
     * than throwing.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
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

    override fun onVisibilityChanged(
            x: Float,
            y: Float,
            width: Int,
            height: Int,
            holder: CustomPlaylistHolder
    ) {
        // Forwards each visibility callback with this model, the holder and the visible area;
        // nothing happens when playlistActions is null.
        playlistActions?.run {
            onVisibilityChanged(this@CustomPlaylistHeaderModel, holder, x, y, width, height)
        }
    }

    // Setters the playlist screen's controller calls, as the generated model has them.

    override fun id(id: CharSequence?): CustomPlaylistHeaderModel {
        super.id(id)
        return this
    }

    /**
     * Must be called before the model is bound, since bind reads playlistResult without a check.
     */
    fun playlistResult(playlistResult: PlaylistResult): CustomPlaylistHeaderModel {
        onMutation()
        this.playlistResult = playlistResult
        return this
    }

    fun onClickListener(listener: OnModelClickListener<CustomPlaylistHeaderModel, CustomPlaylistHolder>): CustomPlaylistHeaderModel {
        onMutation()
        this.onClickListener = WrappedEpoxyModelClickListener(listener)
        return this
    }

    fun playlistActions(playlistActions: PlaylistActions?): CustomPlaylistHeaderModel {
        onMutation()
        this.playlistActions = playlistActions
        return this
    }
}
