/*
 * InputState variant holding a message; toString prints INVALID(message=…).
 */
package app.profile.model

data class InvalidItem(
    val message: String = ""
) : InputState() {

    override fun toString(): String = "INVALID(message=$message)"
}
