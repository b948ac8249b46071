/*
 * Builds the Epoxy list model for a playlist row on top of CustomPlaylistItemView. Each chained
 * setter stores one field after calling onMutation, and the id overloads keep the chain typed as
 * PlaylistItemModel. equals and hashCode decide what Epoxy treats as a changed row. Adding the
 * model to a controller records its hash, and the pre-bind and post-bind checks compare that hash
 * with the one at bind time, so the row's data must not change once the model is added.
 */
package app.epoxy.models

import android.view.View
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import com.zenvevio.data.PlaylistResult

/**
 * The Epoxy model of [CustomPlaylistItemView], written as epoxy-processor writes it for an @EpoxyModelClass (the
 * processor's own dependencies are not served here, so it cannot run in this build).
 */
class PlaylistItemModel : CustomPlaylistItemView(), GeneratedModel<ChipViewHolder> {
    /**
     * Each row gets a fresh ChipViewHolder, and the parent is not used.
     */
    override fun createNewHolder(parent: ViewParent): ChipViewHolder = ChipViewHolder()

    /**
     * Before binding, Epoxy's validation throws if the hash now differs from the one recorded by
     * addWithDebugValidation. This catches a setter called after the model was added.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: ChipViewHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * After binding, the same check catches a field changed by the bind itself.
     */
    override fun handlePostBind(objectToBind: ChipViewHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    /**
     * super.addTo must run first. addWithDebugValidation then records the hash that both bind
     * checks compare against.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    /**
     * Every setter calls onMutation before writing, so Epoxy can reject a change to a model that
     * is already added to a controller.
     */
    fun image(image: String?): PlaylistItemModel {
        onMutation()
        this.image = image
        return this
    }

    fun image(): String? = image

    fun playlistResult(playlistResult: PlaylistResult): PlaylistItemModel {
        onMutation()
        this.playlistResult = playlistResult
        return this
    }

    fun playlistResult(): PlaylistResult = playlistResult

    fun numberOfClasses(numberOfClasses: Int?): PlaylistItemModel {
        onMutation()
        this.numberOfClasses = numberOfClasses
        return this
    }

    fun numberOfClasses(): Int? = numberOfClasses

    fun fromPlayList(fromPlayList: Boolean?): PlaylistItemModel {
        onMutation()
        this.fromPlayList = fromPlayList
        return this
    }

    fun images(images: List<String>?): PlaylistItemModel {
        onMutation()
        this.images = images
        return this
    }

    fun onClickListener(onClickListener: View.OnClickListener): PlaylistItemModel {
        onMutation()
        this.onClickListener = onClickListener
        return this
    }

    /**
     * The model-aware listener is wrapped so that a plain View.OnClickListener is stored. This
     * overload takes only a non-null listener.
     */
    fun onClickListener(onClickListener: OnModelClickListener<PlaylistItemModel, ChipViewHolder>): PlaylistItemModel {
        onMutation()
        this.onClickListener = WrappedEpoxyModelClickListener(onClickListener)
        return this
    }

    fun onMoreOptionClickListener(onMoreOptionClickListener: View.OnClickListener): PlaylistItemModel {
        onMutation()
        this.onMoreOptionClickListener = onMoreOptionClickListener
        return this
    }

    fun onMoreOptionClickListener(onMoreOptionClickListener: OnModelClickListener<PlaylistItemModel, ChipViewHolder>): PlaylistItemModel {
        onMutation()
        this.onMoreOptionClickListener = WrappedEpoxyModelClickListener(onMoreOptionClickListener)
        return this
    }

    override fun id(id: Long): PlaylistItemModel {
        super.id(id)
        return this
    }

    override fun id(id: CharSequence?): PlaylistItemModel {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): PlaylistItemModel {
        super.id(*ids)
        return this
    }

    /**
     * Beyond the base fields, only image, numberOfClasses, fromPlayList, images and playlistResult
     * are compared. The two click listeners are not, so swapping a listener alone does not make
     * Epoxy see the row as changed.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PlaylistItemModel) return false
        if (!super.equals(other)) return false
        if (image != other.image || numberOfClasses != other.numberOfClasses || fromPlayList != other.fromPlayList) return false
        if (images != other.images) return false
        // If reading playlistResult throws, null is used in its place, so comparing such models
        // does not throw.
        if (runCatching { playlistResult }.getOrNull() != runCatching { other.playlistResult }.getOrNull()) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (runCatching { playlistResult }.getOrNull()?.hashCode() ?: 0)
        // numberOfClasses is added as its own value: null and 0 both add 0, and 5 adds 5 to 31
        // times the running result.
        result = 31 * result + (numberOfClasses ?: 0)
        result = 31 * result + (fromPlayList?.hashCode() ?: 0)
        result = 31 * result + (images?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "CustomPlaylistItemView_{image=" + image + ", playlistResult=" +
        runCatching { playlistResult }.getOrNull() + ", numberOfClasses=" + numberOfClasses + ", fromPlayList=" +
        fromPlayList + ", images=" + images + "}" + super.toString()
}
