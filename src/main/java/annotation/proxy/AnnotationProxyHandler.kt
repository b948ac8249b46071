/*
 * Implements the calls made on a dynamic proxy standing in for an annotation instance.
 * annotationType returns the stored class, toString and hashCode return lazily computed values,
 * and a one-argument equals goes to the matcher.
 */
package annotation.proxy

import Ra.zzbl
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

internal class AnnotationProxyHandler(
    private val annotationClass: Class<*>,
    private val _toString: Lazy<Any>,
    private val _hashCode: Lazy<Any>,
    private val matcher: StateUpdateLambda,
    private val values: Map<String, Any>
) : InvocationHandler {


    override fun invoke(proxy: Any?, method: Method, args: Array<out Any?>?): Any? =
        when (method.name) {
            "annotationType" -> annotationClass
            "toString" -> _toString.value
            "hashCode" -> _hashCode.value
            else -> {
                // Any other method is answered by looking up its name in values; an unknown name
                // throws zzbl, naming the method and its arguments (an empty array when args is
                // null).
                if (method.name == "equals" && args != null && args.size == 1) matcher(args.single())
                else if (method.name in values) values[method.name] else throw zzbl(
                    "Method is not supported: $method (args: ${
                        (args
                            ?: emptyArray<Any>()).contentDeepToString()
                    })"
                )
            }
        }
}
