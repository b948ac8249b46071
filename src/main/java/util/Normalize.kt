package util

import java.text.Normalizer

/**
 * The text for comparing what people wrote with a label: compatibility-normalised (NFKC, so non-breaking and
 * other space variants become plain spaces), whitespace runs collapsed and lower-cased.
 */
fun String.normalize(): String? =
    Normalizer.normalize(this, Normalizer.Form.NFKC).replace(Regex("\\s+"), " ").lowercase()
