package api.model

import app.graphql.adapter.DualNodeAdapter

data class SectionViewPostsQuery(
    val sectionName: String,
) : z1.zzr {
    /**
     * Must match the operation name declared in the query text returned by zzd.
     */
    override fun name(): String = "SectionViewPosts"

    override fun toString(): String =
        "SectionViewPostsQuery(sectionName=$sectionName)"

    override fun zza(writer: D1.zze, customScalarAdapters: z1.zzj) {
        // The key must equal the $sectionName variable, which the query declares as String!.
        writer.zzbc("sectionName")
        z1.zzc.zza.zza(writer, customScalarAdapters, sectionName)
    }

    override fun zzb(): D7.zzg = D7.zzg(DualNodeAdapter, false, 16)

    override fun zzc(): String = "e96d65cd3a0a4492fc3686375027fb1dafc71599b0168c04d48625fdfe97370d"

    /**
     * Both roots filter on section_view and the same $sectionName. Each contentConnection returns
     * at most 5 nodes, while totalCount gives the full count. The query spreads the
     * SectionSubCategory fragment, so the fragment must stay appended.
     */
    override fun zzd(): String =
        "query SectionViewPosts(\$sectionName: String!) { all_video_categories(where: { section_view: true section_name: \$sectionName } ) { items { posts { category title contentConnection(limit: 5) { totalCount edges { node { __typename ... on Post { title url category free_content description short_title section_imageConnection { edges { node { title url } } } } } } } sub_categoryConnection { edges { node { __typename ... on SubCategory { __typename ...SectionSubCategory } } } } } } } all_creator(where: { section_view: true section_name: \$sectionName } ) { items { filter_tag posts { category title contentConnection(limit: 5) { totalCount edges { node { __typename ... on Post { title url category free_content description short_title section_imageConnection { edges { node { title url } } } } } } } sub_categoryConnection { edges { node { __typename ... on SubCategory { __typename ...SectionSubCategory } } } } } } } }  fragment SectionSubCategory on SubCategory { title category }"

}
