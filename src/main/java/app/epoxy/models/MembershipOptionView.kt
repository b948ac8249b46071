/*
 * Epoxy model that renders one Subscriptions entry as a selectable membership card. bind copies
 * option into the holder's binding: a currency symbol derived from priceCurrencyCode, a price line
 * whose string resource depends on whether the period is one year, a savings badge, selected or
 * unselected backgrounds, and a row click handler. option and clickListener are both lateinit and
 * must be set before bind runs.
 */
package app.epoxy.models

import android.view.View
import android.view.ViewParent
import app.logging.ErrorReporter
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zenvevio.data.Subscriptions
import java.util.Currency
import kotlin.math.roundToInt

@EpoxyModelClass
abstract class MembershipOptionView : EpoxyModelWithHolder<MembershipOptionHolder>() {

    @EpoxyAttribute
    lateinit var option: Subscriptions

    /**
     * DoNotHash keeps the lambda out of Epoxy's equality check, so passing a new lambda instance
     * alone does not trigger a rebind.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var clickListener: (Subscriptions, Boolean) -> Unit

    override fun getDefaultLayout(): Int = 2131558687

    override fun createNewHolder(parent: ViewParent): MembershipOptionHolder = MembershipOptionHolder()

    override fun bind(holder: MembershipOptionHolder) {
        with(holder) {

            // Currency.getInstance throws IllegalArgumentException for a code that is not an ISO
            // 4217 currency. The catch branch then reports through ErrorReporter, and whatever
            // report() returns becomes currencySymbol, which is why its type is Any.
            val currencySymbol: Any = try {
                Currency.getInstance(option.priceCurrencyCode).symbol
            } catch (e: IllegalArgumentException) {
                option.priceCurrencyCode
                e.message
                ErrorReporter.report()
            }

            binding.subtitle.text = option.name

            // "P1Y" is the ISO 8601 form of a one-year period; any other period takes the monthly
            // branch below.
            val isAnnualOption = option.period == "P1Y"

            // Annual options show discountPrice and others show pricePerMonth, each with two
            // decimals in the default locale; for example, 59.9 formats as "59.90".
            val infoText = if (isAnnualOption) {
                binding.rootLayout.resources.getString(
                    2131952287,
                    currencySymbol,
                    option.discountPrice?.let { String.format("%.2f", it) }
                )
            } else {
                binding.rootLayout.resources.getString(
                    2131952286,
                    currencySymbol,
                    option.pricePerMonth?.let { String.format("%.2f", it) }
                )
            }
            binding.primaryAction1.text = infoText

            // A null savings counts as zero; for example, 16.6 rounds to 17 and shows "17%
            // Savings".
            val savingsText = if ((option.savings ?: 0.0) > 0.0) {
                "${(option.savings ?: 0.0).roundToInt()}% Savings"
            } else {
                "No Discount"
            }
            binding.progressIndicator.apply {
                text = savingsText
                // INVISIBLE, unlike GONE, keeps the badge's space in the layout for periods other
                // than one year.
                visibility = if (option.period == "P1Y") {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            }

            // The view is hidden on every bind; its text is still filled with the symbol and
            // discount price when savings are positive.
            binding.tvDiscounted.apply {
                visibility = View.INVISIBLE
                if ((option.savings ?: 0.0) > 0.0) {
                    val priceText = option.discountPrice?.let { String.format("%.2f", it) }
                    text = "$currencySymbol$priceText"
                }
            }

            binding.thumbnail.apply {
                setBackgroundResource(
                    if (option.isSelected) {
                        2131231087
                    } else {
                        2131231088
                    }
                )
            }

            binding.icon.apply {
                setBackgroundResource(
                    if (option.isSelected) {
                        2131231536
                    } else {
                        2131231537
                    }
                )
            }

            // This fires during bind, so a pre-selected option notifies the listener each time the
            // card is bound, not only on a tap.
            if (option.isAlreadySelected) {
                clickListener.invoke(option, true)
            }

            // Both this tap and the pre-selection above pass true as the second argument.
            binding.rootLayout.setOnClickListener {
                clickListener.invoke(option, true)
            }
        }
    }
}
