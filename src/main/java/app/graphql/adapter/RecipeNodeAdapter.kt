package app.graphql.adapter

import api.model.RecipeFragment
import api.model.RecipeNode

public object RecipeNodeAdapter : z1.zza {
  public val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
  )

  public override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj): RecipeNode {
    var recipeFragment: RecipeFragment? = null
    var __typename: String? = null

    while (true) {
      when (reader.zzap(RESPONSE_NAMES)) {
        0 -> __typename = z1.zzc.zza.zzz(reader, customScalarAdapters) as String?
        else -> break
      }
    }
    if (__typename == null) {
      throw IllegalStateException("__typename was not found")
    }
    val condition = X2.zzbc.zzaa("Recipe")
    val adapterContext = customScalarAdapters.zzb
    // The fragment is only read when the type condition matches; the reader is rewound first.
    if (X2.zzbc.zzj(condition, adapterContext.zzbl(), __typename, adapterContext)) {
      reader.zzi()
      recipeFragment = RecipeFragmentAdapter.readFields(reader, customScalarAdapters)
    }
    return RecipeNode(
      __typename,
      recipeFragment
    )
  }
}
