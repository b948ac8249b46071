package app.search

/** Returns the given string unchanged. */
object IdentityStringMapper : (String) -> String {
  /**
   * The same String object is returned; no copy is made.
   */
  override fun invoke(it: String) = it
}
