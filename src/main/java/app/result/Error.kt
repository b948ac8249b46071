/*
 * Failure variant of ApiResult that carries a message, an optional code and the causing Throwable,
 * with value equality written by hand. equals and hashCode both use throwable, message and code,
 * so equal instances hash alike, and a null code hashes as 0.
 */
package app.result

/**
 * Failed result carrying the cause, a message and an optional error code.
 */
class Error(
    val message: String,
    val code: String? = null,
    val throwable: Throwable,
) : ApiResult<Nothing>() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Error) return false
        if (throwable != other.throwable) return false
        if (message != other.message) return false
        if (code != other.code) return false
        return true
    }

    override fun hashCode(): Int {
        var result = throwable.hashCode()
        result = result * 31 + message.hashCode()
        result = result * 31 + (code?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "Error(throwable=$throwable, message=$message, code=$code)"
}
