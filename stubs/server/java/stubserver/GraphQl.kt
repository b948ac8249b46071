// Part of the replacement server for the app's HTTP backends (which can't be had here): a small
// GraphQL reader and executor for the content endpoint. It parses the document the app sends,
// resolves each selected field against the content entries, and so answers in exactly the shape
// the document selects (fragments, aliases, __typename and connections included).
package stubserver

/**
 * Parses a GraphQL document into operations and named fragments, then runs one operation by
 * walking its selections. Root fields go to the caller's rootField, and every nested field goes to
 * resolve. Each __typename is answered from the object's own __typename entry.
 */
class GraphQlError(message: String) : Exception(message)

object GraphQl {

    sealed class Selection
    class Field(val alias: String?, val name: String, val args: Map<String, Any?>, val selections: List<Selection>) : Selection() {
        val key get() = alias ?: name
    }
    class InlineFragment(val typeCondition: String?, val selections: List<Selection>) : Selection()
    class FragmentSpread(val name: String) : Selection()

    class Operation(val name: String?, val variables: Map<String, Boolean>, val selections: List<Selection>)
    class Document(val operations: List<Operation>, val fragments: Map<String, Pair<String, List<Selection>>>)

    /** A variable reference inside argument values, replaced by its value at execution. */
    class Variable(val name: String)

    // ---------------------------------------------------------------- parsing

    fun parse(text: String): Document = Parser(text).document()

    private class Parser(val src: String) {
        var pos = 0

        fun document(): Document {
            val ops = mutableListOf<Operation>()
            val fragments = mutableMapOf<String, Pair<String, List<Selection>>>()
            skipIgnored()
            while (pos < src.length) {
                // Only query and fragment definitions are read here; mutation and subscription,
                // which GraphQL allows, end in the unsupported-definition error.
                when {
                    peek('{') -> ops += Operation(null, emptyMap(), selectionSet())
                    else -> when (val word = name()) {
                        "query" -> {
                            skipIgnored()
                            val opName = if (peek('(') || peek('{')) null else name()
                            val vars = if (peek('(')) variableDefinitions() else emptyMap()
                            skipDirectives()
                            ops += Operation(opName, vars, selectionSet())
                        }
                        "fragment" -> {
                            val fragName = name()
                            expectWord("on")
                            val type = name()
                            skipDirectives()
                            fragments[fragName] = type to selectionSet()
                        }
                        else -> throw GraphQlError("Unsupported definition '$word'")
                    }
                }
                skipIgnored()
            }
            if (ops.isEmpty()) throw GraphQlError("The document holds no query")
            return Document(ops, fragments)
        }

        /** Variable name to whether it is declared non-null. */
        fun variableDefinitions(): Map<String, Boolean> {
            val out = LinkedHashMap<String, Boolean>()
            expect('(')
            while (!peek(')')) {
                expect('$')
                val varName = name()
                expect(':')
                val nonNull = type()
                // A declared default is parsed and dropped, so an omitted variable substitutes as
                // null, and an omitted non-null one fails at execution, where GraphQL would use
                // the default.
                if (peek('=')) { expect('='); value() }
                out[varName] = nonNull
            }
            expect(')')
            return out
        }

        fun type(): Boolean {
            if (peek('[')) { expect('['); type(); expect(']') } else name()
            return if (peek('!')) { expect('!'); true } else false
        }

        fun selectionSet(): List<Selection> {
            val out = mutableListOf<Selection>()
            expect('{')
            while (!peek('}')) {
                if (src.startsWith("...", pos)) {
                    pos += 3
                    skipIgnored()
                    if (peek('{') || peek('@')) {
                        skipDirectives()
                        out += InlineFragment(null, selectionSet())
                    } else {
                        val word = name()
                        if (word == "on") {
                            val type = name()
                            skipDirectives()
                            out += InlineFragment(type, selectionSet())
                        } else {
                            skipDirectives()
                            out += FragmentSpread(word)
                        }
                    }
                } else {
                    var fieldName = name()
                    var alias: String? = null
                    if (peek(':')) { expect(':'); alias = fieldName; fieldName = name() }
                    val args = if (peek('(')) arguments() else emptyMap()
                    skipDirectives()
                    val sub = if (peek('{')) selectionSet() else emptyList()
                    out += Field(alias, fieldName, args, sub)
                }
            }
            expect('}')
            return out
        }

        fun arguments(): Map<String, Any?> {
            val out = LinkedHashMap<String, Any?>()
            expect('(')
            while (!peek(')')) {
                val argName = name()
                expect(':')
                out[argName] = value()
            }
            expect(')')
            return out
        }

        fun skipDirectives() {
            while (peek('@')) { expect('@'); name(); if (peek('(')) arguments() }
        }

        fun value(): Any? {
            skipIgnored()
            val c = src.getOrNull(pos) ?: throw GraphQlError("Unexpected end of document")
            return when {
                c == '$' -> { pos++; Variable(name()) }
                c == '"' -> string()
                c == '[' -> {
                    expect('[')
                    val items = mutableListOf<Any?>()
                    while (!peek(']')) items += value()
                    expect(']')
                    items
                }
                c == '{' -> {
                    expect('{')
                    val fields = LinkedHashMap<String, Any?>()
                    while (!peek('}')) {
                        val key = name()
                        expect(':')
                        fields[key] = value()
                    }
                    expect('}')
                    fields
                }
                c == '-' || c.isDigit() -> {
                    val start = pos
                    pos++
                    while (pos < src.length && (src[pos].isDigit() || src[pos] in ".eE+-")) pos++
                    val number = src.substring(start, pos)
                    skipIgnored()
                    number.toLongOrNull() ?: number.toDouble()
                }
                else -> when (val word = name()) {
                    "true" -> true
                    "false" -> false
                    "null" -> null
                    else -> word // enum value
                }
            }
        }

        /**
         * Block strings in triple quotes, which GraphQL allows, are not recognised here.
         */
        fun string(): String {
            expect('"')
            val out = StringBuilder()
            while (true) {
                val c = src.getOrNull(pos++) ?: throw GraphQlError("Unterminated string")
                when (c) {
                    '"' -> break
                    '\\' -> when (val e = src[pos++]) {
                        'n' -> out.append('\n')
                        't' -> out.append('\t')
                        'r' -> out.append('\r')
                        'b' -> out.append('\b')
                        'f' -> out.append('\u000c')
                        'u' -> { out.append(src.substring(pos, pos + 4).toInt(16).toChar()); pos += 4 }
                        else -> out.append(e)
                    }
                    else -> out.append(c)
                }
            }
            skipIgnored()
            return out.toString()
        }

        fun name(): String {
            skipIgnored()
            val start = pos
            while (pos < src.length && (src[pos].isLetterOrDigit() || src[pos] == '_')) pos++
            if (start == pos) throw GraphQlError("Name expected at offset $pos")
            val word = src.substring(start, pos)
            skipIgnored()
            return word
        }

        fun expectWord(word: String) {
            if (name() != word) throw GraphQlError("'$word' expected at offset $pos")
        }

        fun peek(c: Char): Boolean { skipIgnored(); return pos < src.length && src[pos] == c }

        fun expect(c: Char) {
            if (!peek(c)) throw GraphQlError("'$c' expected at offset $pos")
            pos++
            skipIgnored()
        }

        fun skipIgnored() {
            while (pos < src.length) {
                val c = src[pos]
                when {
                    c.isWhitespace() || c == ',' || c == '\uFEFF' -> pos++
                    c == '#' -> while (pos < src.length && src[pos] != '\n') pos++
                    else -> return
                }
            }
        }
    }

    // ---------------------------------------------------------------- execution

    /**
     * Runs the named operation. [rootField] answers each top-level field from its name and its
     * arguments (variables already substituted); [resolve] answers a field of an object.
     */
    fun execute(
        document: Document,
        operationName: String?,
        variables: Map<String, Any?>,
        rootField: (name: String, args: Map<String, Any?>) -> Any?,
        resolve: (parent: Map<String, Any?>, name: String, args: Map<String, Any?>) -> Any?,
    ): Map<String, Any?> {
        val operation = when {
            operationName != null -> document.operations.firstOrNull { it.name == operationName }
                ?: throw GraphQlError("Unknown operation named '$operationName'.")
            document.operations.size == 1 -> document.operations[0]
            else -> throw GraphQlError("Must provide operation name if query contains multiple operations.")
        }
        for ((name, nonNull) in operation.variables) {
            if (nonNull && variables[name] == null) {
                throw GraphQlError("Variable \"\$$name\" of non-null type was not provided.")
            }
        }
        val exec = Execution(document, variables, resolve)
        val fields = LinkedHashMap<String, MutableList<Field>>()
        exec.collect("Query", operation.selections, fields)
        val data = LinkedHashMap<String, Any?>()
        for ((key, group) in fields) {
            // Fields merged under one key all take the first field's arguments, whereas GraphQL
            // rejects a document where those arguments differ.
            val first = group[0]
            val value = rootField(first.name, exec.args(first))
            data[key] = exec.complete(value, group.flatMap { it.selections })
        }
        return data
    }

    private class Execution(
        val document: Document,
        val variables: Map<String, Any?>,
        val resolve: (Map<String, Any?>, String, Map<String, Any?>) -> Any?,
    ) {
        fun args(field: Field): Map<String, Any?> = field.args.mapValues { substitute(it.value) }

        fun substitute(value: Any?): Any? = when (value) {
            is Variable -> variables[value.name]
            is List<*> -> value.map { substitute(it) }
            is Map<*, *> -> value.entries.associate { it.key as String to substitute(it.value) }
            else -> value
        }

        /** Groups the fields that apply to an object of [typename] by response key, in order. */
        fun collect(typename: String?, selections: List<Selection>, out: LinkedHashMap<String, MutableList<Field>>) {
            for (selection in selections) {
                when (selection) {
                    is Field -> out.getOrPut(selection.key) { mutableListOf() } += selection
                    is InlineFragment ->
                        if (selection.typeCondition == null || selection.typeCondition == typename) {
                            collect(typename, selection.selections, out)
                        }
                    is FragmentSpread -> {
                        val (type, fragmentSelections) = document.fragments[selection.name]
                            ?: throw GraphQlError("Unknown fragment \"${selection.name}\".")
                        if (type == typename) collect(typename, fragmentSelections, out)
                    }
                }
            }
        }

        fun complete(value: Any?, selections: List<Selection>): Any? = when {
            value == null -> null
            value is List<*> -> value.map { complete(it, selections) }
            value is Map<*, *> && selections.isNotEmpty() -> completeObject(value.obj(), selections)
            else -> value
        }

        fun completeObject(obj: Map<String, Any?>, selections: List<Selection>): Map<String, Any?> {
            val typename = obj["__typename"] as String?
            val fields = LinkedHashMap<String, MutableList<Field>>()
            collect(typename, selections, fields)
            val out = LinkedHashMap<String, Any?>()
            for ((key, group) in fields) {
                val first = group[0]
                val value = if (first.name == "__typename") typename else resolve(obj, first.name, args(first))
                out[key] = complete(value, group.flatMap { it.selections })
            }
            return out
        }
    }
}
