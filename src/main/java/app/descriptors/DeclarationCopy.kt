/*
 * Wraps another zzan and forwards most calls to it, with three exceptions: zzar adds a fixed
 * offset to the delegate's value, zzam always answers true, and zzl returns the zzj given at
 * construction instead of asking the delegate. toString adds an inner-copy tag to the delegate's
 * own text.
 */
package app.descriptors

import Mb.zzp
import Nb.zzaf
import Nb.zzal
import Xa.zzak
import Xa.zzan
import Xa.zzj
import Xa.zzl
import Ya.zzh
import wb.zzf

class DeclarationCopy(
    private val delegate: zzan,
    private val declarationDescriptor: zzj,
    private val indexOffset: Int
) :
    zzan {

    override fun zzz(): zzp {
        return delegate.zzz()
    }

    override fun zzg(): zzaf {
        return delegate.zzg()
    }

    override fun zzc(): zzak {
        return delegate.zzc()
    }

    override fun zzay(): Int {
        return delegate.zzay()
    }

    override fun zzan(): Boolean {
        return delegate.zzan()
    }

    override fun zzx(): zzal {
        return delegate.zzx()
    }

    override fun getUpperBounds(): List<*> {
        return delegate.upperBounds
    }

    override fun zzar(): Int {
        // Example: a delegate value of 2 with an indexOffset of 3 gives 5; a negative offset
        // lowers it.
        return delegate.zzar() + indexOffset
    }

    override fun zzam(): Boolean {
        return true
    }

    override fun zzl(): zzj {
        return declarationDescriptor
    }

    override fun getName(): zzf {
        return delegate.name
    }

    override fun getAnnotations(): zzh {
        return delegate.annotations
    }

    override fun <R, D> zzad(visitor: zzl<R, D>, data: D): R {
        return delegate.zzad(visitor, data)
    }

    override fun zza(): zzan {
        return delegate.zza()
    }

    override fun toString(): String {
        return "$delegate[inner-copy]"
    }
}
