/*
 * Defines a variable-free Apollo query that asks for every creator's playlist id, title, url and
 * thumbnail urls, plus a total count. id, document and name return the companion constants, and
 * the response is parsed by CreatorQueryAdapter wrapped in an ObjectAdapter.
 */
package api.model

import app.graphql.adapter.CreatorQueryAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter

class GetAllCreatorsQuery : Query<AllCreatorData> {
    companion object {
        /**
         * Returned by id() as this operation's identifier.
         */
        const val OPERATION_ID =
            "73bdf3ae6e892d460dca6e74127568fa639c40872711c1689e24857532f73e09"
        /**
         * Returned by document() and sent as the query text, so its field list sets what the
         * adapter receives.
         */
        const val QUERY_DOCUMENT =
            "query GetAllCreators { all_creator { items { playlist_id title url thumbnailConnection { edges { node { url } } } } total } }"
        const val OPERATION_NAME = "GetAllCreators"
    }

    override fun id(): String = OPERATION_ID
    override fun document(): String = QUERY_DOCUMENT
    override fun name(): String = OPERATION_NAME

    // The query has no variables to write.
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}

    override fun adapter(): Adapter<AllCreatorData> {
        val adapters: Adapter<String> = StringAdapter
        // The false argument is ObjectAdapter's second parameter.
        return ObjectAdapter(CreatorQueryAdapter, false)
    }

    override fun rootField(): CompiledField = queryRootField

    /**
     * Any two instances are equal because the query carries no state. hashCode uses the class hash
     * so that equal instances hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other::class == GetAllCreatorsQuery::class
    }

    override fun hashCode(): Int {
        return GetAllCreatorsQuery::class.hashCode()
    }
}
