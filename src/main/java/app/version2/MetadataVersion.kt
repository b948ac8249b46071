package app.version2

import version.Version

class MetadataVersion(vararg numbers: Int) : Version(*numbers) {
    companion object {
        /**
         * Set before the init block below runs, as declared first.
         */
        val CURRENT: MetadataVersion = MetadataVersion(1, 0, 7)

        init {
            // Instance without version numbers; it is not kept
            MetadataVersion()
        }
    }
}
