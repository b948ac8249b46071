/*
 * Exposes FragmentProfileSettingBinding's inflate reference as a function object through
 * delegation of the function type.
 */
package app.profile

import android.view.LayoutInflater
import com.zenvevio.profile.databinding.FragmentProfileSettingBinding

object ProfileSettingBindingInflater :
    (LayoutInflater) -> FragmentProfileSettingBinding by FragmentProfileSettingBinding::inflate
