/*
 * Exercises the paywall view model against AuthTestSetup's server and PlayBillingStandIn. Setup
 * resets the billing object's recorded calls and registers the plans with it. It then logs a
 * member in through the repository, saves the tokens to the session, builds the view model, and
 * waits until its uiState reaches State.SUCCESS. The tests read the loaded options and drive
 * select, launch and restore. They check the recorded billing calls, the selection flags and
 * heading, and the licence flag in the credentials preferences. The reset comes first so that the
 * calls list the tests search starts from this setup.
 */
package com.zenvevio.auth.subscription

import android.app.Activity
import android.app.Application
import app.billing.BillingManager
import app.data.VideoDataSource
import com.iterable.iterableapi.IterableApi
import com.zenvevio.auth.AuthTestSetup
import com.zenvevio.auth.subscription.viewmodel.SubscriptionOptionsViewModel
import com.zenvevio.data.State
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import playbilling.PlayBillingStandIn

/**
 * The subscription options as the paywall's view model loads them (the licences with a Play product, from the
 * licence API) and the purchase paths, which the billing stand-in answers unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionOptionsTest {

    private lateinit var setup: AuthTestSetup
    private lateinit var vm: SubscriptionOptionsViewModel

    @Before
    fun start() {
        setup = AuthTestSetup()
        PlayBillingStandIn.reset()
        playbilling.playKnowsThePlans()
        // The cast to Success fails setup if the login does not succeed, and the returned tokens
        // are saved so that later requests can carry them.
        runBlocking { setup.built.repository.login("ben@example.test", "stretch-more2") }.let {
            it as app.result.Success
            setup.built.session.saveCredentials(com.zenvevio.authmanager.Credentials(it.data.authorisationToken, it.data.refreshToken, "ben@example.test"))
        }
        // One VideoDataSource fills both data parameters of the view model.
        val data = VideoDataSource(setup.built.repository, 1)
        vm = SubscriptionOptionsViewModel(setup.context as Application, data, data, setup.built.credentials,
            IterableApi.getInstance(), "127.0.0.1", BillingManager(setup.context))
        // Waits for the options to load, so every test starts with the list in place.
        setup.idleUntil { vm.uiState.value.viewState == State.SUCCESS }
    }

    @After
    fun stop() = setup.stop()

    @Test
    fun theOptionsAreTheLicencesWithAPlayProduct() {
        // The assertion fixes both which plans appear and their order.
        assertEquals(listOf("monthly", "yearly"), vm.uiState.value.membershipOptionsList.map { it.productId })
        assertFalse(vm.isLoadingFlow.value)
        // The options went through the billing client's product query as well as the licence API.
        assertTrue(PlayBillingStandIn.calls.contains("queryProductDetailsAsync"))
    }

    @Test
    fun checkoutAndRestoreEndUnpaid() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val option = vm.uiState.value.membershipOptionsList.first()
        vm.selectSubscription(option)
        assertEquals(option.productId, vm.uiState.value.subscriptions?.productId)

        vm.launchBillingFlow(activity, vm.uiState.value.subscriptions!!)
        // The billing flow ends without a purchase; the loading flag dropping shows the view model
        // has come back from it.
        setup.idleUntil { !vm.isLoadingFlow.value }
        assertFalse(vm.isLoadingFlow.value)

        vm.restorePurchases(activity)
        setup.idleUntil { !vm.isLoadingFlow.value }
        assertTrue(PlayBillingStandIn.calls.contains("queryPurchasesAsync"))
        assertFalse(vm.isLoadingFlow.value)
        // Nothing was bought: the member still has no licence.
        assertFalse(setup.built.credentials.preferences.getBoolean("has_active_licence", false))
    }

    @Test
    fun choosingAPlanSelectsOnlyItAndItsDescriptionBecomesTheHeading() {
        val (monthly, yearly) = vm.uiState.value.membershipOptionsList
        // The rows are rewritten by hand so that one is preselected and the other has a
        // description with a dash, to trace what selecting does to each.
        vm.uiState.value = vm.uiState.value.copy(membershipOptionsList =
            listOf(monthly.copy(isAlreadySelected = true), yearly.copy(description = "Annual - Best value")))
        vm.selectSubscription(yearly)
        val state = vm.uiState.value
        // The heading comes from splitting the description at the dash: "Annual - Best value"
        // gives "Annual " with its trailing space and "Best value".
        assertEquals(listOf("Annual ", "Best value"), state.membershipPackageHeading)
        // Only the tapped yearly row is selected, even though the monthly row was preselected.
        assertEquals(listOf(false, true), state.membershipOptionsList.map { it.isSelected })
        // A preselected row would pick itself again when bound, so none stays preselected.
        assertFalse(state.membershipOptionsList.any { it.isAlreadySelected })
    }
}
