/*
 * Converts an API result holding a list of licence records into one UserLicenceResult that
 * describes the user's first active licence. On Success, the data is cast to a list and only its
 * first element is read. The first of its licences whose status is "ACTIVE" supplies the name,
 * period, price, payment details and currency, and any missing link falls back to null, zero or
 * false. On Error, only the message and throwable are passed on, with null in place of data.
 */
package app.mapper

import com.zenvevio.data.Licences
import com.zenvevio.data.UserLicenceResult
import app.result.ApiResult
import app.result.Error
import app.result.Success
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.pow

object LicenceMapper {

    @JvmStatic
    fun mapLicences(input: ApiResult<*>): ApiResult<UserLicenceResult> {
        return when (input) {
            is Success -> {
                val licences =
                    (input.data as List<Licences>)
                        .firstOrNull()

                // If the record or its list is null, activeLicences stays null and
                // hasActiveLicence becomes false.
                val activeLicences = licences?.licences?.filter {
                    it.licenceStatus?.status == "ACTIVE"
                }

                val userLicence = activeLicences?.firstOrNull()

                val userLicenceDto = userLicence?.licence

                val amountDto = userLicenceDto?.amountList?.firstOrNull()

                val scale = amountDto?.scale ?: 0
                val amount = amountDto?.amount ?: 0
                // Turns a minor-unit amount into whole units: for example, an amount of 499 with
                // scale 2 gives 499 / 10^2 = 4.99, and a missing amount gives 0.0.
                val amountInCurrencyUnit = (amount / 10.0.pow(scale.toDouble())).toDouble()

                // Takes the period of the first period amount, which is passed on as
                // billingPeriod, while the amount's currency field becomes currency.
                val currency = amountDto?.periodAmounts?.firstOrNull()?.period

                val currencyRegion = amountDto?.currency

                val licencePaymentInfo =
                    userLicence?.licenceStatus
                        ?.licencePayment
                        ?.paymentProviderInfo
                        ?.managed

                // Always prints two decimals and truncates rather than rounds, so 4.999 gives
                // "4.99" and 0.0 gives "0.00". The decimal separator follows the default locale.
                val formater = DecimalFormat("0.00")
                formater.roundingMode = RoundingMode.DOWN

                Success(
                    UserLicenceResult(
                        name = userLicence?.licence?.name,
                        period = userLicence?.licence?.purchaseStrategy?.subscriptionPeriod,
                        amount = formater.format(amountInCurrencyUnit),
                        managed = licencePaymentInfo ?: false,
                        hasActiveLicence = !activeLicences.isNullOrEmpty(),
                        paymentProvider = userLicence?.licenceStatus
                            ?.licencePayment
                            ?.paymentProviderInfo
                            ?.type,
                        purchaseTimestamp = userLicence?.licenceStatus
                            ?.licencePayment
                            ?.purchaseTimestamp,
                        billingPeriod = currency,
                        currency = currencyRegion
                    )
                )
            }
            is Error -> {
                Error(
                    input.message,
                    null,
                    input.throwable
                )
            }
        }
    }

}
