/*
 * Pairs a name with a signature string; equality compares both fields.
 */
package jvm.signatures

internal data class NameAndSignature(
    val name: wb.zzf,
    val signature: String
)
