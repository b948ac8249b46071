package app.graphql.adapter

import api.model.Body4
import app.model.AdapterCatalog
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader2

object BodyTypenameAdapter : Resolver {

    override fun resolve(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Any {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(BodyTypenameAdapter.fieldNames)) {
                0 -> __typename = AdapterCatalog.typenameAdapter.resolve(reader, customScalarAdapters)
                 as String?
                else -> break
            }
        }
        checkNotNull(__typename) { "__typename was not found" }
        val typeCondition = TypeConditions.typeCondition("BodyBodyText")
        val onBodyBodyText = if (TypeConditions.matches(typeCondition, customScalarAdapters.
                getScalarContext().objectType(), __typename, customScalarAdapters.getScalarContext())) {
            reader.rewind()
            BodyParser.readBody(reader, customScalarAdapters)
        } else {
            null
        }
        return Body4(
            __typename = __typename,
            onBodyBodyText = onBodyBodyText
        )
    }
    val fieldNames: List<String> = ResponseNames.names("__typename")
}
