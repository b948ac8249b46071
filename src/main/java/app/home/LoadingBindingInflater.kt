/*
 * Singleton function object that inflates ActivityHomeLoadingBinding, passed as the inflater to
 * LoadingFragment's viewBinding delegate.
 */
package app.home

import android.view.LayoutInflater
import com.zenvevio.home.databinding.ActivityHomeLoadingBinding

internal object LoadingBindingInflater : (LayoutInflater) -> ActivityHomeLoadingBinding {
    override fun invoke(inflater: LayoutInflater): ActivityHomeLoadingBinding {
        return ActivityHomeLoadingBinding.inflate(inflater)
    }
}
