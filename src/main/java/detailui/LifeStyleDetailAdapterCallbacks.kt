package detailui

/** The lifestyle post page as its list controller calls back to it (LifeStyleDetailFragment). */
interface LifeStyleDetailAdapterCallbacks
