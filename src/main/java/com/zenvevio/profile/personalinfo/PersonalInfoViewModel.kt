package com.zenvevio.profile.personalinfo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.measurement.zzdg
import app.data.UserProfileDataSource
import app.headers.HeaderProvider
import app.coroutines.TaggedHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineDispatcher
import android.support.v4.media.session.zzx
import com.zenvevio.data.ProfileImageResult
import network.profile.UploadProfileImage
import app.result.Error
import app.result.Success
import personalinfo.PersonalInfoEvent
import personalinfo.ProfileActionState
import personalinfo.ProfileUiState

/**
 * Loads the user profile and tracks the name field as a (text, error) pair.
 */
class PersonalInfoViewModel(
    private val networkMonitor: zzdg,
    private val getUserProfileUseCase: UserProfileDataSource,
    private val analyticsProvider: HeaderProvider,
    private val credentialsManager: TaggedHandler,
) : ViewModel() {

    private var fieldName: String? = null

    private val _actionState: MutableStateFlow<ProfileUiState> = MutableStateFlow(ProfileUiState.Idle)
    val actionState = _actionState

    private val _event = MutableStateFlow<ProfileActionState>(ProfileActionState.None)

    val event = _event

    // name field: text and error message
    private val _nameState = MutableStateFlow<Pair<String, String?>>(Pair("", null))
    val nameState = _nameState

    // store values
    private val _firstName = MutableStateFlow("")

    private val _lastName = MutableStateFlow("")

    /** The name field's typed text as app.bridge.InputWatcher (kind 0) publishes it; the name state takes it. */
    val firstNameText = MutableStateFlow("")

    private val _isSavingLiveData = MutableStateFlow(false)
    private val _isUploadingLiveData = MutableStateFlow(false)

    /**
     * True only when the name is not empty, has no error, differs from the loaded first name, and no save or
     * upload is running. Example: loaded "Ann", typed "Ann" gives false, and "Anna" gives true.
     */
    val combinedState = combine(
        nameState, _isSavingLiveData, _isUploadingLiveData
    ) { nameState, isSavingLiveData, isUploadingLiveData ->
        nameState.first.isNotEmpty() && nameState.second == null && nameState.first != _firstName.value && !isSavingLiveData && !isUploadingLiveData
    }


    init {
        _event.value = PersonalInfoEvent.Idle
        viewModelScope.launch {
            // Every profile emission overwrites the stored names and the loaded state, so the
            // screen is refilled on each update.
            getUserProfileUseCase.userProfile.collect { profile ->
                _firstName.value = profile.fullName ?: ""
                _lastName.value = profile.id ?: ""
                _actionState.value = ProfileUiState.DataLoaded(profile)
            }
        }
        viewModelScope.launch {
            // A newly loaded first name replaces whatever text the name field state holds.
            _firstName.collect { name ->
                _nameState.value = _nameState.value.copy(first = name)
            }
        }
        viewModelScope.launch {
            firstNameText.drop(1).collect { text ->
                _nameState.value = _nameState.value.copy(first = text)
            }
        }
    }

    // Saving: what the screen's save button does once the name was changed.

    /**
     * Saves [name] as the member's full name and [email] as the contact e-mail (PUT user/profile); [event] then
     * says how it went (the server's message on error).
     */
    fun save(name: String, email: String) {
        _isSavingLiveData.value = true
        viewModelScope.launch {
            when (val result = credentialsManager.updateUserProfile(name, email, "")) {
                is Success -> {
                    _firstName.value = name
                    _event.value = ProfileActionState.Success
                }
                is Error -> _event.value = ProfileActionState.Error(result.message)
            }
            _isSavingLiveData.value = false
        }
    }

    // The picture: uploaded to the middleware's upload address, then its name saved as the member's picture.

    /**
     * Uploads the picture file at [path] and saves the name the middleware gave it; the save button stays off
     * meanwhile, and [event] carries the message when either step fails.
     */
    fun uploadPhoto(path: String) {
        _isUploadingLiveData.value = true
        viewModelScope.launch {
            val info = networkMonitor.zzan()
            val uploader = analyticsProvider.imageUploader as zzx
            val image = (info as? Success<*>)?.data as? ProfileImageResult
            val upload = if (image == null) info else withContext(uploader.zza_2 as CoroutineDispatcher) {
                UploadProfileImage(path, uploader, image.uploadURL ?: "")()
            }
            val saved = if (upload is Success<*>) credentialsManager.updateProfileImage(image?.fileName ?: "") else upload
            if (saved is Error) _event.value = ProfileActionState.Error(saved.message)
            _isUploadingLiveData.value = false
        }
    }
}
