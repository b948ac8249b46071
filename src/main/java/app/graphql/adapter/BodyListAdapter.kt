/*
 * Reads the object that holds the page body, a nullable list of entries that BodyAdapter2 decodes
 * one by one. A missing or null body field leaves body null.
 */
package app.graphql.adapter

import api.model.BodyCarouselListings
import api.model.Content2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object BodyListAdapter : ResponseAdapter<Content2> {
  val responseNames = listOf("body")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Content2 {
    var body: List<BodyCarouselListings?>? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        // obj(true) buffers each entry so BodyAdapter2 can rewind it. Both the list and each
        // element may be JSON null.
        0 -> body = BodyAdapter2.obj(true).nullable().list().nullable()
            .fromJson(reader, customScalarAdapters) as List<BodyCarouselListings?>?
        else -> break
      }
    }
    return Content2(
        body = body
    )
  }
}
