/*
 * Decodes one recipe body element. It reads "__typename", and when that name is
 * RecipeBodyTextBlock it rewinds and lets TextBlockAdapter.readFields read the object again as the
 * text-block fragment. Any other type gives a Body5 that carries only its typename.
 */
package app.graphql.adapter

import api.model.Body5
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes

object RecipeBlockAdapter : ResponseAdapter<Body5> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Body5 {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RecipeBlockAdapter.fieldNames)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                 as String?
                else -> break
            }
        }
        // A missing "__typename" throws IllegalStateException before any type test runs.
        checkNotNull(__typename) { "__typename was not found" }
        val typeCondition = possibleTypes("RecipeBodyTextBlock")
        val recipeBodyTextBlock = if (typeCondition.evaluate(customScalarAdapters.
                adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
            // The rewind needs a buffered reader from the caller, as BodyAdapter4 provides for
            // BodyTypenameAdapter.
            reader.rewind()
            TextBlockAdapter.readFields(reader, customScalarAdapters)
        } else {
            null
        }
        return Body5(
            typename = __typename,
            recipeBodyTextBlock = recipeBodyTextBlock
        )
    }
    val fieldNames: List<String> = listOf("__typename")
}
