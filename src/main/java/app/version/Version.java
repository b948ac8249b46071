/*
 * Parses a version string into numeric parts, a pre-release suffix, a stability code and a
 * pre-release number, and orders versions by them. The constructor reads leading dot-separated
 * digits into numericParts and copies them without trailing zeros into normalizedParts, so "1.2"
 * and "1.2.0" compare equal. Text from the first non-digit onward becomes the suffix, which yields
 * the stability code and number. compareVersions compares normalizedParts, then stability via
 * StabilityRules.compareStability, then preReleaseNumber. compareTo and equals delegate to it, and
 * hashCode mixes the same three fields.
 */
package app.version;

import app.media2.ParcelReader;
import app.solver.StabilityRules;

import java.util.ArrayList;

public final class Version implements Comparable {
    /**
     * Long values in input order, parsed up to the point where the suffix starts.
     */
    public final ArrayList numericParts = new ArrayList();
    /**
     * This list, not numericParts, is what comparison and hashing use.
     */
    public final ArrayList normalizedParts = new ArrayList();
    public final String versionString;
    public final String preReleaseSuffix;
    public final int stability;
    public final long preReleaseNumber;

    public Version(String versionString) {
        this.versionString = versionString;
        long number = 0L;
        String trimmed;
        // Null, blank or non-digit-leading input leaves both lists empty, suffix empty, stability
        // 6 and number 0. Whitespace anywhere is removed before splitting on dots.
        if (versionString != null && (trimmed = versionString.trim()).length() > 0 && Character.isDigit(trimmed.charAt(0))) {
            String[] parts = versionString.replaceAll("\\s", "").split("\\.");
            StringBuilder suffix = null;
            boolean inSuffix = false;
            partLoop:
            for (String part : parts) {
                // An all-digit part such as "12" is parsed whole and the loop moves on. An empty
                // part, as from "1..2", passes through the scan below without adding anything.
                if (!inSuffix) {
                    int length = part.length();
                    if (length > 0) {
                        int index = 0;
                        while (true) {
                            if (index >= length) {
                                numericParts.add(Long.valueOf(ParcelReader.parseLong(part)));
                                continue partLoop;
                            }
                            if (!Character.isDigit(part.charAt(index))) {
                                break;
                            }
                            index++;
                        }
                    }
                    // The first non-digit starts the suffix; leading digits are still a number
                    for (int index = 0; index < part.length(); index++) {
                        if (!Character.isDigit(part.charAt(index))) {
                            suffix = new StringBuilder();
                            if (index > 0) {
                                numericParts.add(Long.valueOf(ParcelReader.parseLong(part.substring(0, index))));
                                suffix.append(part.substring(index));
                            } else {
                                suffix.append(part);
                            }
                            inSuffix = true;
                            break;
                        }
                    }
                } else {
                    // Once the suffix has begun, every later part is appended with its dot
                    // restored. For example, "1.2.0-beta.3" gives numericParts [1, 2, 0] and
                    // suffix "-beta.3".
                    suffix.append(".");
                    suffix.append(part);
                }
            }
            this.preReleaseSuffix = suffix != null ? suffix.toString() : "";
            this.normalizedParts.addAll(numericParts);
            // Trailing zero parts do not change the version
            while (!this.normalizedParts.isEmpty() && this.normalizedParts.lastIndexOf(Long.valueOf(0L)) == this.normalizedParts.size() - 1) {
                // Example: [1, 0, 0] shrinks to [1], and [0] shrinks to an empty list.
                this.normalizedParts.remove(this.normalizedParts.lastIndexOf(Long.valueOf(0L)));
            }
        } else {
            this.preReleaseSuffix = "";
        }
        // Stability codes: 1 snapshot, 2 pre-alpha, 3 alpha, 4 beta, 5 rc, 6 release
        String suffixText = this.preReleaseSuffix;
        int stabilityCode;
        // Keywords are tested in this order, so the first match wins: "rc-beta" gets 5. Alpha
        // counts as pre-alpha only when "pre" appears before "alpha", as in "prealpha".
        if (suffixText.length() > 0) {
            String lowerSuffix = suffixText.toLowerCase();
            if (lowerSuffix.contains("rc")) {
                stabilityCode = 5;
            } else if (lowerSuffix.contains("beta")) {
                stabilityCode = 4;
            } else if (lowerSuffix.contains("alpha")) {
                stabilityCode = lowerSuffix.substring(0, lowerSuffix.indexOf("alpha")).contains("pre") ? 2 : 3;
            } else if (lowerSuffix.contains("snapshot")) {
                stabilityCode = 1;
            } else {
                stabilityCode = 6;
            }
        } else {
            stabilityCode = 6;
        }
        this.stability = stabilityCode;
        // Release and snapshot keep number 0. For other codes, prefixType 1 or 2 starts the search
        // after "alpha", 3 after "beta", 4 after "rc", and any other type at 0.
        if (this.stability != 6 && this.stability != 1) {
            String lowerSuffix = suffixText.toLowerCase();
            int stabilityType = StabilityRules.prefixType(this.stability);
            int start;
            if (stabilityType != 1 && stabilityType != 2) {
                if (stabilityType != 3) {
                    if (stabilityType != 4) {
                        start = 0;
                    } else {
                        start = lowerSuffix.indexOf("rc") + 2;
                    }
                } else {
                    start = lowerSuffix.indexOf("beta") + 4;
                }
            } else {
                start = lowerSuffix.indexOf("alpha") + 5;
            }
            // A number is taken only if a digit appears within the two characters after start.
            // Digits are then collected from start, allowing one non-digit exactly at start and
            // stopping at the next one. Example: "-beta.3" gives start 5 and head ".3"; the dot is
            // skipped and the number is 3. "-beta10x" gives 10, and "-beta-x2" gives 0.
            if (start < suffixText.length()) {
                String head = suffixText.substring(start, Math.min(start + 2, suffixText.length()));
                int length = head.length();
                if (length > 0) {
                    for (int index = 0; index < length; index++) {
                        if (Character.isDigit(head.charAt(index))) {
                            StringBuilder digits = new StringBuilder();
                            for (int position = start; position < suffixText.length(); position++) {
                                char charAt = suffixText.charAt(position);
                                if (Character.isDigit(charAt)) {
                                    digits.append(charAt);
                                } else if (position != start) {
                                    break;
                                }
                            }
                            number = ParcelReader.parseLong(digits.toString());
                            break;
                        }
                    }
                }
            }
        }
        this.preReleaseNumber = number;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        return compareVersions((Version) obj);
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        // Versions that compare as 0 are equal even when their strings differ, as with "1.2" and
        // "1.2.0". Other cases fall back to Object identity.
        if (other instanceof Version && compareVersions((Version) other) == 0) {
            return true;
        }
        return super.equals(other);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Folds normalizedParts' hash, the prefixType of stability and both 32-bit halves of
        // preReleaseNumber together with the multiply-by-31 scheme.
        int hash = (StabilityRules.prefixType(this.stability) + (this.normalizedParts.hashCode() * 31)) * 31;
        long number = this.preReleaseNumber;
        return hash + ((int) (number ^ (number >>> 32)));
    }

    @Override // java.lang.Object
    public final String toString() {
        // A null input string prints as "null".
        return String.valueOf(this.versionString);
    }

    public final int compareVersions(Version other) {
        ArrayList parts = this.normalizedParts;
        ArrayList otherParts = other.normalizedParts;
        int size = parts.size();
        int otherSize = otherParts.size();
        int maxSize = Math.max(size, otherSize);
        int result = 0;
        // A part missing from the shorter list counts as 0, and the first differing index decides.
        // Example: [1, 2] against [1, 2, 5] reaches index 2, where 0 < 5 gives -1.
        for (int index = 0; index < maxSize; index++) {
            long otherValue = 0L;
            if ((index < size ? ((Long) parts.get(index)).longValue() : 0L) > (index < otherSize ? ((Long) otherParts.get(index)).longValue() : 0L)) {
                result = 1;
                break;
            }
            long value = index < size ? ((Long) parts.get(index)).longValue() : 0L;
            if (index < otherSize) {
                otherValue = (Long) otherParts.get(index);
            }
            if (value < otherValue) {
                result = -1;
                break;
            }
        }
        // Stability is consulted only when all parts tie, and preReleaseNumber only when
        // compareStability also returns 0.
        int stabilityResult = result == 0 ? StabilityRules.compareStability(this.stability, other.stability) : result;
        return stabilityResult == 0 ? Long.compare(this.preReleaseNumber, other.preReleaseNumber) : stabilityResult;
    }
}
