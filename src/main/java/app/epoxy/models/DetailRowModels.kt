/*
 * Three Epoxy models for the post and recipe rows, each extending its view class and adding the
 * holder factory, bind-time checks and chained setters. Each field setter calls onMutation before
 * writing, so Epoxy can flag a change made after the model was added to a controller. The pre- and
 * post-bind hooks then check that the state is unchanged. Equality and hash codes cover the bound
 * data, but only whether a click listener is present, not which one.
 */
package app.epoxy.models

import android.view.ViewParent
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import com.zenvevio.data.Author
import com.zenvevio.data.Post

/*
 * The Epoxy models of the post and recipe pages' @EpoxyModelClass rows (AuthorView, RelatedPostView,
 * ShareButtonView), written as epoxy-processor writes them (the processor's own dependencies are not served
 * here, so it cannot run in this build).
 */

class AuthorModel_ : AuthorView(), GeneratedModel<ImageCardHolder> {
    override fun createNewHolder(parent: ViewParent): ImageCardHolder = ImageCardHolder()

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: ImageCardHolder, position: Int) {
        // Runs before binding and checks that nothing was changed between addTo and the bind at
        // this position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(objectToBind: ImageCardHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun addTo(controller: EpoxyController) {
        // The model is added first, then addWithDebugValidation records its state so the bind
        // checks can detect a later change.
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    fun author(author: Author): AuthorModel_ {
        // onMutation runs before the field changes, so a change to a model already added to a
        // controller is caught.
        onMutation()
        this.author = author
        return this
    }

    override fun id(id: CharSequence?): AuthorModel_ {
        super.id(id)
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is AuthorModel_ || !super.equals(other)) return false
        // A read that throws counts as null here, so two models whose author cannot be read
        // compare equal.
        return runCatching { author }.getOrNull() == runCatching { other.author }.getOrNull()
    }

    /**
     * An author that is null or cannot be read adds 0, which keeps the hash in step with equals.
     */
    override fun hashCode(): Int = 31 * super.hashCode() + (runCatching { author }.getOrNull()?.hashCode() ?: 0)

    override fun toString(): String = "AuthorModel_{author=" + runCatching { author }.getOrNull() + "}" + super.toString()
}

class RelatedPostModel_ : RelatedPostView(), GeneratedModel<VideoCardHolder> {
    override fun createNewHolder(parent: ViewParent): VideoCardHolder = VideoCardHolder()

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: VideoCardHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(objectToBind: VideoCardHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    fun post(post: Post): RelatedPostModel_ {
        onMutation()
        this.post = post
        return this
    }

    fun post(): Post = post

    fun clickListener(listener: OnModelClickListener<RelatedPostModel_, VideoCardHolder>?): RelatedPostModel_ {
        onMutation()
        // A null listener clears the field; otherwise it is wrapped so Epoxy hands the model and
        // holder to it on a click.
        this.clickListener = listener?.let { WrappedEpoxyModelClickListener(it) }
        return this
    }

    override fun id(id: Long): RelatedPostModel_ {
        super.id(id)
        return this
    }

    override fun id(id: CharSequence?): RelatedPostModel_ {
        super.id(id)
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RelatedPostModel_ || !super.equals(other)) return false
        if (runCatching { post }.getOrNull() != runCatching { other.post }.getOrNull()) return false
        // Listeners are compared only by presence, so a model rebuilt with a new listener and the
        // same post equals the previous one.
        return (clickListener == null) == (other.clickListener == null)
    }

    override fun hashCode(): Int =
        (31 * super.hashCode() + (runCatching { post }.getOrNull()?.hashCode() ?: 0)) * 31 + (if (clickListener != null) 1 else 0)

    override fun toString(): String =
        "RelatedPostModel_{post=" + runCatching { post }.getOrNull() + ", clickListener=" + clickListener + "}" + super.toString()
}

class ShareButtonModel_ : ShareButtonView(), GeneratedModel<ShareButtonHolder> {
    override fun createNewHolder(parent: ViewParent): ShareButtonHolder = ShareButtonHolder()

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: ShareButtonHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(objectToBind: ShareButtonHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    fun shareClickListener(listener: OnModelClickListener<ShareButtonModel_, ShareButtonHolder>): ShareButtonModel_ {
        onMutation()
        // Unlike the related-post setter, this one takes a non-null listener and always wraps it.
        this.onShareClickListener = WrappedEpoxyModelClickListener(listener)
        return this
    }

    override fun id(id: CharSequence?): ShareButtonModel_ {
        super.id(id)
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ShareButtonModel_ || !super.equals(other)) return false
        // Compares only whether each listener can be read, not which listener it is, so a rebuilt
        // share row with a new listener still equals the old one.
        return runCatching { onShareClickListener }.isSuccess == runCatching { other.onShareClickListener }.isSuccess
    }

    override fun hashCode(): Int = 31 * super.hashCode() + (if (runCatching { onShareClickListener }.isSuccess) 1 else 0)

    override fun toString(): String = "ShareButtonModel_{}" + super.toString()
}
