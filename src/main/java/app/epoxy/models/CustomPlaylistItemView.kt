/*
 * Binds one playlist card in an Epoxy list from a PlaylistResult and picks the title, icon and
 * visible action views by its playListType. bind first writes the plain title and the default
 * icon, then lets the type branch override them, so the order of those steps matters. Thumbnails
 * and a four-image mosaic are loaded asynchronously through Coil's image loader into the holder's
 * views. The card and the create button share one click listener, and the more-options button gets
 * its own.
 */
package app.epoxy.models

import android.view.View
import android.view.ViewParent
import android.widget.ImageView
import app.R
import app.profile.model.PlaylistType2
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zenvevio.data.PlaylistResult
import androidx.recyclerview.widget.RecyclerView.LayoutParams
import coil.Coil
import coil.request.ImageRequest

@EpoxyModelClass
abstract class CustomPlaylistItemView : EpoxyModelWithHolder<ChipViewHolder>() {
    @EpoxyAttribute
    var image: String? = null

    /**
     * Must be set before bind runs, because bind reads title, playListType and thumbnails from it.
     */
    @EpoxyAttribute
    lateinit var playlistResult: PlaylistResult

    @EpoxyAttribute
    var numberOfClasses: Int? = 0

    @EpoxyAttribute
    var fromPlayList: Boolean? = false

    @EpoxyAttribute
    var images: List<String>? = null

    /**
     * DoNotHash keeps the listener out of the model's equality check, so a new listener instance
     * on its own does not make Epoxy rebind the row.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var onClickListener: View.OnClickListener

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var onMoreOptionClickListener: View.OnClickListener


    override fun getDefaultLayout(): Int {
        return R.layout.layout_card_view_playlist
    }


    override fun createNewHolder(parent: ViewParent): ChipViewHolder {
        return ChipViewHolder()
    }

    override fun bind(holder: ChipViewHolder) {
        super.bind(holder)
        val binding = holder.binding
        val chipContent = playlistResult.title
        binding.title.text = chipContent
        val cardView = binding.root
        val margin = cardView.resources
            .getDimensionPixelSize(R.dimen.base_margin_half)
        // Margins are applied only when the layout params are a LayoutParams; any other params are left
        // untouched.
        if (fromPlayList == true) {
            if (cardView.layoutParams is LayoutParams) {
                val cardViewLayoutParams = cardView.layoutParams as LayoutParams
                cardViewLayoutParams.setMargins(margin, margin, margin, margin)
            }
        }
        // This is the default icon, and only the CREATE branch below replaces it.
        binding.icon.setImageResource(app.R.drawable.ic_playlist)

        // Types other than the three listed keep the title written above.
        when (playlistResult.playListType) {
            PlaylistType2.CREATE -> {
                binding.title.text = cardView.context.resources.getString(app.R.string.create_playlist)
                binding.icon.setImageResource(app.R.drawable.ic_plus_white)
            }
            PlaylistType2.PLAY_LIST -> {
                binding.title.text = playlistResult.title
            }
            PlaylistType2.ADD_PLAYLIST -> {
                binding.title.text = ""
            }
            else -> {}
        }

        // ADD_PLAYLIST shows only the create button and PLAY_LIST shows only the more-options
        // button; any other type hides both.
        binding.createList.visibility = if (playlistResult.playListType == PlaylistType2.ADD_PLAYLIST) View.VISIBLE else View.GONE
        binding.moreOptions.visibility = if (playlistResult.playListType == PlaylistType2.PLAY_LIST) View.VISIBLE else View.GONE
        // The count view is always hidden here, though its label is still computed and set below.
        binding.numberClasses.visibility = View.GONE
        val classCount = numberOfClasses
        // Only a count of exactly 1 gets the singular: 1 gives "1 class", while 0 gives "0
        // classes" and 3 gives "3 classes".
        val numberOfClassesLabel = when {
            classCount == null || classCount <= 1 -> {
                if (classCount != null && classCount != 0) {
                    "$numberOfClasses class"
                } else {
                    "$numberOfClasses classes"
                }
            }
            else -> "$numberOfClasses classes"
        }
        binding.numberClasses.text = numberOfClassesLabel
            // With no thumbnails the icon shows and the image view goes INVISIBLE, so it keeps its
            // space; with any thumbnail the icon is hidden.
            binding.icon.visibility = if (playlistResult.thumbnails.isEmpty()) View.VISIBLE else View.GONE
        binding.image.visibility = if (playlistResult.thumbnails.isEmpty()) View.INVISIBLE else View.VISIBLE
        // let is called without a safe call, so a request is enqueued even when the list is empty,
        // and then its data is null; the playlist drawable serves as both placeholder and error
        // image.
        playlistResult.thumbnails.firstOrNull().let {
            val imageLoader = Coil.imageLoader(binding.image.context)
            val requestBuilder = ImageRequest.Builder(binding.image.context)
            requestBuilder.data(it)
            requestBuilder.target(binding.image)
            requestBuilder.placeholder(R.drawable.ic_playlist)
            requestBuilder.error(R.drawable.ic_playlist)
            imageLoader.enqueue(requestBuilder.build())
        }

        // The mosaic needs at least four URLs: a null list or a list of, say, three entries hides
        // it and loads nothing, and entries past the fourth are ignored.
        binding.imagePair.root.visibility = if (images?.size?.let { it >= 4 } == true) View.VISIBLE else View.GONE
        // This size check keeps the get calls on indices 0 to 3 below in range.
        if (images?.size?.let { it >= 4 } == true) {
            binding.imagePair.firstImageView.let {
                val urlPath = images?.get(0)
                val imageLoader = Coil.imageLoader(it.context)
                val requestBuilder = ImageRequest.Builder(it.context)
                requestBuilder.data(urlPath)
                requestBuilder.target(it)
                requestBuilder.placeholder(R.drawable.ic_placeholder)
                requestBuilder.error(R.drawable.ic_placeholder)
                imageLoader.enqueue(requestBuilder.build())
            }
            binding.imagePair.secondImageView.let {
                val urlPath = images?.get(1)
                val imageLoader = Coil.imageLoader(it.context)
                val requestBuilder = ImageRequest.Builder(it.context)
                requestBuilder.data(urlPath)
                requestBuilder.target(it)
                requestBuilder.placeholder(R.drawable.ic_placeholder)
                requestBuilder.error(R.drawable.ic_placeholder)
                imageLoader.enqueue(requestBuilder.build())
            }
            (binding.imagePair.thirdImageView as ImageView).let {
                val urlPath = images?.get(2)
                val imageLoader = Coil.imageLoader(it.context)
                val requestBuilder = ImageRequest.Builder(it.context)
                requestBuilder.data(urlPath)
                requestBuilder.target(it)
                requestBuilder.placeholder(R.drawable.ic_placeholder)
                requestBuilder.error(R.drawable.ic_placeholder)
                imageLoader.enqueue(requestBuilder.build())
            }
            (binding.imagePair.fourthImageView as ImageView).let {
                val urlPath = images?.get(3)
                val surroundingImageLoader = Coil.imageLoader(it.context)
                val requestBuilder = ImageRequest.Builder(it.context)
                requestBuilder.data(urlPath)
                requestBuilder.target(it)
                requestBuilder.placeholder(R.drawable.ic_placeholder)
                requestBuilder.error(R.drawable.ic_placeholder)
                surroundingImageLoader.enqueue(requestBuilder.build())
            }
        }
        // The whole card and the create button share onClickListener, so a tap on either reaches
        // the same handler.
        cardView.setOnClickListener(onClickListener)
        binding.createList.setOnClickListener(onClickListener)
        binding.moreOptions.setOnClickListener(onMoreOptionClickListener)
    }

}
