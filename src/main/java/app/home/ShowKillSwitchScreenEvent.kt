/*
 * Event carrying the kill-switch message and an optional retry interval, which may be null.
 */
package app.home

data class ShowKillSwitchScreenEvent(
    val killSwitchMessage: String,
    val retryInterval: Int?
) : ContentBase()
