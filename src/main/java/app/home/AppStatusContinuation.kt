/*
 * Chooses the home navigation event from the app status. A Success is cast to AppStatus and sends
 * one of three events: kill switch, force upgrade with its message, or home. An Error sends
 * nothing.
 */
package app.home

import app.result.Error
import app.result.Success
import com.zenvevio.ams.data.AppStatus
import com.zenvevio.home.HomeViewModel
import io.sentry.zzcg

suspend fun HomeViewModel.checkAppStatus() {
    when (val result = networkMonitor.zzn()) {
        is Success -> {
            val appStatus = result.data as AppStatus

            // The kill switch is checked first, so it wins even when an update is also required
            // for appVersionName.
            if (!appStatus.isKillSwitchOn) {
                if (appStatus.isForceUpdateRequired(appVersionName)) {
                    mutableEvents.send(
                        ShowForceUpgradesScreenEvent(forceUpgradeMessage = appStatus.forceUpdateUserMessage)
                    )
                } else {
                    mutableEvents.send(ShowHomeScreenEvent)
                }
            } else {
                mutableEvents.send(
                    ShowKillSwitchScreenEvent(
                        killSwitchMessage = appStatus.killSwitchMessage,
                        retryInterval = appStatus.retryInterval
                    )
                )
            }
        }

        is Error -> {

        }
    }
}
