package api.model

import D1.zze
import D7.zzg
import app.graphql.adapter.AllDynamicPageAdapter
import app.model.zzc
import app.model.zzj
import app.model.zzr

// [ SubCategoryList ]  GraphQL
data class SubCategoryListQuery(
    val category: String,
) : zzr {
    override fun name() = "SubCategoryList"

    /**
     * Matches the page whose url equals category, limited to one result, so only that page's
     * listings are read.
     */
    override fun zzd() =
        "query SubCategoryList(\$category: String!) { all_dynamic_page(where: { url: \$category } , limit: 1) { items { title content { body { __typename ... on BodyBodyListings { listings { __typename listingsConnection { edges { node { __typename ... on SubCategory { title category } } } } } } } } } } }"

    override fun zzc() = "8488bb94119772c03a35658d4fcb304c551f16eaed29430373501240a509232a"

    override fun zzb() = zzg(AllDynamicPageAdapter, false, 16)

    override fun zza(writer: zze, customScalarAdapters: zzj) {
        // This key must match the $category variable declared in the query text.
        writer.zzbc("category")
        zzc.zza.zza(writer, customScalarAdapters, category)
    }
}
