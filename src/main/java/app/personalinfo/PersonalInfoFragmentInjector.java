package app.personalinfo;

/**
 * Marker that the fragment component (ComponentBinder) implements: HiltFragment casts PersonalInfoFragment's
 * component to it before it injects the fragment.
 */
public interface PersonalInfoFragmentInjector {
}
