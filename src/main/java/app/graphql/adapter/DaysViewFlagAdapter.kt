package app.graphql.adapter

import api.model.VideoCategoryItem
import app.model.AdapterCatalog
import app.model.CustomScalarAdapters
import app.model.Resolver
import json.writer.JsonReader2

object DaysViewFlagAdapter : Resolver {

    override fun resolve(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Any {
        var enable_days_view: Boolean? = null
        while (true) {
            when (reader.selectName(DaysViewFlagAdapter.fieldNames)) {
                0 -> enable_days_view = AdapterCatalog.booleanAdapter.resolve(reader, customScalarAdapters) as Boolean?
                else -> return VideoCategoryItem(enable_days_view = enable_days_view)
            }
        }
    }
    val fieldNames: List<String> = ResponseNames.names("enable_days_view")
}
