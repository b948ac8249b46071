package com.zenvevio.auth.login

/**
 * The Play subscription products a member can buy (the licences' Android purchase codes).
 */
object PurchasePlans {
    val listOfSubs: List<String> = listOf("monthly", "yearly")
}
