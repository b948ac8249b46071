package app.devsettings;

/**
 * Marker that the fragment component (ComponentBinder) implements: HiltFragment casts DevSettingsFragment's
 * component to it before it injects the fragment.
 */
public interface DevSettingsFragmentInjector {
}
