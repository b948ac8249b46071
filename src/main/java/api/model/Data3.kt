package api.model

import com.apollographql.apollo3.api.Query.Data as Marker

data class Data3(
    val allVideoCategories: AllVideoCategories2?
) : Marker {
    /**
     * Prints as Data, with the snake_case field name all_video_categories.
     */
    override fun toString(): String = "Data(all_video_categories=$allVideoCategories)"
}
