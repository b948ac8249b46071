package app.nutrition;

/**
 * Marker that the fragment component (ComponentBinder) implements: HiltFragment casts NutritionPostsFragment's
 * component to it before it injects the fragment.
 */
public interface NutritionPostsFragmentInjector {
}
