/*
 * Inflates the subtitle dialog's view binding, as a function object that fits any slot expecting
 * an inflater-to-binding function.
 */
package app.ui.lambdas

import android.view.LayoutInflater
import com.zenvevio.view.databinding.DailogSubtitleViewBinding

/** Subtitle dialog binding inflater. */
object DailySubtitleBindingInflater : (@JvmSuppressWildcards LayoutInflater) ->
@JvmSuppressWildcards DailogSubtitleViewBinding
{
  override fun invoke(p0: LayoutInflater): DailogSubtitleViewBinding =
    DailogSubtitleViewBinding.inflate(p0)
}
