package app.explore;

/**
 * Marker that the fragment component (ComponentBinder) implements: HiltBaseFragment casts ExploreFragment's
 * component to it before it injects the fragment.
 */
public interface ExploreComponent {
}
