/*
 * Singleton function object that inflates the video detail fragment's binding from a
 * LayoutInflater, attached to no parent view.
 */
package video.detail

import android.view.LayoutInflater
import com.zenvevio.vdp.databinding.FragmentVideoDetailBinding

object VideoDetailBindingInflater : (LayoutInflater) -> FragmentVideoDetailBinding {
    override fun invoke(inflater: LayoutInflater): FragmentVideoDetailBinding =
        FragmentVideoDetailBinding.inflate(inflater)
}
