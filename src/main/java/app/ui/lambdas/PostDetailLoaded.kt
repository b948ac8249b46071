/*
 * Detail screen state carrying a loaded post, equal to another such state when the posts are
 * equal.
 */
package app.ui.lambdas

import com.zenvevio.data.PostDetail

/** Detail screen state for a loaded post. */
class PostDetailLoaded(val postDetail: PostDetail) : LifeStyleDetailViewState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PostDetailLoaded) {
            return false
        }
        return postDetail == other.postDetail
    }

    override fun hashCode(): Int = postDetail.hashCode()

    /**
     * The text is labelled Success, not PostDetailLoaded.
     */
    override fun toString(): String = "Success(postDetail=$postDetail)"
}
