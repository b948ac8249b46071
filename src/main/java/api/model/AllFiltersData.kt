package api.model

import app.model.zzq

// [ VideoFiltersList ]  GraphQL
data class AllFiltersData(
    val allFilters: AllFilters?,
) : zzq {
    /**
     * Printed as Data, the query root, with the GraphQL field name all_filters.
     */
    override fun toString() = "Data(all_filters=$allFilters)"
}
