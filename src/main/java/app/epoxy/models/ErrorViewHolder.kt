package app.epoxy.models

/**
 * Holder of the error row (ErrorView): the row's text. It is the tree's SingleTextHolder2 (the
 * disclaimer layout's holder), under the name ErrorView gives it.
 */
typealias ErrorViewHolder = SingleTextHolder2
