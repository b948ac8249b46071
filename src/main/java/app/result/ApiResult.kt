package app.result

/**
 * Outcome of a data or network call: a [Success] carrying the data of type [T], or an [Error] carrying a
 * message, an optional code and the cause.
 */
sealed class ApiResult<out T> {

    /** The carried data; null for an Error. */
    open fun dataOrNull(): Any? = null

    companion object {
        /** `ApiResult.Success(body)`, as the repositories write it. */
        fun <T> Success(data: T): Success<T> = app.result.Success(data)

        /** `ApiResult.Error(errorMessage = ..., code = ..., throwable = ...)`, as the repositories write it. */
        fun Error(errorMessage: String, code: String? = null, throwable: Throwable): Error =
            app.result.Error(errorMessage, code, throwable)

        /** `ApiResult.Error(message, exception = ...)`, as the content fetchers write it. */
        fun Error(message: String, exception: Throwable): Error = app.result.Error(message, null, exception)
    }
}
