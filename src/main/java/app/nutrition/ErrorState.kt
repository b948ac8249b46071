/*
 * Error case of SealedState, carrying a message and printing as Error(message=...).
 */
package app.nutrition

data class ErrorState(val message: String) : SealedState() {
    override fun toString() = "Error(message=$message)"
}
