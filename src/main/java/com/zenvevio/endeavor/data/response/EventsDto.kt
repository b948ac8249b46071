/*
 * Holds one page of events plus its paging data, both null when absent.
 */
package com.zenvevio.endeavor.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventsDto(
    val events: List<Events>? = null,
    val paging: Paging? = null
)
