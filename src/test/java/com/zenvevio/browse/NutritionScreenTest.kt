/*
 * Drives the nutrition tab through MainScreenDriver on a Robolectric main screen. Each test either
 * brings the app online, opens it and switches to the nutrition destination, or signs in first. It
 * then taps visible texts and checks what the driver reports as shown. The server belongs to the
 * driver and is stopped after every test. The assertions read rendered texts, text spans, web view
 * data, the player's media item, tracked Iterable events, a shared link opened again, and the
 * search field's results.
 */
package com.zenvevio.browse

import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.zenvevio.R
import com.zenvevio.nutrition.NutritionDetailsFragment
import html.ListLeadingMarginSpan
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The nutrition tab as a guest (or a signed-in member) drives it from the main screen, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class NutritionScreenTest {
    /**
     * JUnit builds a new instance of this class for each test, so every test gets its own driver
     * and with it its own server.
     */
    private val screen = MainScreenDriver()

    /**
     * Runs after each test, also after a failed one, so a failing test still stops its driver's
     * server.
     */
    @After
    fun stop() = screen.server.stop()

    /**
     * apply returns the driver itself, so callers can chain tap(...) straight onto the opened
     * nutrition tab.
     */
    private fun nutrition() = screen.apply { online(); open(); tab(R.id.nutritionFragment) }

    @Test
    fun aCategoryTabShowsItsRecipes() {
        nutrition().tap("Breakfast")
        assertTrue(screen.texts().contains("Overnight Oats Three Ways"))
    }

    @Test
    fun aRecipeOpensItsPageWithItsListsVideoAndRelatedArticles() {
        // The member lands on the nutrition tab signed in; as a guest, the same recipe tap leads
        // to the paywall instead, as the premium test below shows.
        screen.signIn("ava@example.test", "yoga-rocks1").tab(R.id.nutritionFragment)
        screen.tap("Dinner")
        screen.tap("Sheet-Pan Salmon Dinner")
        // The cast fails the test if the tap opened any other screen, such as the subscription
        // options.
        val page = screen.shown as NutritionDetailsFragment
        assertTrue(screen.texts().containsAll(listOf("Sheet-Pan Salmon", "Ingredients", "Method", "Related articles", "Overnight oats")))
        // The post's text has its list through the list tag handler; the recipe's ingredients are an HTML list in a web view.
        val text = page.requireView().findViewById<TextView>(R.id.txt_desc).text as Spanned
        // Two bullet spans mean the post's list came out as two items, each marked by the tag
        // handler's bullet character.
        assertEquals(listOf("\u2022", "\u2022"), text.getSpans(0, text.length, ListLeadingMarginSpan::class.java).map { it.text })
        // Robolectric's shadow keeps the last data passed to loadDataWithBaseURL; orEmpty stops a
        // web view that never loaded from breaking the search.
        assertTrue(webViews(page.requireView()).any { "<li>Olive oil</li>" in shadowOf(it).lastLoadDataWithBaseURL?.data.orEmpty() })

        // The click's work is posted, so idle() has to run before the player is read.
        screen.find(R.id.play_button).performClick()
        screen.idle()
        // A URI ending in .m3u8 shows the play button handed an HLS stream to the player.
        assertTrue(page.exoDoris.exoPlayer.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith(".m3u8"))
        // last takes the newest video_play event, so the check reads the page_type of this play.
        assertEquals("Nutrition", com.iterable.iterableapi.IterableApi.getInstance().trackedEvents.last { it.eventName == "video_play" }.dataFields!!.getString("page_type"))
    }

    /**
     * Walks the view tree depth first and collects every WebView; a WebView's own children are not
     * searched, because the first branch already matches it.
     */
    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aMemberSharesARecipeAndItsLinkOpensTheRecipe() {
        screen.signIn("ava@example.test", "yoga-rocks1").tab(R.id.nutritionFragment)
        screen.tap("Dinner")
        screen.tap("Sheet-Pan Salmon Dinner")
        // The share action leaves a link; launching with it and opening the activity it started
        // replays a tap on that link.
        screen.tap(screen.app.getString(R.string.share_post))
        screen.launchWith(screen.sharedLink())
        screen.open(screen.started())
        assertEquals(NutritionDetailsFragment::class.java, screen.shown.javaClass)
        assertTrue(screen.texts().contains("Sheet-Pan Salmon"))
    }

    @Test
    fun aPremiumRecipeOpensThePaywallForAGuest() {
        // A guest's tap on this premium recipe leads to the subscription options, not to the
        // recipe details.
        nutrition().tap("Sheet-Pan Salmon Dinner")
        assertEquals(com.zenvevio.auth.subscription.view.SubscriptionOptionsFragment::class.java, screen.shown.javaClass)
        // On this path the paywall receives DEEPLINK as its screenType argument.
        assertEquals("DEEPLINK", screen.shown.requireArguments().getString("screenType"))
    }

    @Test
    fun theRecipeSearchFindsRecipesIgnoresABlankQueryAndATapOpensOne() {
        // The search screen has no visible text to tap, so it is reached through the host's
        // NavController directly.
        nutrition().host.navController.navigate(R.id.nutritionSearchFragment)
        screen.idle()
        val field = screen.find(R.id.search_input) as EditText
        field.setText("oats")
        screen.idle()
        // The first entry is the field's own text; the others are the rows the search produced.
        val found = listOf("oats", "Classes", "Overnight Oats Three Ways", "Breakfast that waits for you.")
        assertEquals(found, screen.texts())
        field.setText("  ")
        screen.idle()
        // A blank query keeps the earlier results, and only the field's text drops out of the
        // list.
        assertEquals(found.drop(1), screen.texts())
        screen.tap("Overnight Oats Three Ways")
        assertEquals(NutritionDetailsFragment::class.java, screen.shown.javaClass)
    }
}
