package app.di

import com.zenvevio.LaunchActivity
import app.binding4.ButtonsBinding
import app.binding4.LayoutRootBinding
import app.binding4.NavigationBinding
import app.binding4.ToolbarBinding
import com.zenvevio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Each branch inflates its activity layout by its numeric id and binds it; a wrong id or view type throws. */
@RunWith(RobolectricTestRunner::class)
class BindingProviderTest {

    @Test
    fun inflatesTheLayoutOfEachBranch() {
        // The launch and main layouts host Hilt fragments, so their host is an activity of the app's component.
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()

        assertTrue(BindingProvider(activity, 0)() is LayoutRootBinding)
        assertEquals(R.id.action, (BindingProvider(activity, 1)() as ButtonsBinding).button.id)
        assertEquals(R.id.loading_view, (BindingProvider(activity, 2)() as ToolbarBinding).toolbar.conMain.id)
        val main = BindingProvider(activity, 3)() as NavigationBinding
        assertEquals(R.id.header, main.content.rootLayout.id)
        assertEquals(R.id.title, main.content.title.id)
    }
}
