/*
 * Query.Data root holding the nullable all_creator result; toString prints the GraphQL field name.
 */
package api.model

import com.apollographql.apollo3.api.Query

data class AllCreatorData(
    val allCreator: AllCreator2?,
) : Query.Data {
    override fun toString() = "Data(all_creator=$allCreator)"
}
