/*
 * Exposes the generated subtitle dialog binding inflate as a function value taking a
 * LayoutInflater.
 */
package app.nutrition

import android.view.LayoutInflater
import com.zenvevio.view.databinding.DailogSubtitleViewBinding

object SubtitleDialogBindingInflater :
    (LayoutInflater) -> DailogSubtitleViewBinding {
    override fun invoke(inflater: LayoutInflater): DailogSubtitleViewBinding =
        DailogSubtitleViewBinding.inflate(inflater)
}
