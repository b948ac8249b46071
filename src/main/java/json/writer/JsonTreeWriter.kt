/*
 * Records writer calls as nested MutableList and MutableMap values on a stack of open containers,
 * innermost last. Each value, or each container closed by endArray or endObject, is added to the
 * container below it; with nothing open it becomes the result instead. Inside an object, name sets
 * a pending key that the next value consumes, and a repeated key merges old and new values rather
 * than replacing them. getResult may only be called after a top-level value has been written.
 */
package json.writer

/**
 * A [JsonWriter] that builds the written JSON as a tree of maps, lists and plain values.
 */
internal class JsonTreeWriter : JsonWriter {

    private val stack = mutableListOf<StackEntry>()
    /**
     * Kept apart from result because a top-level null is a valid written result.
     */
    private var hasResult = false
    private var result: Any? = null

    override fun beginArray(): JsonWriter {
        stack.add(ArrayEntry(mutableListOf<Any?>()))
        return this
    }

    override fun endArray(): JsonWriter {
        // Pops before checking the type, so a mismatched end call throws after the open container
        // is already removed; on an empty stack removeAt itself throws.
        val top = stack.removeAt(stack.size - 1)
        if (top !is ArrayEntry) {
            error("Check failed.")
        }
        addValue(top.values)
        return this
    }

    override fun beginObject(): JsonWriter {
        stack.add(ObjectEntry(mutableMapOf<String, Any?>()))
        return this
    }

    override fun endObject(): JsonWriter {
        val top = stack.removeAt(stack.size - 1)
        if (top !is ObjectEntry) {
            error("Check failed.")
        }
        addValue(top.map)
        return this
    }

    override fun name(name: String): JsonWriter {
        val top = stack.last()
        if (top !is ObjectEntry) {
            error("Check failed.")
        }
        // Two name calls without a value between them fail this check.
        check(top.name == null)
        top.name = name
        return this
    }

    override fun value(value: String): JsonWriter {
        addValue(value)
        return this
    }

    override fun value(value: Double): JsonWriter {
        addValue(value)
        return this
    }

    override fun value(value: Long): JsonWriter {
        addValue(value)
        return this
    }

    override fun value(value: Int): JsonWriter {
        addValue(value)
        return this
    }

    override fun value(value: Boolean): JsonWriter {
        addValue(value)
        return this
    }

    override fun value(value: JsonElement): JsonWriter {
        addValue(value)
        return this
    }

    override fun nullValue(): JsonWriter {
        addValue(null)
        return this
    }

    override fun close() {
    }

    fun getResult(): Any? {
        check(hasResult)
        return result
    }

    private fun addValue(value: Any?) {
        val top = stack.lastOrNull()
        if (top is ObjectEntry) {
            val name = top.name
            check(name != null)
            // Example: writing "a" as {"x":1} and later as {"y":2} stores {"y":2,"x":1} rather
            // than only the second map.
            if (top.map.containsKey(name)) {
                top.map[name] = merge(top.map[name], value)
            } else {
                top.map[name] = value
            }
            // Clearing the key makes the next value in this object need its own name call.
            top.name = null
        } else if (top is ArrayEntry) {
            top.values.add(value)
        } else {
            // A later top-level value overwrites this one.
            result = value
            hasResult = true
        }
    }

    private sealed class StackEntry
    private class ArrayEntry(val values: MutableList<Any?>) : StackEntry()
    private class ObjectEntry(val map: MutableMap<String, Any?>) : StackEntry() {
        var name: String? = null
    }

    companion object {
        /**
         * Merges two values written under the same name; lists are merged item by item and maps
         * key by key.
         */
        @Suppress("UNCHECKED_CAST")
        private fun merge(element1: Any?, element2: Any?): Any? {
            // A null on either side gives way to the other value, so null followed by 5 merges to
            // 5.
            if (element1 == null) {
                return element2
            } else if (element2 == null) {
                return element1
            }
            return if (element1 is List<*>) {
                check(element2 is List<*> && element1.size == element2.size) {
                    "Cannot merge $element1 with $element2"
                }
                // Lists of equal size merge position by position: [1,null] and [null,2] become
                // [1,2].
                element1.indices.map { index ->
                    merge(
                        element1[index],
                        element2[index]
                    )
                }
            } else if (element1 is Map<*, *>) {
                // Keys are the union, element2's first, and a key missing on one side reads as
                // null there, so the other side's value is kept.
                check(element2 is Map<*, *>) {
                    "Cannot merge $element1 with $element2"
                }
                ((element2 as Map<String, Any?>).keys + (element1 as Map<String, Any?>).keys)
                    .map { key ->
                        key to merge(
                            element1[key],
                            element2[key]
                        )
                    }.toMap()
            } else {
                // Plain values, JsonElement included, merge only when equal, so writing 1 and then
                // 2 under one name throws.
                check(element1 == element2) { "Cannot merge $element1 with $element2" }
                element1
            }
        }
    }
}
