package app.sectiondetail;

/**
 * Marker that the fragment component (ComponentBinder) implements: HiltFragment casts SectionDetailFragment's
 * component to it before it injects the fragment.
 */
public interface SectionDetailFragmentInjector {
}
