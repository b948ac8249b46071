/*
 * Fetches the result of analytics.zzm(), clears the loading flag, then pushes a ResultStateUpdate
 * with that result, using variant 6 on success and 7 on error.
 */
package app.onboarding

import app.result.Error
import app.result.Success
import app.ui.lambdas.ResultStateUpdate
import android.util.Log
import com.zenvevio.onboarding.OnBoardingViewModel
import java.util.Objects

suspend fun OnBoardingViewModel.loadOnBoarding() {
    when (val onBoardingResult = analytics.zzm()) {
        is Success -> {
            setLoading(false)
            updateState(ResultStateUpdate(onBoardingResult, 6))

        }

        is Error -> {
            setLoading(false)
            updateState(ResultStateUpdate(onBoardingResult, 7))
            Objects.toString(onBoardingResult)
            // Only the error branch logs, at warning level, with the result's string form.
            Log.w("OnBoarding", Objects.toString(onBoardingResult))
        }
    }
}
