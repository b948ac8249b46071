package errors

/** A page that failed to load on the program page: the first page or a later one. */
abstract class PageError
