/*
 * Reads a listings node into a Node5 by scanning it for "__typename". When that name is among the
 * possible types of "SubCategory", it rewinds and lets ContentHeaderAdapter.readFragment read the
 * same object into an OnSubCategory2; any other type leaves onSubCategory null. NodeAdapter3 wraps
 * it with obj(true), which buffers the node so the rewind works.
 */
package app.graphql.adapter

import api.model.Node5
import api.model.OnSubCategory2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.possibleTypes

object SubCategoryNodeAdapter2 : ResponseAdapter<Node5> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Node5 {
            var typename_: String? = null
            while (true) {
                val index = reader.selectName(RESPONSE_NAMES)
                when (index) {
                    0 -> typename_ = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                    1 -> break
                    else -> break
                }
            }
            // A node lacking __typename fails here with IllegalStateException.
            check(typename_ != null) {
                "__typename was not found"
            }
            var node: OnSubCategory2? = null
            // evaluate receives the operation's variables and the adapter context, and no path is
            // passed.
            if (possibleTypes("SubCategory").evaluate(customScalarAdapters.adapterContext.variables(), typename_, customScalarAdapters.adapterContext, null)) {
                reader.rewind()
                node = ContentHeaderAdapter.readFragment(reader, customScalarAdapters)
            }
            return Node5(
                typename = typename_,
                onSubCategory = node
            )
        }
}
