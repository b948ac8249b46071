/*
 * Fetches the licence result once and merges it into the licence state, keeping the other fields.
 * Success stores the licence, clears the error and records the repository's current status. Error
 * sets the error flag and message. Both hide the summary, and any other result leaves the state
 * unchanged.
 */
package app.profile.billing

import app.result.Error
import app.result.Success
import com.zenvevio.data.UserLicenceResult
import com.zenvevio.profile.billingsubscription.BillingSubscriptionViewModel

suspend fun loadLicenceResult( model: BillingSubscriptionViewModel) {
    val result = model.dataSource.zzi()

    if(result is Success<*>) {
        model.licenceStateFlow.value = model.licenceStateFlow.value
            .copy(
                isVisible = false,
                licence = result.data as UserLicenceResult?,
                isError = false,
                refreshStatus =  model.repository.currentStatus()
            )
    } else if (result is Error){
        model.licenceStateFlow.value =model.licenceStateFlow.value
            .copy(
                isVisible = false,
                isError = true,
                errorMessage = result.message
            )
    }
}
