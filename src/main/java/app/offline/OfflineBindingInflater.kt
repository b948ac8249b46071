package app.offline

import android.view.LayoutInflater
import com.zenvevio.R

/** Inflates the offline-mode screen (fragment_offline_mode) with no parent. */
object OfflineBindingInflater : (LayoutInflater) -> OfflineBinding {
    override fun invoke(inflater: LayoutInflater): OfflineBinding =
        OfflineBinding.bind(inflater.inflate(R.layout.fragment_offline_mode, null, false))
}
