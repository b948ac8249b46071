/*
 * Submits a referral and moves the view model's state through its load phases. The state is
 * LOADING before the repository call, then ERROR with the result's message, or SUCCESS after an
 * analytics event is logged. The request uses firstName, lastName and email as they stand when
 * invoke runs. A result that is neither Error nor Success leaves the state at LOADING.
 */
package app.profile

import app.profile.model.AnalyticsEventType
import com.zenvevio.authmanager.Credentials
import com.zenvevio.middleware.request.SubmitReferralRequest
import com.zenvevio.profile.ReferralViewModel
import org.json.JSONObject

class ReferralSubmitter(private val viewModel: ReferralViewModel) {
    suspend operator fun invoke() {
        val model = viewModel
        // copyWith keeps hasError from the current state and clears any earlier message.
        model.state.value =
            ReferralViewState.copyWith(model.state.value, LoadState.LOADING, null)
        val request = SubmitReferralRequest(
            model.firstName.value,
            model.lastName.value,
            model.email.value
        )
        val result = model.repository.submit(request)
        if (result is app.result.Error) {
            // The Error's message becomes the state message, and no analytics event is sent.
            model.state.value =
                ReferralViewState.copyWith(model.state.value, LoadState.ERROR, result.message)
        } else if (result is app.result.Success) {
            val json = JSONObject()
            json.put("user_id", model.userData.userId)
            val credentials: Credentials? =
                model.userData.credentials
            // Without credentials the value is null, and org.json's put with a null value removes
            // the key, so the event then carries no email entry.
            json.put("email", credentials?.emailId)
            json.put("platform", "Android")
            val refer = JSONObject()
            // The nested block reads firstField, lastField and emailField rather than the request
            // values, taking the first component of each field's value.
            refer.put("first_name", model.firstField.value.first)
            refer.put("last_name", model.lastField.value.first)
            refer.put("email", model.emailField.value.first)
            // put returns the same JSONObject, so js is json with refer_friend nested inside it.
            val js = json.put("refer_friend", refer)
            val analyticsType = AnalyticsEventType.SIGNUP
            model.analytics.track("user_referral", js)
            model.state.value =
                ReferralViewState.copyWith(model.state.value, LoadState.SUCCESS, null)
        }
     }
}
