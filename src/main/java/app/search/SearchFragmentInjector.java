package app.search;

/**
 * Marker that the fragment component (ComponentBinder) implements: HiltFragment casts SearchFragment's
 * component to it before it injects the fragment.
 */
public interface SearchFragmentInjector {
}
