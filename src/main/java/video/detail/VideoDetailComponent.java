package video.detail;

/**
 * Marker that the fragment component (ComponentBinder) implements: HiltBaseFragment casts VideoDetailFragment's
 * component to it before it injects the fragment.
 */
public interface VideoDetailComponent {
}
