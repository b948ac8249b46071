package app.di

import androidx.appcompat.app.AppCompatActivity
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
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()

        assertTrue(BindingProvider(activity, 0)() is LayoutRootBinding)
        assertEquals(R.id.action, (BindingProvider(activity, 1)() as ButtonsBinding).button.id)
        assertEquals(R.id.loading_view, (BindingProvider(activity, 2)() as ToolbarBinding).toolbar.conMain.id)
        val main = BindingProvider(activity, 3)() as NavigationBinding
        assertEquals(R.id.header, main.content.rootLayout.id)
        assertEquals(R.id.title, main.content.title.id)
    }
}
