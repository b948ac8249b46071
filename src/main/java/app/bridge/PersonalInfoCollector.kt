/*
 * Applies values from several view-model flows to the personal-info screen, and the integer kind
 * fixed at construction picks the branch. Kind 0 reacts to profile events and starts
 * UpdateProfileJob after an upload. Kind 1 fills the form and avatar from a loaded user. Kind 2
 * shows the name field's error state, kind 3 enables or disables saving, and any other kind pops
 * the back stack. Each branch casts value without checking, so a kind paired with the wrong flow
 * throws ClassCastException. The branches pass data to each other through the fragment's
 * firstName, lastName and phone fields.
 */
package app.bridge

import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.viewModelScope
import app.state.FragmentState
import com.zenvevio.R
import com.zenvevio.profile.personalinfo.PersonalInfoFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import M6.FragmentNavHelper
import app.json2.formatInitial
import app.util2.captureLayoutBitmap
import app.util2.makeSnackbar
import app.util2.setErrorBoxStroke
import app.view.binding.SingleTextBinding

class PersonalInfoCollector(
    private val kind: Int,
    private val fragment: PersonalInfoFragment,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (kind) {
            0 -> {
                val event = value as ProfileEvent
                // After an upload, a null or blank imageName leaves the previous
                // fragment.firstName in place, and whatever value is stored is what gets sent.
                if (event is Uploaded) {
                    when {
                        event.imageName.isNullOrBlank() -> Unit
                        else ->
                            fragment.firstName = event.imageName
                    }
                    val binding = fragment.binding
                    val model = fragment.viewModel
                    val imageName = fragment.firstName
                    val id = fragment.lastName
                    // Setting eventState to LifeStyleViewModel2 first makes the kind 1 branch show
                    // the loading panel before the update runs.
                    model.eventStateMutable.value = LifeStyleViewModel2
                    // Launching in viewModelScope ties the update to the view model's lifetime
                    // instead of this collector's coroutine.
                    model.viewModelScope.launch {
                        UpdateProfileJob(model, id, imageName)()
                    }
                } else if (event is HorizontalGridCarousel) {
                    // On failure the message is shown and the loading panel is hidden.
                    fragment.binding.root.makeSnackbar(event.message)
                    fragment.binding.detailsSection.conMain.visibility = View.GONE
                } else if (event is ProfileLoading) {
                    fragment.binding.detailsSection.conMain.visibility = View.VISIBLE
                } else if (event is UnknownEvent) {
                    // Do nothing
                }
            }

            1 -> {
                val uiState = value as ProfileUiState
                if (uiState is ProfileLoadFailed) {
                    fragment.binding.detailsSection.conMain.visibility = View.GONE
                } else if (uiState is ProfileLoaded) {
                    val binding = fragment.binding
                    when {
                        // A loaded user with no contactEmail is handled as an error: a snackbar
                        // appears and a fragment result with update_data set to true is posted
                        // under profile_key.
                        uiState.user.contactEmail.isNullOrBlank() -> {
                            binding.root.makeSnackbar(
                                fragment.getString(R.string.generic_error),
                                backgroundColorRes = 2131100359,
                                iconRes = 2131231381,
                            )
                            fragment.setFragmentResult(
                                "profile_key",
                                bundleOf("update_data" to true),
                            )
                        }

                        else -> {
                            // These values are read later by kind 0, which uses firstName and
                            // lastName for the update, and by the avatar URL below.
                            fragment.firstName = uiState.user.image
                            fragment.lastName = uiState.user.id
                            fragment.phone = uiState.user.contactEmail
                            val avatarLayoutBinding =
                                SingleTextBinding.inflate(LayoutInflater.from(fragment.context))
                            // Initial letter of the full name, or of the e-mail when no name is set
                            val text =
                                if (!uiState.user.fullName.isNullOrBlank()) {
                                    // For a non-blank name, first() yields its first character, so
                                    // a name like "Ana" passes "A" to formatInitial.
                                    formatInitial(uiState.user.fullName?.first().toString())
                                } else {
                                    // contactEmail is known to be non-blank here because the outer
                                    // when has already handled the blank case.
                                    formatInitial(uiState.user.contactEmail?.first().toString())
                                }

                            avatarLayoutBinding.textView.text = text
                            // Renders the inflated initial into a drawable, and placeholder stays
                            // null when captureLayoutBitmap returns null.
                            val placeholder =
                                avatarLayoutBinding.root.captureLayoutBitmap()?.let { bitmap ->
                                    BitmapDrawable(fragment.context?.resources!!, bitmap)
                                }

                            val imageLoader = a1.zza.zza(binding.avatarImage.context)
                            val avatarImage = binding.avatarImage
                            val request = j1.zzg(avatarImage.context)
                            // The request path is the fixed profile picture base plus the image
                            // name stored in fragment.firstName.
                            request.zzc_2 =
                                "https://profiles.app.example/user_profile_pictures/" + fragment.firstName
                            request.zze(avatarImage)
                            request.zzd()
                            request.zzaa = placeholder
                            request.zzz = 0
                            request.zzac = placeholder
                            request.zzab = 0
                            request.zzl = oc.zzd.zzz(arrayOf(m1.zza()).toList())
                            request.zze_2 = Q1.zzn(29, binding)
                            imageLoader.zzb(request.zza())

                            binding.nameInput.setText(uiState.user.fullName)

                            // Keeps the view model's fullName in step with the text just put into
                            // nameInput.
                            fragment.viewModel.fullName = uiState.user.fullName
                            // bioInput shows fragment.phone, which was just set to contactEmail.
                            binding.bioInput.setText(fragment.phone)
                        }
                    }

                    // Both branches of the loaded case hide the loading panel.
                    binding.detailsSection.conMain.visibility = View.GONE
                } else if (uiState is LifeStyleViewModel2) {
                    fragment.binding.detailsSection.conMain.visibility = View.VISIBLE
                }
            }

            2 -> {
                // The pair's first element is the current text, and a non-null second element
                // counts as an error.
                val fieldUIState = value as Pair<*, *>
                val hasError = fieldUIState.second != null
                val binding = fragment.binding
                binding.nameInputLayout.setErrorBoxStroke(hasError)
                // The avatar section is shown only on error, and its label reads add photo when
                // the text is blank and change photo otherwise.
                binding.avatarSection.root
                    .apply {
                        visibility = if (hasError) View.VISIBLE else View.GONE
                    }.also {
                        binding.avatarSection.textView.text =
                            if ((fieldUIState.first as CharSequence).isBlank()) {
                                fragment.getString(R.string.personal_info_add_photo)
                            } else {
                                fragment.getString(R.string.personal_info_change_photo)
                            }
                    }
            }

            3 -> {
                val isEnabled = value as Boolean
                val binding = fragment.binding
                binding.saveButton.isEnabled = isEnabled
            }

            else -> {
                // Only a state with addClassesClicked set navigates back, and other states are
                // ignored.
                if ((value as FragmentState).addClassesClicked) {
                    FragmentNavHelper.findNavController(fragment).popBackStack()
                }
            }
        }
    }
}
