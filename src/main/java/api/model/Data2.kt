/*
 * Serves as the top-level response of the video detail query, pairing the all_video result with
 * the all_dynamic_page result.
 */
package api.model

import com.apollographql.apollo3.api.Query

data class Data2(
    val allVideo: AllVideo?,
    val allDynamicPage: AllDynamicPage?
) : Query.Data {
    override fun toString(): String = "Data(all_video=$allVideo, all_dynamic_page=$allDynamicPage)"
}
