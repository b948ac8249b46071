package app.ui.util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/** The app's one Moshi instance for its own JSON (stored videos, receipts). */
object JsonSupport {

    @JvmStatic
    val moshi: Moshi = Moshi.Builder().build()

    @JvmStatic
    fun <T> adapter(type: Class<T>): JsonAdapter<T> = moshi.adapter(type)
}
