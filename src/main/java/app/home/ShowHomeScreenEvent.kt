package app.home

/**
 * Event that the app status allows the home screen: neither the kill switch nor a forced update
 * applies.
 */
object ShowHomeScreenEvent : ContentBase()
