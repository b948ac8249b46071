/*
 * Event carrying the message shown on the forced-upgrade screen.
 */
package app.home

data class ShowForceUpgradesScreenEvent(
    val forceUpgradeMessage: String
) : ContentBase()
