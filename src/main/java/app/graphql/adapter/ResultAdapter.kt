package app.graphql.adapter

import api.model.Item6
import api.model.ThumbnailConnection4
import app.holder.ValueHolder
import app.model.AdapterCatalog
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader2

object ResultAdapter : Resolver {

    override fun resolve(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Any {
        var playlist_id: String? = null
        var title: String? = null
        var url: String? = null
        var thumbnails: ThumbnailConnection4? = null
        while (true) {
            when (reader.selectName(ResultAdapter.fieldNames)) {
                0 -> playlist_id = AdapterCatalog.stringAdapter.resolve(reader, customScalarAdapters) as String?
                1 -> title = AdapterCatalog.stringAdapter.resolve(reader, customScalarAdapters) as String?
                2 -> url = AdapterCatalog.stringAdapter.resolve(reader, customScalarAdapters) as String?
                3 -> thumbnails = AdapterCatalog.nullable(ValueHolder(EdgeListAdapter2, false)).resolve(reader,
                    customScalarAdapters) as ThumbnailConnection4?
                else -> return Item6(
                    playlist_id = playlist_id,
                    title = title,
                    url = url,
                    thumbnails = thumbnails
                )
            }
        }
    }
    val fieldNames: List<String> = util.EmptyNames.of()
}
