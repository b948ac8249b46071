package api.model

import app.model.zzq

// [ AllVideoCategories ]  GraphQL
data class AllVideoCategoriesData(
    val allVideoCategories: AllVideoCategories4?,
) : zzq {
    /**
     * Root data of AllVideoCategories, and the field may be null.
     */
    override fun toString() = "Data(all_video_categories=$allVideoCategories)"
}
