package app.changepassword.ui

import com.zenvevio.profile.changepassword.ChangePasswordFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * What the change-password screen collects while it is started: the outcome of the change (kind 0), the
 * three fields' states (1, 2, 4), the password rules (3) and the shared refresh state (7). The fragment
 * itself collects the submit button's state and the request's progress.
 */
@Suppress("FunctionName")
fun ObserveLifecycleFlow(fragment: ChangePasswordFragment): suspend CoroutineScope.() -> Unit = {
    launch { observeValidationFlow(fragment) }
    launch { observeOldPasswordFlow(fragment) }
    launch { observeNewPasswordFlow(fragment) }
    launch { observePasswordRulesFlow(fragment) }
    launch { observeConfirmPasswordFlow(fragment) }
    launch { observeRefreshFlow(fragment) }
}
