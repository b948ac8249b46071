/*
 * Groups one type parameter with its in and out projections.
 */
package app.types

import Nb.zzab
import Xa.zzan

internal class TypeParameterProjections(
    val typeParameter: zzan,
    val inProjection: zzab,
    val outProjection: zzab
)
