package app.graphql.adapter

import api.model.OnBodyBodyText2
import api.model.Text2
import app.holder.ValueHolder
import app.model.AdapterCatalog
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader2

abstract class BodyParser : Resolver {

    companion object {
        fun readBody(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): OnBodyBodyText2 {
            var __typename: String? = null
            var text: Text2? = null
            while (true) {
                when (reader.selectName(BodyParser.fieldNames)) {
                    0 -> __typename = AdapterCatalog.typenameAdapter.resolve(reader, customScalarAdapters)
                     as String?
                    1 -> text = AdapterCatalog.nullable(ValueHolder(NamePairAdapter2, false)).resolve(reader,
                        customScalarAdapters) as Text2?
                    else -> break
                }
            }
            return OnBodyBodyText2(
                __typename = __typename!!,
                text = text
            )
        }
        val fieldNames: List<String> = util.EmptyNames.of()
    }
}
