/*
 * Error holder carrying a message, whose toString reports the name InitialPageError.
 */
package playlist

import common.ComponentRegistry

public data class InitialPageError2(
  public val message: String,
) : ComponentRegistry() {
  override fun toString(): String = "InitialPageError(message=$message)"
}
