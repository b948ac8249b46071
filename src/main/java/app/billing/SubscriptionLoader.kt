/*
 * Fetches licence options on the repository's dispatcher, keeps licences whose Android IAP code
 * list is non-empty, and maps each one to a Subscriptions entry using its first code as productId.
 * Those ids become subs-type product queries that are sent, once viewModel.startConnection runs
 * its block, to queryProductDetailsAsync with a ProductDetailsHandler holding the callback and the
 * subscriptions. An Error result, or no matching licences, reports ErrorStatus(400, "") to the
 * callback; with no data source neither callback is called.
 */
package app.billing

import app.endeavor.api.SubscriptionOptionsLoader
import com.android.billingclient.api.QueryProductDetailsParams
import com.zenvevio.data.LicenceObj
import com.zenvevio.data.Subscriptions
import errors.ErrorStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.result.ApiResult
import app.result.Error
import app.result.Success

/**
 * Loads the licences that carry Play product codes and queries the matching subscription products.
 */
class SubscriptionLoader(
    val viewModel: BillingManager,
    val callback: SubscriptionCallback
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val dataSource = viewModel.dataSource
        val result: ApiResult<*>? = if (dataSource == null) {
            null
        } else {
            val api = dataSource.repository
            withContext(api.dispatcher) { SubscriptionOptionsLoader(api).load() }
        }

        if (result is Success) {
            // Dropping null or empty code lists ensures every kept licence yields a non-null first
            // code; a missing licenceRid falls back to 0.
            val licences = (result.data as Iterable<*>).filter {
                val codes = (it as LicenceObj).licence?.androidIAPCodeList
                !(codes == null || codes.isEmpty())
            }
            val subscriptions = licences.map {
                val licenceObj = it as LicenceObj
                Subscriptions(
                    id = licenceObj.licence?.licenceRid ?: 0,
                    productId = licenceObj.licence?.androidIAPCodeList?.firstOrNull(),
                    period = licenceObj.licence?.purchaseStrategy?.subscriptionPeriod,
                    description = licenceObj.licence?.description
                )
            }
            val products = subscriptions.map { subscription ->
                val builder = QueryProductDetailsParams.Product.newBuilder()
                builder.setProductType("subs")
                builder.setProductId(subscription.productId ?: "")
                builder.build()
            }
            // An empty list goes to the callback as error 400.
            if (products.isEmpty()) {
                callback.onError(ErrorStatus(400, ""))
                return
            }
            val queryBuilder = QueryProductDetailsParams.newBuilder()
            queryBuilder.setProductList(products)
            val queryParams = queryBuilder.build()
            val detailsHandler = ProductDetailsHandler(callback, viewModel, subscriptions, 0)
            // The query is issued only inside startConnection's block, and its results arrive in
            // ProductDetailsHandler rather than here.
            viewModel.startConnection { viewModel.billingClient.queryProductDetailsAsync(queryParams, detailsHandler) }
            return
        }
        if (result is Error) {
            callback.onError(ErrorStatus(400, ""))
        }
    }
}
