/*
 * Holds the watched-video statistics (a VideoWatched) for a stats cell and wraps them in Epoxy's
 * bookkeeping. This model has no click listener. The single setter calls onMutation before
 * storing. equals and hashCode rest on the video alone, and that hash is the value addTo records
 * and the bind hooks compare.
 */
package app.profile.epoxy

import android.view.ViewParent
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.zenvevio.data.VideoWatched

/**
 * The Epoxy model of [StatsView], written as epoxy-processor writes it for an @EpoxyModelClass (the processor
 * cannot run in this build), with the setters the achievements tab calls.
 */
class StatsView_ : StatsView(), GeneratedModel<StatsViewHolder2> {
    override fun createNewHolder(parent: ViewParent): StatsViewHolder2 = StatsViewHolder2()

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: StatsViewHolder2, position: Int) {
        // Throws when the model's hash no longer matches the one recorded at add time, which
        // happens when the video was replaced or its hash changed after adding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(objectToBind: StatsViewHolder2, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    fun video(video: VideoWatched): StatsView_ {
        onMutation()
        this.video = video
        return this
    }

    fun video(): VideoWatched = video

    override fun id(id: Long): StatsView_ {
        super.id(id)
        return this
    }

    override fun id(id: CharSequence?): StatsView_ {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): StatsView_ {
        super.id(*ids)
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is StatsView_) return false
        if (!super.equals(other)) return false
        if (this.video != other.video) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // For example, a super hash of 7 and a video hash of 3 give 7*31+3 = 220.
        result = 31 * result + this.video.hashCode()
        return result
    }

    override fun toString(): String = "StatsView_{" +
        "video=" + this.video +
        "}" + super.toString()
}
