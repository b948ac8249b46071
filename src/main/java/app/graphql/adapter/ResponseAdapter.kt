package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Apollo's [Adapter] for the GraphQL response models. The app only reads responses: nothing writes
 * a response model back to JSON (there is no normalized cache), so the adapters carry no toJson of
 * their own.
 */
interface ResponseAdapter<T> : Adapter<T> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T) {
        throw UnsupportedOperationException("${javaClass.simpleName} only reads responses")
    }
}
