package app.graphql.adapter

import api.model.AuthorConnection
import api.model.Item
import api.model.RelatedArticlesConnection

public object ItemAdapter : z1.zza {
  public val RESPONSE_NAMES: List<String> = listOf()

  public override fun zzz(reader: D1.zzd, customScalarAdapters: z1.zzj): Item {
    var title: String? = null
    var shortTitle: String? = null
    var description: String? = null
    var freeContent: Boolean? = null
    var authorConnection: AuthorConnection? = null
    var contentFields: List<*>? = null
    var relatedArticlesConnection: RelatedArticlesConnection? = null

    while (true) {
      when (reader.zzap(RESPONSE_NAMES)) {
        0 -> title = z1.zzc.zzd.zzz(reader, customScalarAdapters) as String?
        1 -> shortTitle = z1.zzc.zzd.zzz(reader, customScalarAdapters) as String?
        2 -> description = z1.zzc.zzd.zzz(reader, customScalarAdapters) as String?
        3 -> freeContent = z1.zzc.zzf.zzz(reader, customScalarAdapters) as Boolean?
        4 -> authorConnection = z1.zzc.zzb(D7.zzg(AuthorConnectionAdapter, false, 16)).zzz(reader, customScalarAdapters) as AuthorConnection?
        5 -> contentFields = z1.zzc.zzb(z1.zzc.zza(z1.zzc.zzb(D7.zzg(ContentFieldsAdapter, true, 16)))).zzz(reader, customScalarAdapters) as List<*>?
        6 -> relatedArticlesConnection = z1.zzc.zzb(D7.zzg(RelatedArticlesConnectionAdapter, false, 16)).zzz(reader, customScalarAdapters) as RelatedArticlesConnection?
        else -> break
      }
    }
    return Item(
      title,
      shortTitle,
      description,
      freeContent,
      authorConnection,
      contentFields,
      relatedArticlesConnection
    )
  }
}
