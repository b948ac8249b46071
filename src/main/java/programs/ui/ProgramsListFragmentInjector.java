package programs.ui;

/**
 * Marker that the fragment component (ComponentBinder) implements: HiltFragment casts ProgramsListFragment's
 * component to it before it injects the fragment.
 */
public interface ProgramsListFragmentInjector {
}
