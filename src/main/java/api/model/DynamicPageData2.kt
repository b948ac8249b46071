package api.model

import app.model.zzq

// [ VideoLegalDescription ]  GraphQL
data class DynamicPageData2(
    val allDynamicPage: AllDynamicPage3?,
) : zzq {
    /**
     * Root data of VideoLegalDescription. all_dynamic_page itself may be null.
     */
    override fun toString() = "Data(all_dynamic_page=$allDynamicPage)"
}
