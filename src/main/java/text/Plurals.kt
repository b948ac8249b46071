package text

/** [singular] for a count of exactly 1, [plural] otherwise (a missing count included). */
fun Int?.selectPluralForm(singular: String, plural: String): String = if (this == 1) singular else plural

/**
 * How long someone has been a member, from a count of days, in 365-day years, 30-day months and days, each part
 * left out when it is zero: 400 days gives "member for 1 year 1 month 5 days"; no days at all give "member for 0 days".
 */
fun Int.formatMemberDuration(): String {
    val parts = listOf(this / 365 to ("year" to "years"), this % 365 / 30 to ("month" to "months"), this % 365 % 30 to ("day" to "days"))
        .filter { it.first != 0 }
        .joinToString("") { (count, unit) -> " $count ${count.selectPluralForm(unit.first, unit.second)}" }
    return "member for" + parts.ifEmpty { " 0 days" }
}
