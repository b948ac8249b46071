/*
 * Maps a Resource of DraveLorData to a Resource of DraveLorResult. Errors are rebuilt from their
 * two fields with null between them. On success, each item of the first nested list becomes a
 * Props of two nullable values. A null anywhere in the chain leaves props null.
 */
package com.zenvevio.contentstack.mapper

import com.zenvevio.data.Props
import com.zenvevio.data.DraveLorResult

import fg.zza as ResourceError
import fg.zzb as Resource
import fg.zzc as ResourceSuccess
import ig.zzd.zzb as DraveLorData

class DraveLorToDraveLorResult {
    suspend fun map(from: Resource<DraveLorData>): Resource<DraveLorResult> {
        return when (from) {
            is ResourceError -> ResourceError(from.zzb, null, from.zza)
            is ResourceSuccess -> ResourceSuccess(
                DraveLorResult(
                    from.zza.zza?.zzb?.firstOrNull()?.zza?.zza?.map { item ->
                        Props(
                            item?.zza?.zzb?.zza,
                            item?.zza?.zzb?.zzb?.zza?.firstOrNull()?.zza?.zza
                        )
                    }
                )
            )
        }
    }
}
