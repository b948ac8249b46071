/*
 * Holds the message of a failed detail load, with value equality based on that message alone.
 */
package app.ui.lambdas

/** Detail screen state for a failed load. */
class ErrorState(val message: String) : LifeStyleDetailViewState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ErrorState) {
            return false
        }
        return message == other.message
    }

    override fun hashCode(): Int = message.hashCode()

    /**
     * The text is labelled Error, not ErrorState.
     */
    override fun toString(): String = "Error(message=$message)"
}
