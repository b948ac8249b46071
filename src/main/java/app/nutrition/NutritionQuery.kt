package app.nutrition

/** The nutrition search's query as it is sent: the field's text without surrounding blanks. */
internal fun prepareNutritionQuery(query: String): String = query.trim()
