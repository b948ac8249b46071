/*
 * Fixed subtitle settings: the one accepted file format and the display names for language tags.
 */
package app.profile.model;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public abstract class SubtitleConfig {

    public static final List subtitleFormats;
    public static final Map languageNames;

    static {
        // A one-element list, so "vtt" is the only format listed.
        List formats = CollectionsKt.listOf("vtt");
        subtitleFormats = formats;
        // Each language is keyed under both the underscore and the hyphen spelling, so "en_us" and
        // "en-us" both give English(US). Keys are case-sensitive, so "EN-US" finds nothing.
        Map languages = kotlin.collections.MapsKt.mapOf(
                new Pair("en_us", "English(US)"),
                new Pair("es_mx", "Español(MX)"),
                new Pair("en-us", "English(US)"),
                new Pair("es-mx", "Español(MX)"));
        languageNames = languages;
    }

}
