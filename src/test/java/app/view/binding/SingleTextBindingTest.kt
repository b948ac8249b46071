package app.view.binding

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvevio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The build's R, resource apk and class path: an app layout inflated through its binding class by its numeric id. */
@RunWith(RobolectricTestRunner::class)
class SingleTextBindingTest {

    @Test
    fun inflatesTheInitialLayoutByItsPinnedIds() {
        val context = RuntimeEnvironment.getApplication()
        val binding = SingleTextBinding.inflate(LayoutInflater.from(context))

        assertTrue(binding.getRoot() is ConstraintLayout)
        assertEquals(R.id.tv_initial, binding.textView.id)
        assertEquals("layout_profile_initial", context.resources.getResourceEntryName(2131558540))
        assertEquals(2131362955, R.id.tv_initial)
    }
}
