/*
 * Error for a failed next-page load, with a default message; hashCode and equals both depend only
 * on message, so two instances with equal text compare equal.
 */
package playlist

import common.ComponentRegistry

public class PaginationError(
  public val message: String = "Couldn't fetch more results",
) : ComponentRegistry() {
  override fun toString(): String = "PaginationError(message=$message)"

  override fun hashCode(): Int = message.hashCode()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PaginationError) return false
    if (message != other.message) return false
    return true
  }
}
