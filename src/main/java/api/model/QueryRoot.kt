package api.model

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * The root field that every query of this package answers under. It carries no selections: only
 * Apollo's normalized cache reads them, and the app runs without one.
 */
internal val queryRootField: CompiledField =
    CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()
