package api.model

import com.apollographql.apollo3.api.parseJsonResponse
import org.junit.Assert.assertEquals
import org.junit.Test

/** GetAllCreators through its own adapter: every field the query selects comes back filled. */
class GetAllCreatorsQueryTest {

    @Test
    fun parsesEveryFieldTheQuerySelects() {
        val response = GetAllCreatorsQuery().parseJsonResponse(
            """{"data":{"all_creator":{"items":[{"playlist_id":"7","title":"Ana","url":"/creators/ana",
               "thumbnailConnection":{"edges":[{"node":{"url":"http://img/ana.jpg"}}]}}],"total":1}}}"""
        )

        val allCreator = response.dataAssertNoErrors.allCreator!!
        assertEquals(1, allCreator.total)
        val creator = allCreator.items!!.single()!!
        assertEquals("7", creator.playlistId)
        assertEquals("Ana", creator.title)
        assertEquals("/creators/ana", creator.url)
        assertEquals("http://img/ana.jpg", creator.thumbnailConnection!!.edges!!.single()!!.node!!.url)
    }
}
