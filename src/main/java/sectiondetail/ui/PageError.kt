package sectiondetail.ui

/** Why a paged list could not load: its first page ([InitialPageError]) or a later one ([PaginationError]). */
sealed class PageError
