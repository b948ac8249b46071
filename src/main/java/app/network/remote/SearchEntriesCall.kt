/*
 * Searches entries with a plain HTTP call instead of GraphQL. It serializes a filter with the
 * client's Moshi instance, URL-encodes that JSON into a query string, and maps each
 * NetworkResponse variant to an ApiResult. Only the title is optional. The locale, paging values
 * and sort order always go into the request.
 */
package app.network.remote

import app.listeners.ApiServices
import app.result.ApiResult
import app.result.Error
import app.result.Success
import com.haroldadmin.cnradapter.NetworkResponse
import com.zenvevio.contentstack.request.PostQuery
import com.zenvevio.contentstack.request.PostRequestData
import com.zenvevio.contentstack.request.PostTitle
import com.zenvevio.contentstack.request.ProgramPostQuery
import java.net.URLEncoder

internal class SearchEntriesCall(
    private val title: String?,
    private val client: ApiServices,
    private val locale: String,
    private val skip: Int,
    private val limit: Int,
    private val descending: String
) {
    suspend operator fun invoke(): ApiResult<*> {
        // A null title leaves both PostTitle and PostQuery null, so PostRequestData is built
        // without a title filter.
        val postTitle = if (title != null) PostTitle(title) else null
        val query = if (postTitle != null) PostQuery(postTitle) else null
        val postRequestData: String = client.moshi.adapter(PostRequestData::class.java)
            .toJson(PostRequestData(query, locale, ProgramPostQuery(true)))
        // Only the JSON is URL-encoded. skip, limit and descending are inserted as given, so
        // skip=20 and limit=10 produce "skip=20&limit=10" in the URL.
        val url =
            "entries?environment=production&include_count=true&skip=$skip&limit=$limit&query=${URLEncoder.encode(postRequestData, "UTF-8")}&desc=$descending"
        // The when has no else branch, so it must name every NetworkResponse subtype. A
        // ServerError uses its body's message when one exists, otherwise the generic message.
        return when (val response = (client.contentStackApi).search(url)) {
            is NetworkResponse.Success -> Success(response.body)
            is NetworkResponse.ServerError -> Error(
                response.body?.message ?: "Something went wrong. Please try again",
                null,
                response.error
            )
            is NetworkResponse.NetworkError -> Error(
                "Couldn't connect to server. Please check your network connection and try again",
                null,
                response.error
            )
            is NetworkResponse.UnknownError -> Error(
                "Something went wrong. Please try again",
                null,
                response.error
            )
        }
    }
}
