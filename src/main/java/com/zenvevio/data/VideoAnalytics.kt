/*
 * Builds an org.json analytics payload from the caller's email and page type plus a possibly null
 * Video; a null Video gives id -1 and an empty title.
 */
@file:JvmName("VideoKt")

package com.zenvevio.data

import org.json.JSONObject

fun Video?.getAnalyticsJsonPayload(email: String, pageType: String): JSONObject {
    val data = JSONObject()
    data.put("email", email)
    data.put("video_id", this?.id ?: -1L)
    data.put("video_title", this?.title ?: "")
    data.put("creator", null as Any?)
    data.put("type", null as Any?)
    data.put("page_type", pageType)
    data.put("platform", "Android")
    return data
}
