/*
 * Decodes one body entry whose shape depends on __typename. It first scans for __typename and then
 * tests that value against two type conditions. For each condition that matches, it rewinds the
 * reader and passes the whole object to a fragment reader, so both fragments can be filled from
 * the same object. Rewinding needs a buffered reader, which BodyListAdapter supplies by wrapping
 * this adapter with obj(true).
 */
package app.graphql.adapter

import api.model.BodyCarouselListings
import api.model.CarouselVideoLinksBlock
import api.model.OnBodyBodyListings
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes

object BodyAdapter2 : ResponseAdapter<BodyCarouselListings> {
  val responseNames = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BodyCarouselListings {
    var onBodyCarouselVideoLinks: CarouselVideoLinksBlock? = null
    var onBodyListings: OnBodyBodyListings? = null
    var typename: String? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> typename = StringAdapter.fromJson(reader,
            customScalarAdapters) as String?
        else -> break
      }
    }
    // A missing __typename throws IllegalStateException here, before any fragment is read.
    checkNotNull(typename) { "__typename was not found" }
    val scalarContext = customScalarAdapters.adapterContext
    // Each matching fragment is read again from the start of the object
    onBodyCarouselVideoLinks = if (possibleTypes("BodyBodyCarouselVideoLinks").evaluate(scalarContext.variables(), typename, scalarContext, null)
    ) {
      reader.rewind()
      CategoryCardAdapter.readCategoryCard(reader, customScalarAdapters)
    } else null
    // This condition is tested separately from the first one. A typename that matches both fills
    // both fields, and one that matches neither leaves both null.
    if (possibleTypes("BodyBodyListings").evaluate(scalarContext.variables(), typename, scalarContext, null)
    ) {
      reader.rewind()
      onBodyListings = CategoryUrlAdapter.readCategoryUrl(reader, customScalarAdapters)
    }
    return BodyCarouselListings(
        typename = typename,
        onBodyBodyCarouselVideoLinks = onBodyCarouselVideoLinks,
        onBodyBodyListings = onBodyListings
    )
  }
}
