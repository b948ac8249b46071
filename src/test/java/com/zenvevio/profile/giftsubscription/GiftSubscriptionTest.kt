package com.zenvevio.profile.giftsubscription

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import playbilling.PlayBillingStandIn

/** The gift screen's view model over the Play billing stand-in (a Play account that has bought nothing). */
@RunWith(RobolectricTestRunner::class)
class GiftSubscriptionTest {

    private fun viewModel(): GiftSubscriptionViewModel {
        PlayBillingStandIn.reset()
        val viewModel = GiftSubscriptionViewModel(RuntimeEnvironment.getApplication())
        val end = System.currentTimeMillis() + 10_000
        while (viewModel.state.value.loading) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return viewModel
    }

    @Test
    fun asksPlayForTheMonthlyAndYearlyPlans() {
        val viewModel = viewModel()

        assertTrue(PlayBillingStandIn.calls.contains("queryProductDetailsAsync"))
        // Play knows no product here: no plan is offered.
        assertEquals(emptyList<Any>(), viewModel.state.value.products)
    }

    @Test
    fun theGiftNeedsTheRecipientsNameAndEmail() {
        val viewModel = viewModel()
        assertFalse(viewModel.state.value.makeGiftEnabled)

        // What the gift form's name and e-mail fields write (the screen's onNameChanged / onEmailChanged).
        viewModel.name.value = Pair("Cleo", null)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(viewModel.state.value.makeGiftEnabled)

        viewModel.recipientEmail.value = Pair("cleo@example.test", null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.state.value.makeGiftEnabled)
    }
}
