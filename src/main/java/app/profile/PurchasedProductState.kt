/*
 * Holds Play Billing product details, possibly null, with an error flag, response code and
 * message.
 */
package app.profile

import com.android.billingclient.api.ProductDetails as ProductInfo

data class PurchasedProductState(
  val productDetails: ProductInfo?,
  val isError: Boolean,
  val billingResultCode: Int,
  val billingMessage: String?
)
