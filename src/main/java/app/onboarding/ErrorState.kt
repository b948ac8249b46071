/*
 * Holds an error message as a ComponentBase, and toString labels it Error.
 */
package app.onboarding

data class ErrorState(
    val message: String,
) : ComponentBase() {
    override fun toString(): String = "Error(message=$message)"
}
