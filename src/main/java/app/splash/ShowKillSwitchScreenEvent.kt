package app.splash

/**
 * Splash state for the kill-switch screen. retryInterval may be null.
 */
internal data class ShowKillSwitchScreenEvent(val killSwitchMessage: String, val retryInterval: Int?) : BaseState()
