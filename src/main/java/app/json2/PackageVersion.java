/*
 * Holds the module version, parsed once at class load from the fixed string "2.14.2".
 */
package app.json2;

import app.json.core.ModuleVersion;
import app.json.util.VersionParser;

public abstract class PackageVersion {
    public static final ModuleVersion VERSION;

    static {
        String[] parts = VersionParser.SEPARATOR.split("2.14.2");
        // Missing parts become 0 and the fourth part becomes null; "2.14.2" yields 2, 14, 2 and
        // null.
        VERSION = new ModuleVersion(VersionParser.parsePart(parts[0]), parts.length > 1 ? VersionParser.parsePart(parts[1]) : 0,
                parts.length > 2 ? VersionParser.parsePart(parts[2]) : 0, parts.length > 3 ? parts[3] : null,
                "com.fasterxml.jackson.module", "jackson-module-kotlin");
    }
}
