package api.model

/**
 * Response root, typed as the z1.zzq result that GetAllCreatorsQuery declares.
 */
data class Data6(
    val allPost: AllPost?
) : z1.zzq {
    override fun toString(): String {
        return "Data(all_post=$allPost)"
    }
}
