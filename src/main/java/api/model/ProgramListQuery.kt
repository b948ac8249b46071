/*
 * Describes a paged GraphQL query for video categories filtered by one sub-category, as an Apollo
 * Query whose result is Data3. Apollo takes the operation text and id from document and id, writes
 * the three constructor values as variables through serializeVariables, and decodes the response
 * with the adapter from adapter. The values are fixed per instance, so each page needs a new query
 * object with its own skip.
 */
package api.model

import app.graphql.adapter.AllVideoCategoriesQueryAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter

data class ProgramListQuery(
        val subCategory: String,
        val skip: Int,
        val limit: Int

) : Query<Data3> {


    // Adapter for the response data
    override fun adapter(): ObjectAdapter<Data3> {
        // Wraps the shared response adapter for Data3; the false argument leaves parsing
        // unbuffered.
        return ObjectAdapter(AllVideoCategoriesQueryAdapter, false)
    }

    // Operation id
    override fun id(): String {
        // Constant for every instance; it does not change with subCategory, skip or limit.
        return "d8911d65e2af08ecb173b3f59171d5a7a4c8a3d5bf6ff74f35eaf6474df83651"
    }

    // GraphQL document
    override fun document(): String {
        // The $subCategory, $skip and $limit names here must match the keys written by serializeVariables;
        // mark_as_program is fixed to true.
        return "query ProgramList(\$subCategory: String!, \$skip: Int!, \$limit: Int!) { all_video_categories(where: { mark_as_program: true sub_categories: \$subCategory } , skip: \$skip, limit: \$limit) { items { thumbnailConnection { edges { node { url title } } } playlist_id title sub_categories section_view section_name } total } }"
    }

    override fun name(): String {
        // Operation name, matching the name declared in the document text.
        return "ProgramList"
    }


    // Writes the query variables
    override fun serializeVariables(jsonWriter: JsonWriter, customScalarAdapters: CustomScalarAdapters) {

        // Each variable is written as a name and then its value, in the order subCategory, skip,
        // limit; no object is opened here, so the caller must already have one open. For example,
        // skip 20 and limit 10 write "skip": 20 and then "limit": 10.
        run {
            jsonWriter.name("subCategory")
            StringAdapter.toJson(jsonWriter, customScalarAdapters, subCategory)
        }

        run {


            jsonWriter.name("skip")
            IntAdapter.toJson(jsonWriter, customScalarAdapters, skip)
        }
        run {


            jsonWriter.name("limit")
            IntAdapter.toJson(jsonWriter, customScalarAdapters, limit)
        }


    }

    /**
     * Returns the shared queryRootField value rather than building a new field on each call.
     */
    override fun rootField(): CompiledField = queryRootField

}
