/*
 * Checks three things the video page depends on, against the replacement server. First, the
 * accessLevel flag each class gets for a member with a licence and one without. Second, the
 * subtitle dialog that SubtitleSelector fills with radio buttons. Third, the comments URL that
 * CommentsViewModel builds from the member's credentials. The access and comments tests sign in
 * through VideoPages; the subtitle test only inflates the dialog layout and clicks its buttons.
 */
package com.zenvevio.vdp

import android.view.LayoutInflater
import android.widget.RadioButton
import app.core.ServerSettings
import com.zenvevio.comments.CommentsViewModel
import com.zenvevio.data.VideoType
import com.zenvevio.vdp.VideoPages.Companion.awaitMain
import com.zenvevio.view.databinding.DailogSubtitleViewBinding
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.ReplacementServer
import subtitle.SubTitleResponse
import subtitle.SubtitleSelector

/** The rules the video page rests on: who may play a class, the subtitle choice, the comments page. */
@RunWith(RobolectricTestRunner::class)
class VideoPageRulesTest {

    private lateinit var server: ReplacementServer

    @Before
    fun start() {
        server = ReplacementServer.start()
        ServerSettings.baseUrl = server.baseUrl
    }

    @After
    fun stop() {
        server.stop()
        ServerSettings.baseUrl = "http://127.0.0.1:8080/"
    }

    /**
     * Opens the class as on-demand and returns its accessLevel once the details load; true means
     * the member may play it.
     */
    private fun accessOf(pages: VideoPages, id: String): Boolean {
        val vm = pages.viewModel(mapOf("videoId" to id, "type" to VideoType.VOD.value))
        awaitMain { vm.uiState.value.video != null }
        return vm.uiState.value.video!!.accessLevel
    }

    /** The page plays a class only when it is the member's (free, or an active licence); else the paywall. */
    @Test
    fun onlyFreeClassesAreTheMembersWithoutALicence() {
        val noLicence = VideoPages(RuntimeEnvironment.getApplication(), "ben@example.test", "stretch-more2")
        // Even without a licence, the member gets the free class.
        assertTrue(accessOf(noLicence, "1001"))
        assertFalse(accessOf(noLicence, "1002"))
        // Confirms the sign-in left no active subscription, so the refusal for 1002 is the licence
        // rule at work.
        assertFalse(noLicence.built.credentials.isSubscriptionActive)
        val licensed = VideoPages(RuntimeEnvironment.getApplication(), "ava@example.test", "yoga-rocks1")
        assertTrue(accessOf(licensed, "1002"))
    }

    @Test
    fun subtitleChoiceOffersOffAndTheLanguagesAndReportsTheChosenOne() {
        val binding = DailogSubtitleViewBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()))
        val chosen = mutableListOf<String>()
        // SubtitleSelector fills the binding's radio group when it is constructed and reports each
        // choice to the callback.
        SubtitleSelector(binding, listOf("en", "es"), object : SubTitleResponse {
            override fun onSubtitleSelected(selectedSubtitle: String) {
                chosen += selectedSubtitle
            }
        })
        val options = (0 until binding.subtitleGroup.childCount).map { binding.subtitleGroup.getChildAt(it) as RadioButton }
        // An Off entry comes first, followed by each code shown as the language's name in that
        // language.
        assertEquals(listOf("Off", "English", "Español"), options.map { it.text.toString() })

        options[2].performClick()
        options[0].performClick()
        // The callback gets codes rather than the labels shown, and Off reports an empty code.
        assertEquals(listOf("es", ""), chosen)
    }

    @Test
    fun commentsPageOfTheClassIsServedForTheMember() {
        val pages = VideoPages(RuntimeEnvironment.getApplication(), "ava@example.test", "yoga-rocks1")
        // The URL carries the member's email right after comments-sso, taken from the credentials.
        val url = CommentsViewModel(pages.built.credentials).buildCommentsUrl("/VOD:1001", "Sunrise Yoga Flow")
        assertTrue(url.startsWith(server.baseUrl.trimEnd('/') + "/comments-sso/ava@example.test/"))

        // Fetched with a plain client outside the app, so the URL alone must be enough to get the
        // page.
        val page = OkHttpClient().newCall(Request.Builder().url(url).build()).execute()
        assertEquals(200, page.code)
        assertTrue(page.body!!.string().contains("Add a comment"))
    }
}
