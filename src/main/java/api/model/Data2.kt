package api.model

import app.model.zzq

/**
 * Root query result, with one field for each top-level selection: all_video and all_dynamic_page.
 */
data class Data2(
    val allVideo: AllVideo?,
    val allDynamicPage: AllDynamicPage?
) : zzq {
    override fun toString(): String = "Data(all_video=$allVideo, all_dynamic_page=$allDynamicPage)"
}
