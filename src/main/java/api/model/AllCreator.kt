/*
 * Holds a nullable, untyped list of items; toString prints it under a fixed label.
 */
package api.model

data class AllCreator(
    val items: List<*>?
) {
    override fun toString(): String = "All_creator(items=$items)"
}
