/*
 * Epoxy model for one video in the weekly schedule. It holds the video, a nullable listener that
 * receives a Video, and a selected index. Setters call onMutation and return the model, and addTo
 * records the model's state for the bind-time checks. Equality looks at the video, the index and
 * whether a listener is set.
 */
package app.ui.epoxy

import android.view.ViewParent
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.zenvevio.R
import com.zenvevio.data.Video

/**
 * The Epoxy model of [HomeScheduleWeeklyItemView], written as epoxy-processor writes it for an @EpoxyModelClass (the
 * processor's own dependencies are not served here, so it cannot run in this build).
 */
class ScheduleWeeklyItemModel : HomeScheduleWeeklyItemView(), GeneratedModel<ScheduleWeeklyItemHolder> {
    override fun createNewHolder(parent: ViewParent): ScheduleWeeklyItemHolder = ScheduleWeeklyItemHolder()

    override fun getDefaultLayout(): Int = R.layout.item_weekly_schedule

    /**
     * The check fails when the hash recorded by addTo no longer matches, which means a setter ran
     * after the model joined the controller.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: ScheduleWeeklyItemHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(objectToBind: ScheduleWeeklyItemHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    fun video(video: Video): ScheduleWeeklyItemModel {
        onMutation()
        this.video = video
        return this
    }

    /**
     * A null listener is stored as null. Swapping one non-null lambda for another leaves equals
     * and hashCode unchanged, so the diff does not see it as a change.
     */
    fun listener(listener: ((Video) -> Unit)?): ScheduleWeeklyItemModel {
        onMutation()
        this.listener = listener
        return this
    }

    fun selectedIndex(selectedIndex: Int): ScheduleWeeklyItemModel {
        onMutation()
        this.selectedIndex = selectedIndex
        return this
    }

    override fun id(id: Long): ScheduleWeeklyItemModel {
        super.id(id)
        return this
    }

    override fun id(id: CharSequence?): ScheduleWeeklyItemModel {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): ScheduleWeeklyItemModel {
        super.id(*ids)
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ScheduleWeeklyItemModel) return false
        if (!super.equals(other)) return false
        // A video read that throws counts as null on both sides, so two models with unreadable
        // videos compare equal.
        if (runCatching { this.video }.getOrNull() != runCatching { other.video }.getOrNull()) return false
        if ((this.listener == null) != (other.listener == null)) return false
        if (this.selectedIndex != other.selectedIndex) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Worked example: super hash h, no video, a listener and index 3 give 31h, then 961h + 1,
        // then 31 × (961h + 1) + 3 = 29791h + 34.
        result = 31 * result + (runCatching { this.video }.getOrNull()?.hashCode() ?: 0)
        result = 31 * result + (if (this.listener != null) 1 else 0)
        result = 31 * result + this.selectedIndex.hashCode()
        return result
    }

    /**
     * The listener is left out of the text.
     */
    override fun toString(): String = "ScheduleWeeklyItemModel{" +
        "video=" + runCatching { this.video }.getOrNull() + ", " +
        "selectedIndex=" + this.selectedIndex +
        "}" + super.toString()
}
