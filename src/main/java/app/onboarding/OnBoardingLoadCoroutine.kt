package app.onboarding

import app.result.Error
import app.result.Success
import app.ui.lambdas.ResultStateUpdate
import b6.zze
import com.zenvevio.onboarding.OnBoardingViewModel
import java.util.Objects

suspend fun OnBoardingViewModel.loadOnBoarding() {
    // Both outcomes clear loading first, then apply the result with their own variant.
    when (val onBoardingResult = surveyRepository.zzm()) {
        is Success -> {
            setLoading(false)
            setState(ResultStateUpdate(onBoardingResult, 6))

        }

        is Error -> {
            setLoading(false)
            setState(ResultStateUpdate(onBoardingResult, 7))
            Objects.toString(onBoardingResult)
            zze.zzi()
        }
    }
}
