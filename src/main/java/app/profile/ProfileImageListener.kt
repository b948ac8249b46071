package app.profile

import android.view.View
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.zenvevio.profile.databinding.FragmentProfileBinding

/** The member's picture has loaded or failed (kind 0): its progress is hidden either way. */
class ProfileImageListener(private val kind: Int, private val binding: FragmentProfileBinding) : ImageRequest.Listener {

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        binding.progress.visibility = View.GONE
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        binding.progress.visibility = View.GONE
    }
}
