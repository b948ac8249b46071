/*
 * Wraps a JsonWriter and passes every write, structure and close call straight to it. Each method
 * returns this wrapper rather than the delegate's own return value, so chained calls keep going
 * through the wrapper.
 */
package json.writer2

import json.writer.JsonElement
import json.writer.JsonWriter

import java.io.IOException

class ForwardingWriter(@JvmField val delegate: JsonWriter) : JsonWriter {
    @JvmField
    val cache: LinkedHashMap<Any?, Any?> = LinkedHashMap()

    @Throws(IOException::class)
    override fun close() {
        // Closing the wrapper closes the wrapped writer too, and an IOException from it propagates
        // to the caller.
        delegate.close()
    }

    override fun value(value: Double): JsonWriter {
        delegate.value(value)
        // Returning this instead of the delegate's result holds for every method below as well.
        return this
    }

    override fun value(value: String): JsonWriter {
        delegate.value(value)
        return this
    }

    override fun value(value: JsonElement): JsonWriter {
        delegate.value(value)
        return this
    }

    override fun nullValue(): JsonWriter {
        delegate.nullValue()
        return this
    }

    override fun name(name: String): JsonWriter {
        delegate.name(name)
        return this
    }

    override fun value(value: Boolean): JsonWriter {
        delegate.value(value)
        return this
    }

    override fun beginArray(): JsonWriter {
        delegate.beginArray()
        return this
    }

    override fun beginObject(): JsonWriter {
        delegate.beginObject()
        return this
    }

    override fun endArray(): JsonWriter {
        delegate.endArray()
        return this
    }

    override fun endObject(): JsonWriter {
        delegate.endObject()
        return this
    }

    override fun value(value: Long): JsonWriter {
        delegate.value(value)
        return this
    }

    override fun value(value: Int): JsonWriter {
        delegate.value(value)
        return this
    }
}
