package app.home;

/**
 * Marker that the fragment component (ComponentBinder) implements: HiltBaseFragment casts HomeFragment's
 * component to it before it injects the fragment.
 */
public interface HomeComponent {
}
