// Part of the replacement server for the app's HTTP backends (which can't be had here): reading and
// writing JSON as plain maps, lists, strings, numbers and booleans.
package stubserver

import com.squareup.moshi.Moshi

/**
 * Reads JSON through Moshi, which gives every number as a Double, and turns whole values under
 * 9e15 into Long, so 3 reads as 3L and 3.5 stays a Double. Writing likewise prints a whole Double
 * such as 2.0 as 2, where Moshi would write 2.0.
 */
object Json {
    private val reader = Moshi.Builder().build().adapter(Any::class.java)

    /** Parses JSON text; objects keep their key order, whole numbers come back as Long. */
    fun parse(text: String): Any? = normalise(reader.fromJson(text))

    fun parseObject(text: String): Map<String, Any?> =
        parse(text) as? Map<String, Any?> ?: throw IllegalArgumentException("JSON object expected")

    private fun normalise(value: Any?): Any? = when (value) {
        is Map<*, *> -> LinkedHashMap<String, Any?>().also { out -> value.forEach { (k, v) -> out[k as String] = normalise(v) } }
        is List<*> -> value.map { normalise(it) }
        is Double -> if (value == Math.floor(value) && !value.isInfinite() && Math.abs(value) < 9.0E15) value.toLong() else value
        else -> value
    }

    fun write(value: Any?): String = StringBuilder().also { write(it, value) }.toString()

    private fun write(out: StringBuilder, value: Any?) {
        when (value) {
            null -> out.append("null")
            is String -> quote(out, value)
            is Boolean, is Int, is Long -> out.append(value.toString())
            is Double -> out.append(if (value == Math.floor(value) && Math.abs(value) < 9.0E15) value.toLong().toString() else value.toString())
            is Number -> out.append(value.toString())
            is Map<*, *> -> {
                out.append('{')
                var first = true
                for ((k, v) in value) {
                    if (!first) out.append(',')
                    first = false
                    quote(out, k.toString())
                    out.append(':')
                    write(out, v)
                }
                out.append('}')
            }
            is Iterable<*> -> {
                out.append('[')
                var first = true
                for (v in value) {
                    if (!first) out.append(',')
                    first = false
                    write(out, v)
                }
                out.append(']')
            }
            else -> quote(out, value.toString())
        }
    }

    private fun quote(out: StringBuilder, s: String) {
        out.append('"')
        for (c in s) {
            when {
                c == '"' -> out.append("\\\"")
                c == '\\' -> out.append("\\\\")
                c == '\n' -> out.append("\\n")
                c == '\r' -> out.append("\\r")
                c == '\t' -> out.append("\\t")
                c < ' ' -> out.append(String.format("\\u%04x", c.code))
                else -> out.append(c)
            }
        }
        out.append('"')
    }
}

/** Small accessors for the untyped maps that parsed JSON gives. */
@Suppress("UNCHECKED_CAST")
fun Any?.obj(): Map<String, Any?> = this as? Map<String, Any?> ?: emptyMap()

@Suppress("UNCHECKED_CAST")
fun Any?.list(): List<Any?> = this as? List<Any?> ?: emptyList()

fun Map<String, Any?>.str(key: String): String? = this[key]?.toString()
fun Map<String, Any?>.long(key: String): Long? = (this[key] as? Number)?.toLong() ?: (this[key] as? String)?.toLongOrNull()
fun Map<String, Any?>.int(key: String): Int? = long(key)?.toInt()
fun Map<String, Any?>.bool(key: String): Boolean = this[key] == true
