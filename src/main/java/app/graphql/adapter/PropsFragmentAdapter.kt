/*
 * Decodes a node whose content depends on its __typename. It reads __typename first. Only when
 * that type matches the Props condition does it rewind and let BlockReader parse the title and
 * image connection from the same object. WrapperNodeAdapter wraps this adapter with obj(true),
 * which makes the rewind possible.
 */
package app.graphql.adapter

import api.model.Node
import api.model.OnProps
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes

object PropsFragmentAdapter : ResponseAdapter<Node> {
  val responseNames = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Node {
    var onProps: OnProps? = null
    var typename: String? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> typename = StringAdapter.fromJson(reader,
            customScalarAdapters) as String?
        else -> break
      }
    }
    // A node without __typename throws IllegalStateException. A node with any other typename
    // returns with onProps null.
    checkNotNull(typename) { "__typename was not found" }
    val typeCondition = possibleTypes("Props")
    val scalarContext = customScalarAdapters.adapterContext
    if (typeCondition.evaluate(scalarContext.variables(), typename, scalarContext, null)) {
      // The fragment is read again from the start of the object
      reader.rewind()
      onProps = BlockReader.read(reader, customScalarAdapters)
    }
    return Node(
        typename = typename,
        onProps = onProps
    )
  }
}
