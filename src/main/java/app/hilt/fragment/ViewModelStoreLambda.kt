/*
 * Wraps a producer function, calls it once per invoke, and casts or converts the result according
 * to the type fixed at construction. Most types only require the result to be a
 * ViewModelStoreOwner and return it unchanged, failing with ClassCastException otherwise. Type 6
 * requires a zzn and returns zzh() when the object is also a zzj. Type 14 passes the result, as an
 * Iterable, to va.zzj.zzbv and returns whatever that returns.
 */
package app.hilt.fragment

import Gb.zzj
import Gb.zzn
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreLambda(val producer: () -> Any?,
    val type: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (type) {
            // Nothing is cached: the producer runs again on every invoke, so successive calls can
            // yield different owners.
            0 -> producer.invoke() as ViewModelStoreOwner
            1 -> producer.invoke() as ViewModelStoreOwner
            2 -> producer.invoke() as ViewModelStoreOwner
            3 -> producer.invoke() as ViewModelStoreOwner
            4 -> producer.invoke() as ViewModelStoreOwner
            5 -> producer.invoke() as ViewModelStoreOwner
            6 -> {
                val produced = producer.invoke() as zzn
                // An object that is a zzn but not a zzj is returned exactly as produced.
                if (produced is zzj) produced.zzh() else produced
            }
            7 -> producer.invoke() as ViewModelStoreOwner
            8 -> producer.invoke() as ViewModelStoreOwner
            9 -> producer.invoke() as ViewModelStoreOwner
            10 -> producer.invoke() as ViewModelStoreOwner
            11 -> producer.invoke() as ViewModelStoreOwner
            12 -> producer.invoke() as ViewModelStoreOwner
            13 -> producer.invoke() as ViewModelStoreOwner
            14 -> va.zzj.zzbv(producer.invoke() as Iterable<*>)
            15 -> producer.invoke() as ViewModelStoreOwner
            16 -> producer.invoke() as ViewModelStoreOwner
            17 -> producer.invoke() as ViewModelStoreOwner
            18 -> producer.invoke() as ViewModelStoreOwner
            19 -> producer.invoke() as ViewModelStoreOwner
            20 -> producer.invoke() as ViewModelStoreOwner
            21 -> producer.invoke() as ViewModelStoreOwner
            22 -> producer.invoke() as ViewModelStoreOwner
            23 -> producer.invoke() as ViewModelStoreOwner
            24 -> producer.invoke() as ViewModelStoreOwner
            25 -> producer.invoke() as ViewModelStoreOwner
            26 -> producer.invoke() as ViewModelStoreOwner
            27 -> producer.invoke() as ViewModelStoreOwner
            // Every type outside 0 to 28, negatives included, takes the else branch and gets the
            // same ViewModelStoreOwner cast.
            28 -> producer.invoke() as ViewModelStoreOwner
            else -> producer.invoke() as ViewModelStoreOwner
        }
    }
}
