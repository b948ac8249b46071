package app.options;

/**
 * Marker that the fragment component (ComponentBinder) implements: HiltFragment casts OptionsFragment's
 * component to it before it injects the fragment.
 */
public interface OptionsFragmentInjector {
}
