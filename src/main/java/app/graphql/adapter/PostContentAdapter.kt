package app.graphql.adapter

import api.model.Content5
import api.model.PostVideoContent
import app.model.AdapterCatalog
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader2

object PostContentAdapter : Resolver {

    override fun resolve(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Any {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(PostContentAdapter.fieldNames)) {
                0 -> __typename = AdapterCatalog.typenameAdapter.resolve(reader, customScalarAdapters) as String?
                else -> break
            }
        }
        checkNotNull(__typename) { "__typename was not found" }
        val typeCondition = TypeConditions.typeCondition("PostContentText")
        val textContent = if (TypeConditions.matches(typeCondition, customScalarAdapters.getScalarContext().objectType(), __typename, customScalarAdapters.getScalarContext())) {
            reader.rewind()
            ItemFieldsAdapter.readFields(reader, customScalarAdapters)
        } else {
            null
        }
        val typeCondition1 = TypeConditions.typeCondition("PostContentImage")
        val imageContent = if (TypeConditions.matches(typeCondition1, customScalarAdapters.getScalarContext().objectType(), __typename, customScalarAdapters.getScalarContext())) {
            reader.rewind()
            AssetRefAdapter.readFields(reader, customScalarAdapters)
        } else {
            null
        }
        val typeCondition2 = TypeConditions.typeCondition("PostContentListings")
        val listingsContent = if (TypeConditions.matches(typeCondition2, customScalarAdapters.getScalarContext().objectType(), __typename, customScalarAdapters.getScalarContext())) {
            reader.rewind()
            MediaRefAdapter.readFields(reader, customScalarAdapters)
        } else {
            null
        }
        var videoContent: PostVideoContent? = null
        if (TypeConditions.matches(TypeConditions.typeCondition("PostContentVideo"), customScalarAdapters.getScalarContext().objectType(), __typename, customScalarAdapters.getScalarContext())) {
            reader.rewind()
            videoContent = VideoRefAdapter.readFields(reader, customScalarAdapters)
        }

        return Content5(__typename = __typename!!, textContent = textContent,
            imageContent = imageContent, listingsContent = listingsContent, videoContent = videoContent)
    }
    val fieldNames: List<String> = ResponseNames.names("__typename")
}
