/*
 * Runs the sign-in area end to end from LaunchActivity's welcome screen. Each test builds the
 * activity, taps a welcome button, fills fields and clicks, then steps the main looper until a
 * text, screen or state appears. The replacement server comes from AuthTestSetup and is stopped
 * after each test. The PlayBillingStandIn call record is reset before each test, so a billing call
 * seen in one test cannot show up in another. Screens are read through the main nav host's primary
 * navigation fragment, and texts through the whole window rather than one fragment's view.
 */
package com.zenvevio

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.zenvevio.auth.AuthTestSetup
import com.zenvevio.auth.login.LoginFragment
import com.zenvevio.browse.submitSignIn
import com.zenvevio.browse.texts
import com.zenvevio.auth.registration.RegistrationFragment
import com.zenvevio.auth.subscription.view.SubscriptionOptionsFragment
import com.zenvevio.auth.resetpass.resendlink.ResendPasswordLinkFragment
import androidx.navigation.fragment.NavHostFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import playbilling.PlayBillingStandIn
import java.time.Duration

/** Sign-in, sign-up and the reset link as a member uses them, from the welcome screen against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class SignInScreenTest {
    /**
     * Building AuthTestSetup starts the server and points ServerSettings.baseUrl at it. Only the
     * server is kept here.
     */
    private val server = AuthTestSetup().server
    private val app = RuntimeEnvironment.getApplication()
    /**
     * fromWelcome sets this. Every test reaches fromWelcome, either directly or through signIn,
     * signUp or resetLinkFor, before it reads a screen or text.
     */
    private lateinit var launch: LaunchActivity
    private lateinit var host: NavHostFragment

    @Before
    fun start() = PlayBillingStandIn.reset()

    @After
    fun stop() = server.stop()

    private fun online() = goOnline()

    /**
     * Each round steps the looper 100 ms of virtual time and sleeps 20 ms of real time, until
     * until() holds or 10 s of wall-clock time pass. Because this is a do-while, at least one
     * round runs even when until is already true, which leavingAFieldShowsItsCheck relies on with
     * { true }. A timeout does not fail here; the assertion that follows does.
     */
    private fun idle(until: () -> Boolean = { false }) {
        val deadline = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The real sleep gives the server and background threads time to answer, since idleFor
            // only moves the main looper.
            Thread.sleep(20)
        } while (!until() && System.currentTimeMillis() < deadline)
    }

    /**
     * Callers read this again after each navigation rather than keep the result, because the shown
     * fragment changes.
     */
    private fun screen(): Fragment = host.childFragmentManager.primaryNavigationFragment!!

    private fun texts() = texts(launch.window.decorView)

    /** Opens the welcome screen and clicks [button] on it. */
    private fun fromWelcome(button: Int): View {
        // setup() brings the activity to resumed. The 500 ms of looper time lets the welcome
        // destination appear before its button is looked up.
        launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        host = launch.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        screen().requireView().findViewById<View>(button).performClick()
        // A full idle, without moving the clock, runs the navigation that the click posted.
        shadowOf(Looper.getMainLooper()).idle()
        return screen().requireView()
    }

    private fun signIn(email: String, password: String) = fromWelcome(R.id.login_action).submitSignIn(email, password)

    @Test
    fun leavingAFieldShowsItsCheck() {
        val signIn = fromWelcome(R.id.login_action)
        val email = signIn.findViewById<EditText>(R.id.email_input_field)
        val password = signIn.findViewById<EditText>(R.id.password_input)
        // Focusing email, then password, then email again makes each field lose focus once, and
        // losing focus is what shows a field's check.
        email.requestFocus(); password.requestFocus(); email.requestFocus()
        idle { true }
        assertTrue(texts().containsAll(listOf(app.getString(R.string.error_no_email), app.getString(R.string.reset_password_bad_password))))

        // The address ava@example has no top-level domain. Its error shows only once the debounce
        // has produced it and the field then loses focus.
        email.setText("ava@example")
        val bad = app.getString(R.string.error_bad_email)
        idle { (screen() as LoginFragment).getViewModel().username.value.second != null } // past the typing pause
        password.requestFocus()
        idle { texts().contains(bad) }
        assertTrue(texts().contains(bad))
    }

    @Test
    fun offlineTheSubmitShowsTheOfflineMessage() {
        // There is no online() call, so the submit happens with no internet capability and
        // network_error is shown.
        signIn("ava@example.test", "yoga-rocks1")
        idle { texts().contains(app.getString(R.string.network_error)) }
        assertTrue(texts().contains(app.getString(R.string.network_error)))
    }

    @Test
    fun aWrongPasswordShowsTheSignInFailure() {
        online()
        // A known member with the wrong password gets network_error_notification as the sign-in
        // failure text.
        signIn("ava@example.test", "wrong-password9")
        val failed = app.getString(R.string.network_error_notification)
        idle { texts().contains(failed) }
        assertTrue(texts().contains(failed))
    }

    @Test
    fun withoutALicenceThePurchasePathAnswersUnpaidAndTheMainScreenOpens() {
        online()
        // Member ben has no licence, so sign-in takes the purchase path. The test waits for the
        // launch activity to finish, then checks that the product query ran and that the main
        // screen's intent was started.
        signIn("ben@example.test", "stretch-more2")
        idle { launch.isFinishing }
        assertTrue(PlayBillingStandIn.calls.contains("queryProductDetailsAsync"))
        assertEquals("com.zenvevio.main.open", shadowOf(app).nextStartedActivity?.action)
    }

    /** Fills the sign-up form as typed, accepts the terms and submits. */
    private fun signUp(email: String, password: String): RegistrationFragment {
        // The form is filled by setting each field's EditText as typing would. The confirmation
        // gets the same password, so the match check passes.
        fromWelcome(R.id.register_action)
        val form = screen() as RegistrationFragment
        with(form.binding) {
            emailText.editText!!.setText(email)
            nameText.editText!!.setText("Cleo Member")
            passwordText.editText!!.setText(password)
            verifyPasswordText.editText!!.setText(password)
            signupTerms.checkBox.isChecked = true
            // The click waits until the next-step button is enabled, which happens once every
            // field's check and the ticked terms allow it.
            idle { btnNextStep.isEnabled }
            btnNextStep.performClick()
        }
        return form
    }

    @Test
    fun signUpMarksEachPasswordRuleAsTyped() {
        fromWelcome(R.id.register_action)
        val form = (screen() as RegistrationFragment).binding
        // These are the five rule rows of the password check, in the order the expected list below
        // gives their states.
        val rules = with(form.passwordValidation) { listOf(thirdTextView, fourthTextView, fifthTextView, sixthTextView, seventhTextView) }
        form.passwordText.editText!!.setText("stretch")
        // "stretch" is seven lower-case letters and turns on only the second rule. "Stretch#2024"
        // then meets all five rules.
        idle { rules[1].isSelected }
        assertEquals(listOf(false, true, false, false, false), rules.map { it.isSelected })
        form.passwordText.editText!!.setText("Stretch#2024")
        idle { rules.all { it.isSelected } }
        assertTrue(rules.all { it.isSelected })
    }

    @Test
    fun signUpWithAnEmailThatHasAnAccountShowsAccountExists() {
        online()
        signUp("ava@example.test", "Stretch#2024")
        val exists = app.getString(R.string.account_exists)
        idle { texts().contains(exists) }
        assertTrue(texts().contains(exists))
    }

    /** From sign-in, "Forgot your password?" and the reset form, submitted for [email]; back on the sent screen. */
    private fun resetLinkFor(email: String) {
        online()
        val signIn = fromWelcome(R.id.login_action)
        (signIn.findViewById<View>(R.id.forgot_password).parent as View).performClick() // the row around the text
        shadowOf(Looper.getMainLooper()).idle()
        // This is the reset form's view, read after the click has navigated to it.
        val form = screen().requireView()
        form.findViewById<EditText>(R.id.email_input_field).setText(email)
        // Submit is enabled only after the typed email passes its check.
        idle { form.findViewById<View>(R.id.submit_btn).isEnabled }
        form.findViewById<View>(R.id.submit_btn).performClick()
        // The sent screen replaces the form once the server has answered the reset request.
        idle { screen() is ResendPasswordLinkFragment }
    }

    @Test
    fun forgotPasswordSendsTheResetLinkAndTheSentScreenShowsTheEmail() {
        resetLinkFor("ava@example.test")
        assertEquals(ResendPasswordLinkFragment::class.java, screen().javaClass)
        assertEquals("ava@example.test", screen().requireArguments().getString("email"))
        // One submit leaves exactly one reset recorded for the member on the server.
        assertEquals(1, server.store.memberByEmail("ava@example.test")!!.passwordResets.size)
    }

    @Test
    fun theSentScreenResendsOpensTheMailAppAndGoesBack() {
        resetLinkFor("ava@example.test")
        val sent = screen().requireView()
        // Resend is a second request: afterwards the server holds two resets, and a message naming
        // the email is shown.
        sent.findViewById<View>(R.id.resend_header).performClick()
        val again = app.getString(R.string.reset_link_sent_again, "ava@example.test")
        idle { texts().contains(again) }
        assertTrue(texts().contains(again))
        assertEquals(2, server.store.memberByEmail("ava@example.test")!!.passwordResets.size)

        sent.findViewById<View>(R.id.include_content_primary).performClick()
        // The mail button starts a MAIN intent whose selector carries the email-app category, so
        // the system resolves it to a mail app.
        val mail = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_MAIN, mail.action)
        assertTrue(mail.selector!!.hasCategory(Intent.CATEGORY_APP_EMAIL))

        sent.findViewById<View>(R.id.cancel_button).performClick() // "Back to sign in"
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LoginFragment::class.java, screen().javaClass)
    }

    @Test
    fun backOnTheRegistrationPaywallAsksBeforeLeavingAndLeaveOpensTheApp() {
        online()
        signUp("cleo@example.test", "Stretch#2024")
        idle { screen() is SubscriptionOptionsFragment }
        val paywall = screen() as SubscriptionOptionsFragment
        // screenType REGISTRATION marks a paywall reached from sign-up, where back asks before
        // leaving.
        assertEquals("REGISTRATION", paywall.screenType)
        launch.onBackPressedDispatcher.onBackPressed()
        // Back opens the exit popup rather than popping the paywall.
        idle { paywall.popupDialog?.isShowing == true }
        assertEquals(app.getString(R.string.subscription_exit_title), paywall.popupBinding.fourthView.text.toString())
        paywall.popupBinding.negativeBtn.performClick() // stay
        // The stay button closes the popup and leaves the paywall on screen.
        assertFalse(paywall.popupDialog!!.isShowing)
        assertEquals(paywall, screen())

        launch.onBackPressedDispatcher.onBackPressed()
        // The second back opens the popup again. Its secondView is the leave button, which
        // finishes the launch activity and starts the main screen.
        paywall.popupBinding.secondView.performClick() // leave
        idle { launch.isFinishing }
        assertEquals("com.example.main.open", shadowOf(app).nextStartedActivity?.action)
    }
}
