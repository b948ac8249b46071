package app.nutrition;

/**
 * Marker that the fragment component (ComponentBinder) implements: HiltFragment casts NutritionDetailsFragment's
 * component to it before it injects the fragment.
 */
public interface NutritionDetailsFragmentInjector {
}
