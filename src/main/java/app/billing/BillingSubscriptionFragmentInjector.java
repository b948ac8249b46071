package app.billing;

/**
 * Marker that the fragment component (ComponentBinder) implements: HiltFragment casts BillingSubscriptionFragment's
 * component to it before it injects the fragment.
 */
public interface BillingSubscriptionFragmentInjector {
}
