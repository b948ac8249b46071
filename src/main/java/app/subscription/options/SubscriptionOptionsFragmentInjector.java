package app.subscription.options;

/**
 * Marker that the fragment component (ComponentBinder) implements: HiltFragment casts SubscriptionOptionsFragment's
 * component to it before it injects the fragment.
 */
public interface SubscriptionOptionsFragmentInjector {
}
