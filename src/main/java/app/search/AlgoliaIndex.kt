/*
 * Sends video search queries to the search service over OkHttp, either queued with a callback or
 * blocking with an ApiResult. Both paths build their call with request, which posts the query's
 * parameter string wrapped as JSON with the key and application id headers. Both read the answer
 * with read, which closes the response, turns a non-success code or a null decode into an
 * IOException, and otherwise decodes a VideoSearchResponse.
 */
package app.search

import app.callback.SearchCallback
import app.core.AlgoliaConfig
import app.core.ServerSettings
import app.result.ApiResult
import com.algolia.search.saas.Query
import com.squareup.moshi.Moshi
import com.zenvevio.endeavor.data.response.VideoSearchResponse
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException

/**
 * The video search index: queries go by POST to `<search base>1/indexes/<index>/query` with the query's
 * parameters as one parameter string, and answer with a page of hits.
 */
class AlgoliaIndex(
    private val client: OkHttpClient,
    private val moshi: Moshi,
    private val config: AlgoliaConfig = AlgoliaConfig(),
    private val indexName: String = ServerSettings.algoliaIndexName,
) {

    private val responseAdapter = moshi.adapter(VideoSearchResponse::class.java)

    /** Runs [query]; [callback] gets the page of hits or the failure when the answer arrives. */
    fun search(query: Query, callback: SearchCallback) {
        // enqueue returns at once, and the callback below runs later on an OkHttp worker thread,
        // not on the caller's thread.
        client.newCall(request(query)).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback.requestCompleted(null, e)
            }

            override fun onResponse(call: Call, response: Response) {
                // read sits inside the try so that a bad status or unreadable JSON reaches the
                // callback as an error. The success call stays outside the try, so an exception
                // thrown by the callback is not reported as a second, failed completion.
                val result = try {
                    read(response)
                } catch (e: Exception) {
                    callback.requestCompleted(null, e)
                    return
                }
                callback.requestCompleted(result, null)
            }
        })
    }

    /** Runs a full-text search for [query] at once, on the calling thread. */
    fun search(query: String, hitsPerPage: String, page: String): ApiResult<VideoSearchResponse> = try {
        val request = request(Query(query).set("hitsPerPage", hitsPerPage).set("page", page))
        // execute blocks until the answer is read, so this overload must not run on Android's main
        // thread.
        ApiResult.Success(read(client.newCall(request).execute()))
    } catch (e: Exception) {
        ApiResult.Error(e.message.toString(), exception = e)
    }

    private fun request(query: Query): Request {
        // The body is one JSON object of the form {"params": "<built string>"}.
        val body = moshi.adapter(Map::class.java).toJson(mapOf("params" to query.build()))
        return Request.Builder()
            .url(ServerSettings.searchBaseUrl + "1/indexes/" + indexName + "/query")
            .header("X-Algolia-API-Key", config.apiKey)
            .header("X-Algolia-Application-Id", config.appId)
            .post(body.toRequestBody("application/json; charset=utf-8".toMediaType()))
            .build()
    }

    private fun read(response: Response): VideoSearchResponse = response.use {
        val text = it.body?.string().orEmpty()
        if (!it.isSuccessful) throw IOException("Search answered with code ${it.code}: $text")
        responseAdapter.fromJson(text) ?: throw IOException("Search answered with no content")
    }
}
