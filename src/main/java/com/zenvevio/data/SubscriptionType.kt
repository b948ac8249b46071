/*
 * Pairs each of the two subscription types with its lowercase string form.
 */
package com.zenvevio.data

enum class SubscriptionType(val subscription: String) {
    MONTHLY(subscription = "monthly"),
    YEARLY(subscription = "yearly")
}
