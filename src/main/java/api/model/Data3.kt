package api.model

import app.model.Marker

data class Data3(
    val allVideoCategories: AllVideoCategories2?
) : Marker {
    /**
     * Prints as Data, with the snake_case field name all_video_categories.
     */
    override fun toString(): String = "Data(all_video_categories=$allVideoCategories)"
}
