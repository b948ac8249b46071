package api.model

import app.graphql.adapter.CreatorQueryAdapter

/**
 * This query takes no variables, so every instance is interchangeable.
 */
class GetAllCreatorsQuery : z1.zzr<z1.zzq> {
    companion object {
        const val OPERATION_ID =
            "73bdf3ae6e892d460dca6e74127568fa639c40872711c1689e24857532f73e09"
        /**
         * Selects the same fields that Item6 and ThumbnailConnection4 hold.
         */
        const val QUERY_DOCUMENT =
            "query GetAllCreators { all_creator { items { playlist_id title url thumbnailConnection { edges { node { url } } } } total } }"
        const val OPERATION_NAME = "GetAllCreators"
    }

    override fun zzc(): String = OPERATION_ID
    override fun zzd(): String = QUERY_DOCUMENT
    override fun name(): String = OPERATION_NAME

    // The query has no variables to write.
    override fun zza(writer: D1.zze, customScalarAdapters: z1.zzj) {}

    override fun zzb(): D7.zzg<z1.zzq> {
        val adapters: z1.zzb = z1.zzc.zza
        return D7.zzg(CreatorQueryAdapter, false, 16)
    }

    /**
     * All instances are equal because the query carries no state.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other::class == GetAllCreatorsQuery::class
    }

    /**
     * Class-only hash, matching equals.
     */
    override fun hashCode(): Int {
        return GetAllCreatorsQuery::class.hashCode()
    }
}
