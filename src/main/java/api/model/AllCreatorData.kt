package api.model

import app.model.zzq

data class AllCreatorData(
    val allCreator: AllCreator2?,
) : zzq {
    /**
     * Printed as Data with the GraphQL field name all_creator.
     */
    override fun toString() = "Data(all_creator=$allCreator)"
}
