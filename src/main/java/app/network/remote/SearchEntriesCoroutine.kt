/*
 * Builds a search filter from text and a language, serializes it to JSON with Moshi, and sends it
 * URL-encoded as the query parameter of an entries request. The result is mapped from
 * NetworkResponse onto ApiResult, and each of the three conditions carries the same lang as its
 * category.
 */
package app.network.remote

import app.listeners.ApiServices
import app.result.ApiResult
import com.haroldadmin.cnradapter.NetworkResponse
import com.zenvevio.contentstack.request.SearchData
import com.zenvevio.contentstack.request.SearchRequestBody
import com.zenvevio.contentstack.request.SearchRequestCondition
import com.zenvevio.contentstack.request.SearchRequestMetaData
import com.zenvevio.contentstack.request.SearchRequestTitle
import java.net.URLEncoder

suspend fun searchEntries(text: String, lang: String, services: ApiServices): ApiResult<Any> {
    // text is inserted as is, so the text news yields the pattern ^.*(news).*.
    val regex = buildString {
        append("^.*(")
        append(text)
        append(").*")
    }
    val title = SearchData(
        regex = regex,
        options = "i"
    )
    // desc reuses the raw text as its pattern and is shared by body and descMetaData, while only
    // titleRequest gets the wrapped pattern.
    val desc = SearchData(
        regex = text,
        options = "i"
    )
    val body = SearchRequestBody(
        title = desc, category = lang
    )
    val titleRequest = SearchRequestTitle(
        title = title, category = lang
    )
    val descMetaData = SearchRequestMetaData(
        title = desc, category = lang
    )

    val orConditions = listOf<Any>(titleRequest, body, descMetaData)
    val searchRequestCondition = SearchRequestCondition(orConditions)

    val moshiAdapter = services.moshi.adapter(SearchRequestCondition::class.java)
    val json = moshiAdapter.toJson(searchRequestCondition)

    val query = buildString {
        append("entries?environment=production")
        append("&query=")
        // URL encoding keeps the JSON's quotes, braces and spaces inside one query value.
        append(URLEncoder.encode(json, "UTF-8"))
        append("&desc=")
        append("published_date")
    }
    return when (val response = services.contentStackApi.search(query)) {
        is NetworkResponse.Success -> {
            ApiResult.Success(response.body)
        }
        is NetworkResponse.ServerError -> {
            // A server error prefers the message from the error body and falls back to the generic
            // text when that body is null.
            ApiResult.Error(response.body?.message ?: "Something went wrong. Please try again", exception = response.error)
        }
        is NetworkResponse.NetworkError -> {
            ApiResult.Error("Couldn't connect to server. Please check your network connection and try again", exception = response.error)
        }
        is NetworkResponse.UnknownError -> {
            ApiResult.Error("Something went wrong. Please try again", exception = response.error)
        }
    }
}
