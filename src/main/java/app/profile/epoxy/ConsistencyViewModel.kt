/*
 * Binds a streak record into a stats card, showing the current and longest streak values alongside
 * singular or plural day labels.
 */
package app.profile.epoxy

import text.selectPluralForm
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zenvevio.data.Streaks

@EpoxyModelClass
abstract class ConsistencyViewModel: EpoxyModelWithHolder<StatsViewHolder>() {

    @EpoxyAttribute
    lateinit var streak: Streaks

    override fun getDefaultLayout() = R.layout.item_consistency

    override fun bind(holder: StatsViewHolder) =
        with(holder.binding) {

            // Null or blank values display as "0"; the label is chosen from the integer parse, so
            // non-numeric text passes null to selectPluralForm.
            titleText.text = if(streak.current.isNullOrBlank()) "0"
            else streak.current
            root.text = streak.current?.toIntOrNull().selectPluralForm("day", "days")

            imageView.text = if(streak.longest.isNullOrBlank())"0"
            else streak.longest
            txtViewAll.text = streak.longest?.toIntOrNull().selectPluralForm("day",
                "days")
        }

}
