package app.billing

import billingimpl.QueryProduct
import com.google.android.gms.internal.play_billing.zze
import com.zenvevio.data.LicenceObj
import com.zenvevio.data.Subscriptions
import errors.ErrorStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import productbuilder.ProductBuilder
import querybuilder.QueryParamsBuilder
import queryparams.QueryParams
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
        // With no data source the result is null. Neither branch below then runs, and the callback
        // is never called.
        val result: ApiResult? = if (dataSource == null) {
            null
        } else {
            val api = dataSource.api
            // The licence request runs on the API's own dispatcher, not on the caller's context.
            withContext(api.dispatcher) { api.requestLicences() }
        }

        if (result is Success) {
            // Licences with a null or empty product code list are dropped, so they never reach the
            // product query.
            val licences = (result.data as Iterable<*>).filter {
                val codes = (it as LicenceObj).licence?.androidIAPCodeList
                !(codes == null || codes.isEmpty())
            }
            val subscriptions = licences.map {
                val licenceObj = it as LicenceObj
                Subscriptions(
                    licenceRid = licenceObj.licence?.licenceRid ?: 0,
                    productId = licenceObj.licence?.androidIAPCodeList?.firstOrNull(),
                    subscriptionPeriod = licenceObj.licence?.purchaseStrategy?.subscriptionPeriod,
                    description = licenceObj.licence?.description
                )
            }
            val products = subscriptions.map { subscription ->
                val builder = ProductBuilder()
                builder.productType = "subs"
                // A missing product id is sent as an empty string instead of failing.
                builder.productId = subscription.productId ?: ""
                if ("first_party" == builder.productType) {
                    throw IllegalArgumentException("Serialized doc id must be provided for first party products.")
                }
                if (builder.productId == null) {
                    throw IllegalArgumentException("Product id must be provided.")
                }
                if (builder.productType == null) {
                    throw IllegalArgumentException("Product type must be provided.")
                }
                QueryProduct(builder)
            }
            // An empty list goes to the callback as error 400 rather than reaching the throw
            // below.
            if (products.isEmpty()) {
                callback.onError(ErrorStatus(400, ""))
                return
            }
            val queryBuilder = QueryParamsBuilder()
            if (products.isEmpty()) {
                throw IllegalArgumentException("Product list cannot be empty.")
            }
            val productTypes = HashSet<String?>()
            for (product in products) {
                // play_pass_subs is left out of the type set, so it may be mixed with the subs
                // products.
                if ("play_pass_subs" != product.productType) {
                    productTypes.add(product.productType)
                }
            }
            if (productTypes.size > 1) {
                throw IllegalArgumentException("All products should be of the same product type.")
            }
            queryBuilder.productList = zze.zzac(products)
            val queryParams = QueryParams(queryBuilder)
            // The same subscriptions list goes to the handler, so query results can be matched to
            // licences.
            val detailsHandler = ProductDetailsHandler(callback, viewModel, subscriptions, 0)
            // The query is deferred until the billing manager is ready.
            viewModel.runWhenReady(ProductDetailsQuery(viewModel, queryParams, detailsHandler, 0))
            return
        }
        // Any Error result is reported as 400 with an empty message. Results that are neither
        // Success nor Error are ignored.
        if (result is Error) {
            callback.onError(ErrorStatus(400, ""))
        }
    }
}
