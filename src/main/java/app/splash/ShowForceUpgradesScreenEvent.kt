package app.splash

/**
 * Splash state carrying the message for the force-upgrade screen.
 */
internal data class ShowForceUpgradesScreenEvent(val forceUpgradeMessage: String) : BaseState()
