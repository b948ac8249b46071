/*
 * Ties each screen entry to a string value, which is either a bare identifier or a full https web
 * address.
 */
package com.zenvevio.data

/**
 * Nothing in the value marks which kind it is, so code that uses these values must tell an
 * identifier from an address by its form.
 */
enum class ScreenUri(val value: String) {
    PERSONAL_PROFILE("PERSONAL"),
    CHANGE_PASSWORD("CHANGE_PASSWORD"),
    BILLING_SUBSCRIPTIONS("BILLING"),
    FAQ("https://support.example/hc/en-us"),
    CONTACT_US("https://wellness.example/contact-us?view=webview"),
    CONTACT_SUPPORT("CONTACT_SUPPORT"),
    FEEDBACK("FEEDBACK"),
    TERMS_OF_USE("https://wellness.example/terms-of-use?view=webview"),
    PRIVACY_POLICY("https://wellness.example/privacy-policy?view=webview"),
    MEMBERSHIP_TERMS("https://wellness.example/membership-terms?view=webview"),
    TERMS_OF_USE_ENDEAVOR("https://wellness.example/terms-of-use-endeavor?view=webview"),
    DELETION("https://docs.google.com/forms/d/FORM_ID/viewform?edit_requested=true");
}
