package app.web

/** What CommentWebChromeClient's progress mode reports to: told each time the page's loading progresses. */
interface ProfileLoaded {
    fun onProgressUpdate()
}
