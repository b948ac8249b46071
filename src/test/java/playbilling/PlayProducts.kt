package playbilling

/** Play's catalogue (the billing stand-in) knows the two plans the replacement server's licences sell. */
fun playKnowsThePlans() {
    PlayBillingStandIn.products += product("monthly", "Monthly", "P1M", 9_990_000)
    PlayBillingStandIn.products += product("yearly", "Annual", "P1Y", 79_990_000)
}

/**
 * The price is given in micros: 9_990_000 gives a priceAmountMicros of 9990000 and a
 * formattedPrice of "$9.99".
 */
private fun product(id: String, name: String, period: String, micros: Long) = """
    {"productId":"$id","type":"subs","title":"$name","name":"$name","description":"",
     "subscriptionOfferDetails":[{"basePlanId":"$id","offerIdToken":"offer-$id","offerTags":[],
      "pricingPhases":[{"priceAmountMicros":$micros,"priceCurrencyCode":"USD","formattedPrice":"$${micros / 1e6}",
       "billingPeriod":"$period","recurrenceMode":1,"billingCycleCount":0}]}]}
""".trimIndent()
