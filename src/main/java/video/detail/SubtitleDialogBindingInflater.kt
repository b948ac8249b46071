/*
 * Singleton function object that turns a LayoutInflater into the subtitle dialog's view binding,
 * inflated with no parent view.
 */
package video.detail

import android.view.LayoutInflater
import com.zenvevio.view.databinding.DailogSubtitleViewBinding

object SubtitleDialogBindingInflater : (LayoutInflater) -> DailogSubtitleViewBinding {
    override fun invoke(inflater: LayoutInflater): DailogSubtitleViewBinding =
        DailogSubtitleViewBinding.inflate(inflater)
}
