package app.nutrition

/** The page a nutrition posts list is loading. */
enum class NutritionLoadState {
    LOADING_PAGE
}
