/*
 * Serializes a value to JSON through the Moshi adapter into an in-memory buffer, then wraps the
 * buffer's whole contents as a UTF-8 JSON request body for Retrofit.
 */
package app.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import retrofit2.Converter

class JsonRequestBodyConverter<T>(val jsonAdapter: JsonAdapter<T>) :
    Converter<T, RequestBody> {

    companion object {
        val MEDIA_TYPE = "application/json; charset=UTF-8".toMediaType()
    }

    override fun convert(value: T): RequestBody = Buffer().apply { jsonAdapter.toJson(JsonWriter.of(this), value) }.let { buffer ->
        buffer.readByteString(buffer.size).toRequestBody(MEDIA_TYPE)
    }
}
