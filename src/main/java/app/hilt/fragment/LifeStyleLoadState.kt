package app.hilt.fragment

/** The page a lifestyle posts list is loading. */
enum class LifeStyleLoadState {
    LOADING_PAGE
}
