package annotation.proxy

import Sa.zzf
import java.lang.reflect.Member
import java.lang.reflect.Type

// Caller for a declaration that cannot be called: every call throws.
internal object VoidReturnCallable : zzf {
    /**
     * Throws for any arguments, the empty array included, and never returns.
     */
    override fun call(args: Array<*>): Any? =
        throw UnsupportedOperationException("call/callBy are not supported for this declaration.")

    /**
     * Always void, since call never yields a value.
     */
    override val returnType: Type get() = Void.TYPE

    override fun zza(): List<Type> = emptyList()

    override fun zzl(): Member? = null
}
