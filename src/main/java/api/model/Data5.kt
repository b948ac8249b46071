package api.model

data class Data5(
    val allDynamicPage: AllDynamicPage2?,
) : z1.zzq {
    /**
     * The response root's toString uses the all_dynamic_page field name.
     */
    override fun toString(): String =
        "Data(all_dynamic_page=$allDynamicPage)"
}
