package app.ui.lambdas

/**
 * The lifestyle post page's state: loading ([ContentVisible]), the post ([PostDetailLoaded]), a failed load
 * ([ErrorState]) or a video that can't play ([VideoError]).
 */
abstract class LifeStyleDetailViewState

/** The page before its post has come: the loading panel shows. */
object ContentVisible : LifeStyleDetailViewState() {
    override fun toString(): String = "Loading"
}
