/*
 * Reads a node into a PostNode2 by first scanning for "__typename". When that name is among the
 * possible types of "Post", it rewinds and reads the whole object again with
 * PostFieldsAdapter2.readFragment; otherwise the fragment part is null.
 */
package app.graphql.adapter

import api.model.PostNode2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.possibleTypes

object PostTypenameAdapter: ResponseAdapter<PostNode2> {
    val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostNode2 {
        var typename_: String? = null
        while (true) {
            val RESPONSE_NAMES = reader.selectName(RESPONSE_NAMES)
            when (RESPONSE_NAMES) {
                0 -> typename_ = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                1 -> break
                else -> break
            }
        }
        // A node without __typename stops parsing with IllegalStateException.
        check(typename_ != null) {
            "__typename was not found"
        }

        val type = possibleTypes("Post")
        val context = customScalarAdapters.adapterContext
        val contextValues = context.variables()
        val matches = type.evaluate(contextValues, typename_, context, null)
        var api_Post = if (matches) {
            // rewind returns to the object's first key. It works only when the object has been
            // buffered, as obj(true) does.
            reader.rewind()
            val api_Post = PostFieldsAdapter2.readFragment(reader, customScalarAdapters)
            api_Post
        }
        else {
            null
        }
        return PostNode2(
            typename_,
            api_Post
        )
    }
}
