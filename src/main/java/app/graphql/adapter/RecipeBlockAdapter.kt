package app.graphql.adapter

import api.model.Body5
import app.model.AdapterCatalog
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader2

object RecipeBlockAdapter : Resolver {

    override fun resolve(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Any {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RecipeBlockAdapter.fieldNames)) {
                0 -> __typename = AdapterCatalog.typenameAdapter.resolve(reader, customScalarAdapters)
                 as String?
                else -> break
            }
        }
        checkNotNull(__typename) { "__typename was not found" }
        val typeCondition = TypeConditions.typeCondition("RecipeBodyTextBlock")
        val recipeBodyTextBlock = if (TypeConditions.matches(typeCondition, customScalarAdapters.
                getScalarContext().objectType(), __typename, customScalarAdapters.getScalarContext())) {
            reader.rewind()
            TextBlockAdapter.readFields(reader, customScalarAdapters)
        } else {
            null
        }
        return Body5(
            __typename = __typename,
            recipeBodyTextBlock = recipeBodyTextBlock
        )
    }
    val fieldNames: List<String> = ResponseNames.names("__typename")
}
