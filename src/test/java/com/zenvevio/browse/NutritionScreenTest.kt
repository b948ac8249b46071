package com.zenvevio.browse

import com.zenvevio.R
import com.zenvevio.lifestyle.detail.LifeStyleDetailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The nutrition tab as a guest drives it from the main screen, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class NutritionScreenTest {
    private val screen = MainScreenDriver()

    @After
    fun stop() = screen.server.stop()

    private fun nutrition() = screen.apply { online(); open(); tab(R.id.nutritionFragment) }

    @Test
    fun aCategoryTabShowsItsRecipes() {
        nutrition().tap("Breakfast")
        assertTrue(screen.texts().contains("Overnight Oats Three Ways"))
    }

    @Test
    fun aRecipePostOpensItsPage() {
        nutrition().tap("Breakfast")
        screen.tap("Overnight Oats Three Ways")
        // A nutrition post opens on the post page (DeepLinkRouter.openUrl), which shows the post.
        assertEquals(LifeStyleDetailFragment::class.java, screen.shown.javaClass)
        assertTrue(screen.texts().contains("Overnight Oats Three Ways"))
    }

    @Test
    fun aPremiumRecipeOpensThePaywallForAGuest() {
        nutrition().tap("Sheet-Pan Salmon Dinner")
        assertEquals(com.zenvevio.auth.subscription.view.SubscriptionOptionsFragment::class.java, screen.shown.javaClass)
    }
}
