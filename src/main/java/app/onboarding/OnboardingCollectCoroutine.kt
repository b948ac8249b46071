/*
 * Gets zzaa() from the activity and calls its zzc(). It then hands its zzad, the lifecycle owner
 * and an OnboardingSetupLambda wrapping the fragment to zzar.zzj.
 */
package app.onboarding

import androidx.fragment.app.zzu
import androidx.lifecycle.zzar
import androidx.lifecycle.zzp
import com.zenvevio.onboarding.OnboardingFragment

suspend fun onboardingCollect(
    activity: zzu,
    lifecycleOwner: zzp,
    onboardingFragments: OnboardingFragment
) {
    val viewLifecycleOwner = activity.zzaa()
    viewLifecycleOwner.zzc()
    val lifecycle = viewLifecycleOwner.zzad
    zzar.zzj(
        lifecycle,
        lifecycleOwner,
        OnboardingSetupLambda(onboardingFragments, null)
    )
}
