package api.model

import app.graphql.adapter.AllVideoCategoriesQueryAdapter

data class ProgramListQuery(
        val subCategory: String,
        val skip: Int,
        val limit: Int

) : z1.zzr {


    // Adapter for the response data
    override fun zzb(): D7.zzg {
        return D7.zzg(AllVideoCategoriesQueryAdapter, false, 16)
    }

    // Operation id
    override fun zzc(): String {
        return "d8911d65e2af08ecb173b3f59171d5a7a4c8a3d5bf6ff74f35eaf6474df83651"
    }

    // GraphQL document
    override fun zzd(): String {
        // The $subCategory, $skip and $limit names here must match the keys written by zza;
        // mark_as_program is fixed to true.
        return "query ProgramList(\$subCategory: String!, \$skip: Int!, \$limit: Int!) { all_video_categories(where: { mark_as_program: true sub_categories: \$subCategory } , skip: \$skip, limit: \$limit) { items { thumbnailConnection { edges { node { url title } } } playlist_id title sub_categories section_view section_name } total } }"
    }

    /**
     * Matches the operation name inside the document string.
     */
    override fun name(): String {
        return "ProgramList"
    }


    // Writes the query variables
    override fun zza(jsonWriter: D1.zze, customScalarAdapters: z1.zzj) {

        // Each key is written before its value; skip and limit share one writer because both are
        // Int.
        run {
            jsonWriter.zzbc("subCategory")
            z1.zzc.zza.zza(jsonWriter, customScalarAdapters, subCategory)
        }

        run {


            jsonWriter.zzbc("skip")
            z1.zzc.zzb.zza(jsonWriter, customScalarAdapters, skip)
        }
        run {


            jsonWriter.zzbc("limit")
            z1.zzc.zzb.zza(jsonWriter, customScalarAdapters, limit)
        }


    }

}
