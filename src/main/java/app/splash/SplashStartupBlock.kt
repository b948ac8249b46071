package app.splash

import com.zenvevio.splash.SplashFragment
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * The welcome screen's start-up work while its view is started: the screen listens to the view model's events
 * (kill switch, forced update) and then asks for the app's status, so no event is emitted before anyone
 * listens.
 */
suspend fun splashStartup(fragment: SplashFragment) {
    coroutineScope {
        launch { collectSplashEvents(fragment) }
        launch { fragment.viewModel.checkAppStatus() }
    }
}
