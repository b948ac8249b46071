/*
 * Inflates the developer settings layout without a parent and builds its binding from the root
 * LinearLayout, the header card and the logging switch. A missing header or switch throws a
 * NullPointerException that names the missing id's resource, so a layout that drops either view
 * fails at inflation instead of later.
 */
package app.splash

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.binding3.HeaderCardBinding
import com.google.android.material.switchmaterial.SwitchMaterial
import com.zenvevio.splash.R
import com.zenvevio.splash.databinding.FragmentDevSettingsBinding

object DevSettingsBindingInflater : (LayoutInflater) -> FragmentDevSettingsBinding {
    override fun invoke(inflater: LayoutInflater): FragmentDevSettingsBinding {
        val rootView = inflater.inflate(R.layout.fragment_dev_settings, null, false)
        val header = ViewBindings.findChildViewById<View>(rootView, R.id.dev_settings_header)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.dev_settings_header))

        return FragmentDevSettingsBinding(
            rootView as LinearLayout,
            HeaderCardBinding.bindWithExtras(header),
            ViewBindings.findChildViewById<SwitchMaterial>(rootView, R.id.logging_switch)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.logging_switch))
        )
    }

}
