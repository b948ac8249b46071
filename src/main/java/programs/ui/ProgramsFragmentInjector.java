package programs.ui;

/**
 * Marker that the fragment component (ComponentBinder) implements: HiltFragment casts ProgramsFragment's
 * component to it before it injects the fragment.
 */
public interface ProgramsFragmentInjector {
}
