package api.model

import app.core.ServerSettings
import app.di.AppComponent
import com.apollographql.apollo3.ApolloClient
import com.zenvevio.MWHApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.ReplacementServer

/** GetAllCreators on the app's Apollo client against the replacement server: every field the query selects is filled. */
@RunWith(RobolectricTestRunner::class)
class GetAllCreatorsQueryTest {

    @Test
    fun everyFieldTheQuerySelectsComesBackFilled() = runBlocking {
        val server = ReplacementServer.start()
        ServerSettings.baseUrl = server.baseUrl
        try {
            val component = (RuntimeEnvironment.getApplication() as MWHApp).generatedComponent() as AppComponent
            val apollo = component.sessionProvider.get() as ApolloClient

            val allCreator = apollo.query(GetAllCreatorsQuery()).execute().dataAssertNoErrors.allCreator!!

            assertTrue(allCreator.total!! > 0)
            for (creator in allCreator.items!!) {
                assertNotNull(creator!!.playlistId)
                assertNotNull(creator.title)
                assertNotNull(creator.url)
                assertNotNull(creator.thumbnailConnection!!.edges!!.first()!!.node!!.url)
            }
        } finally {
            server.stop()
        }
    }
}
