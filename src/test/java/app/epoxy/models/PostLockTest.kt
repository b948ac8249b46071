package app.epoxy.models

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.zenvevio.R
import com.zenvevio.data.Post
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The lock on a post card of the lifestyle and nutrition lists: shown only on a paid post the member can't open. */
@RunWith(RobolectricTestRunner::class)
class PostLockTest {

    private fun lockShownFor(post: Post): Boolean {
        val context = RuntimeEnvironment.getApplication()
        // The card as a list shows it: one post model in a controller, its row created and bound by the adapter.
        val controller = object : EpoxyController() {
            override fun buildModels() {
                PostModel().id("post").also { (it as PostModel).post = post }.addTo(this)
            }
        }
        controller.requestModelBuild()
        ShadowLooper.idleMainLooper()
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val adapter = controller.adapter
        val row = adapter.onCreateViewHolder(list, adapter.getItemViewType(0))
        adapter.onBindViewHolder(row, 0)
        val itemView = row.itemView
        val lock = itemView.findViewById<View>(R.id.lock_image)
        val overlay = itemView.findViewById<View>(R.id.lock_overlay)
        assertEquals(lock.visibility, overlay.visibility)
        return lock.visibility == View.VISIBLE
    }

    @Test
    fun paidPostsAreLockedUnlessTheMemberHasAccess() {
        assertEquals(true, lockShownFor(Post(title = "Sleep better", isFree = false, hasAccess = false)))
        assertEquals(false, lockShownFor(Post(title = "Sleep better", isFree = false, hasAccess = true)))
        assertEquals(false, lockShownFor(Post(title = "Calm mornings", isFree = true, hasAccess = false)))
        // A post that doesn't say whether it is free counts as free.
        assertEquals(false, lockShownFor(Post(title = "Untagged", isFree = null, hasAccess = false)))
    }
}
