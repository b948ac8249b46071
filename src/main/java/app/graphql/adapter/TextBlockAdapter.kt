package app.graphql.adapter

import api.model.RecipeBodyTextBlock
import api.model.TextBlock

public object TextBlockAdapter {
  val RESPONSE_NAMES = listOf<String>("text_block")

  fun readFields(reader: D1.zzd, customScalarAdapters: z1.zzj):
      RecipeBodyTextBlock {
    var text_block: TextBlock? = null

    while (true) {
      when (reader.zzap(RESPONSE_NAMES)) {
        0 -> text_block = z1.zzc.zzb(D7.zzg(TextFieldsAdapter, false, 16)).zzz(reader, customScalarAdapters)
        else -> break
      }
    }

    return RecipeBodyTextBlock(
        text_block = text_block,
    )
  }
}
