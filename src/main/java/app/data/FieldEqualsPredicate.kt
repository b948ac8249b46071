/*
 * Matches every entry when shouldDisplayVideos is true, otherwise only entries whose name equals
 * field.
 */
package app.data

import app.model.FieldEntry

internal class FieldEqualsPredicate(private val shouldDisplayVideos: Boolean, private val field: String) :
    (FieldEntry) -> Boolean {
    override fun invoke(field: FieldEntry): Boolean {
        return shouldDisplayVideos || field.name == this.field
    }
}
