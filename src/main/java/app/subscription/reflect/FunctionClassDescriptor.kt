/*
 * Describes a class for one function kind and arity, named from the kind's zzb text followed by
 * the arity. Construction ties a type constructor and a member scope to this descriptor. It then
 * builds arity + 1 type parameters in index order: "1" to arity with value 2, then one with value
 * 3 and an empty name. Most overrides return fixed constants. zzl_3, zzo, zzu and zzx return the
 * stored containing declaration, type parameters, member scope and type constructor.
 */
package app.subscription.reflect

import Gb.zzm
import Mb.zzp
import Nb.zzal
import Ua.zzo
import Va.zze
import Xa.zzak
import Xa.zzn
import Xa.zzt
import Xa.zzz
import Ya.zzh
import ab.zzar

class FunctionClassDescriptor(
    val storageManager: zzp,
    containingDeclaration: Kb.zzd,
    val functionKind: zze,
    val arity: Int
) : ab.zzb(storageManager, wb.zzf.zze("${functionKind.zzb}$arity")) {
    val containingDeclaration: zzz = containingDeclaration
    val typeConstructor = Va.zzb(this)
    val memberScope = Va.zzf(storageManager, this)
    val typeParameters: List<Any?>

    init {
        val parameters = ArrayList<Any?>()

        // Adds a type parameter at the next index of the list.
        fun addTypeParameter(variance: Int, name: String) {
            // Each index is the list size before adding, so indices follow call order from 0.
            parameters.add(zzar.zzdh(this, variance, wb.zzf.zze(name), parameters.size, storageManager))
        }

        (1..arity).map { i -> addTypeParameter(2, "$i") }
        // The last parameter gets index arity, for example 2 when arity is 2.
        addTypeParameter(3, "")
        // Copied into a read-only list after every parameter is added.
        typeParameters = parameters.toList()
    }

    override fun getAnnotations(): zzh = Ya.zzg.zza
    override fun getVisibility(): zzn = Xa.zzo.zze

    override fun toString(): String = getName().zzb()

    override fun zzaa(): Int = 2
    override fun zzab(): Boolean = false
    override fun zzaj(): Boolean = false
    override fun zzau(): Boolean = false
    override fun zzaw(): Boolean = false
    override fun zzbj(): Xa.zzd? = null
    override fun zzbk(): Gb.zzn = zzm.zzb
    override fun zzbq(): Boolean = false
    override fun zzbx(): Boolean = false
    override fun zzc(): zzak = zzak.zza_2
    override fun zzd(): Int = 4
    override fun zze(): Collection<*> = emptyList<Any?>()
    override fun zzh(): Collection<*> = emptyList<Any?>()
    override fun zzi(): Boolean = false
    override fun zzk(): Boolean = false
    override fun zzl_3(): Xa.zzj = containingDeclaration
    override fun zzo(): List<*> = typeParameters
    override fun zzq(): zzt? = null
    /**
     * The refiner is ignored; the same member scope is returned for any refiner.
     */
    override fun zzu(refiner: Ob.zzg): Gb.zzn = memberScope
    override fun zzv(): Boolean = false
    override fun zzx(): zzal = typeConstructor

    companion object {
        /**
         * Two class ids built from zzo constants with the names Function and KFunction.
         */
        @JvmField
        val functionClassId = wb.zzb(zzo.zzk_2, wb.zzf.zze("Function"))
        @JvmField
        val kFunctionClassId = wb.zzb(zzo.zzh, wb.zzf.zze("KFunction"))
    }
}
