/*
 * Abstract track description: a display label, a language tag and a default flag.
 */
package app.profile.model;

public abstract class TrackOption {

    public abstract String getLabel();

    public abstract String getLanguageTag();

    public abstract boolean isDefault();

}
