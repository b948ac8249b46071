package api.model

import com.apollographql.apollo3.api.Query

/**
 * Response root (Query.Data) of GetPostDetailsQuery.
 */
data class Data6(
    val allPost: AllPost?
) : Query.Data {
    override fun toString(): String {
        return "Data(all_post=$allPost)"
    }
}
