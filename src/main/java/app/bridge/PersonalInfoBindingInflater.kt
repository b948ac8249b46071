/*
 * Wraps FragmentPersonalInfoBinding.inflate as a (LayoutInflater) -> binding function, and the
 * companion keeps one shared instance in INFLATE for code that expects such a factory.
 */
package app.bridge

import android.view.LayoutInflater
import com.zenvevio.profile.databinding.FragmentPersonalInfoBinding

class PersonalInfoBindingInflater : (LayoutInflater) -> FragmentPersonalInfoBinding {

    override fun invoke(layoutInflater: LayoutInflater): FragmentPersonalInfoBinding =
        FragmentPersonalInfoBinding.inflate(layoutInflater)

    companion object {
        @JvmStatic
        val INFLATE: (LayoutInflater) -> FragmentPersonalInfoBinding = PersonalInfoBindingInflater()
    }
}
