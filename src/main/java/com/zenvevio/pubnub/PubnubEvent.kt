/*
 * Holds one event record as nullable fields with defaults, so the generated Moshi adapter can
 * build it when the JSON leaves any field out.
 */
package com.zenvevio.pubnub

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PubnubEvent(
    val exid: Int? = 0,
    val id: Int? = 0,
    val operatorId: Int? = 0,
    val tournamentId: Int? = 0,
    val sportId: Int? = 0,
    val propertyId: Int? = 0,
    val live: Boolean? = false,
    val title: String? = null,
    val startDate: Long? = 0,
    val endDate: Long? = 0,
    val thumbnailUrl: String? = null,
)
