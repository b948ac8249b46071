package common

/** The kind of failure a page of the playlist screen reports (first page or a later one). */
abstract class ComponentRegistry
