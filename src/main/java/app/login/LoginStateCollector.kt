/*
 * Applies one value from a view-model flow to the login screen, with the kind picked at
 * construction deciding how the value is read. Kinds 0 and 1 take a (text, error) pair and show or
 * hide the email or password error box and stroke. Kind 2 takes a Boolean for the submit button,
 * and any other kind passes a State to handleState.
 */
package app.login

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvevio.auth.R
import com.zenvevio.auth.login.LoginFragment
import com.zenvevio.data.State
import app.util2.MiscUtils
import kotlinx.coroutines.flow.FlowCollector

class LoginStateCollector(val loginFragment: LoginFragment,
                          val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
    when (kind) {
        0 -> {
            val field = value as Pair<*, *>
            with(loginFragment.binding) {
                // A non-null second element marks an error and drives both the stroke and the
                // error box. The message is chosen from the text, with blank text meaning no
                // email.
                MiscUtils.setErrorBoxStroke(emailInputLayout, field.second != null)

                firstInclude.apply {
                    (root as LinearLayout).visibility = if (field.second != null) View.VISIBLE else View.GONE
                    (text as TextView).text = if ((field.first as CharSequence).isBlank()) loginFragment.getString(R.string.error_no_email)
                    else loginFragment.getString(R.string.error_bad_email)
                }
            }
        }
        1 -> {
            val field = value as Pair<*, *>
            with(loginFragment.binding) {
                MiscUtils.setErrorBoxStroke(passwordInputLayout, field.second != null)
                secondInclude.apply {
                    (root as LinearLayout).visibility = if (field.second != null) View.VISIBLE else View.GONE
                    (text as TextView).text = loginFragment.getString(R.string.reset_password_bad_password)
                }
            }
        }
        2 -> {
            loginFragment.binding.submitButton.isEnabled = value as Boolean
        }
        else -> loginFragment.handleState(value as State)
    }
    }
}
