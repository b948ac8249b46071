package app.result

/**
 * Represents a successful result.
 *
 * @param data The value of the successful result, may be null.
 */
data class Success<out T>(val data: T) : ApiResult<T>() {
    /**
     * Returns data as is, so a null payload also yields null.
     */
    override fun dataOrNull(): Any? = data
}
