package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding3.HeaderCardBinding
import app.binding4.NavigationBinding
import app.di.BindingProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zenvevio.R

/**
 * The view binding of layout activity_main (MainActivity) under the names MainActivity and its listeners use.
 * The layout's views are looked up and checked by [BindingProvider]'s main-screen branch, which binds them as a
 * [NavigationBinding]; this class names them and adds the cast mini controller's container.
 */
class ActivityMainBinding(
    val navigation: NavigationBinding,
    val castMinicontroller: View,
) : ViewBinding {

    val bottomNavigationView: BottomNavigationView get() = navigation.bottomNavigation

    val viewStub: ViewStub get() = navigation.viewStub

    /** The header include (layout_header), bound by [HeaderCardBinding.bindWithExtras]. */
    val header = Header(navigation.content)

    /** The header's clickable parts. */
    val content = Content(navigation.content)

    override fun getRoot(): ConstraintLayout = navigation.root

    class Header(binding: HeaderCardBinding) {
        val root: ConstraintLayout = binding.rootLayout
        val actionProfile: View = binding.progressIndicator
        val brandLogo: View = binding.primaryAction
        val title: TextView = binding.title
    }

    class Content(binding: HeaderCardBinding) {
        val container: View = binding.subtitle
        val actionButton: ImageView = binding.icon
    }

    companion object {
        /** Inflates activity_main; [inflater] must be the activity's own (its context is the activity). */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMainBinding {
            val navigation = BindingProvider(inflater.context as AppCompatActivity, 3).invoke() as NavigationBinding
            val castMinicontroller = ViewBindings.findChildViewById<View>(navigation.root, R.id.cast_minicontroller)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + navigation.root.resources.getResourceName(R.id.cast_minicontroller)
                )
            return ActivityMainBinding(navigation, castMinicontroller)
        }
    }
}
