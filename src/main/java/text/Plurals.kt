package text

/** [singular] for a count of exactly 1, [plural] otherwise (a missing count included). */
fun Int?.selectPluralForm(singular: String, plural: String): String = if (this == 1) singular else plural

/**
 * How long someone has been a member, from a count of days: "Member for 12 days", "Member for 3 months"
 * (from 30 days), "Member for 2 years" (from 365 days).
 */
fun Int.formatMemberDuration(): String = when {
    this >= 365 -> (this / 365).let { "Member for $it ${it.selectPluralForm("year", "years")}" }
    this >= 30 -> (this / 30).let { "Member for $it ${it.selectPluralForm("month", "months")}" }
    else -> "Member for $this ${selectPluralForm("day", "days")}"
}
